/*
 * Relays download results to the player's handler, so playback or the failure toast runs on the
 * handler's thread rather than the calling one; progress is only logged.
 */
package com.melbeza.steel.im.audio;

import android.os.Bundle;
import android.os.Message;

import com.melbeza.steel.libutils.utils.LogUtils;
import com.melbeza.steel.photoalbum.presenter.OssFileDownloader;

import java.io.File;

class DownloadCallback implements OssFileDownloader.DownloadListener {

    final AudioPlayer player;

    DownloadCallback(AudioPlayer player) {
        this.player = player;
    }

    @Override
    public void onSuccess(File audio) {
        //播放
        Message msg = player.handler.obtainMessage(AudioPlayer.MSG_DOWNLOAD_OK);
        Bundle bundle = new Bundle();
        // PlayHandler reads the file path back under the same "path" key.
        bundle.putString("path", audio.getAbsolutePath());
        msg.setData(bundle);
        player.handler.sendMessage(msg);

    }

    @Override
    public void onProgress(int progress) {
        LogUtils.log("AudioDebug", "下载过程" + progress);
    }

    @Override
    public void onFailure() {
        Message msg = player.handler.obtainMessage(AudioPlayer.MSG_DOWNLOAD_FAIL);
        player.handler.sendMessage(msg);
    }
}
