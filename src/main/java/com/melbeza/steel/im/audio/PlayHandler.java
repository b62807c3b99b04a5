/*
 * Runs download outcomes on the looper of the thread that built the player: success plays the
 * cached file, failure shows a toast, other codes are ignored.
 */
package com.melbeza.steel.im.audio;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class PlayHandler extends Handler {

    final AudioPlayer player;

    PlayHandler(AudioPlayer player) {
        this.player = player;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case AudioPlayer.MSG_DOWNLOAD_OK:
                String path = message.getData().getString("path");
                player.play(path);
                break;
            case AudioPlayer.MSG_DOWNLOAD_FAIL:
                Toast.makeText(player.context, "下载失败", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
