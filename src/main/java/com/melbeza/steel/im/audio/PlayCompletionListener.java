/*
 * When a clip ends, frees the player and nulls it before stopPlayback, which then only resets the
 * shared flags and notifies.
 */
package com.melbeza.steel.im.audio;

import android.media.MediaPlayer;

// 监听
class PlayCompletionListener implements MediaPlayer.OnCompletionListener {
    final AudioPlayer player;

    PlayCompletionListener(AudioPlayer player) {
        this.player = player;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        player.mediaPlayer.release();
        player.mediaPlayer = null;
        player.stopPlayback();
    }
}
