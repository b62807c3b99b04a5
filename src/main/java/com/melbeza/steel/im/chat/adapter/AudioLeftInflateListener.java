/*
 * Fills a chat view holder's left-audio fields once its ViewStub inflates: the inflated view
 * becomes leftAudioLayout, and the icon and duration text are looked up inside it.
 */
package com.melbeza.steel.im.chat.adapter;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.melbeza.steel.R;

class AudioLeftInflateListener implements ViewStub.OnInflateListener {
    final MessageAdapter.ChatViewHolder holder;

    AudioLeftInflateListener(MessageAdapter.ChatViewHolder chatViewHolder) {
        this.holder = chatViewHolder;
    }

    @Override
    public void onInflate(ViewStub viewStub, View view) {
        // Stored first because both lookups below search inside this view, not the whole item.
        this.holder.leftAudioLayout = view;
        this.holder.rightAudioIcon = (ImageView) this.holder.leftAudioLayout.findViewById(R.id.iv_audio_left);
        this.holder.leftAudioDuration = (TextView) this.holder.leftAudioLayout.findViewById(R.id.left_audio_time);
    }
}
