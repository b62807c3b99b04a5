package com.melbeza.imcore.conversation;

/**
 * 语音消息体
 */
public abstract class YWAudioMessageBody extends YWMessageBody {
    @Override
    public abstract String getContent();

    public abstract int getFileSize();

    public abstract int getPlayTime();

    public abstract YWMessageType.DownloadState getDownloadState();

    public abstract int getDownloadProgress();

    public abstract void setHasDownload(YWMessageType.DownloadState hasDownload);

    public abstract YWMessageType.ReadState getHasRead();

    public abstract void setHasRead(YWMessageType.ReadState hasRead);
}
