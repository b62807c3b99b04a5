/*
 * Fills the holder's audio fields when this ViewStub inflates: the inflated view goes into
 * rightAudioStub, the icon found in it into leftAudioIcon and the duration text into
 * rightAudioDuration.
 */
package com.melbeza.steel.im.chat.adapter;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.melbeza.steel.R;

class AudioRightInflateListener implements ViewStub.OnInflateListener {
    final MessageAdapter.ChatViewHolder holder;

    AudioRightInflateListener(MessageAdapter.ChatViewHolder chatViewHolder) {
        this.holder = chatViewHolder;
    }

    @Override
    public void onInflate(ViewStub viewStub, View view) {
        // Set before the lookups, which both search within this view.
        this.holder.rightAudioStub = view;
        this.holder.leftAudioIcon = (ImageView) this.holder.rightAudioStub.findViewById(R.id.iv_audio_right);
        this.holder.rightAudioDuration = (TextView) this.holder.rightAudioStub.findViewById(R.id.right_audio_time);
    }
}
