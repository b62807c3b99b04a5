/*
 * Lets file-backed messages report and update their download progress and download state, with
 * setHasDownload pairing with getDownloadState.
 */
package com.melbeza.imcore.lib.model.message;

import com.melbeza.imcore.conversation.YWMessageType;

public interface IFileMessage {

    int getDownloadProgress();

    YWMessageType.DownloadState getDownloadState();

    void setDownloadProgress(int progress);

    void setHasDownload(YWMessageType.DownloadState downloadState);
}
