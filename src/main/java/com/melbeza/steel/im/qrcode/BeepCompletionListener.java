/*
 * Rewinds the beep player to its start each time playback finishes, so the next start call replays
 * the whole sound.
 */
package com.melbeza.steel.im.qrcode;

import android.media.MediaPlayer;

class BeepCompletionListener implements MediaPlayer.OnCompletionListener {
    final ScanQRCodeActivity activity;

    BeepCompletionListener(ScanQRCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        player.seekTo(0);
    }
}
