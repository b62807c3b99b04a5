/*
 * Captures the inflated image stub view in the holder and caches the drawee image view inside it
 * for later image binding.
 */
package com.melbeza.steel.im.chat.adapter;

import android.view.View;
import android.view.ViewStub;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melbeza.steel.R;

class ImageInflateListener implements ViewStub.OnInflateListener {
    final MessageAdapter.ChatViewHolder holder;

    ImageInflateListener(MessageAdapter.ChatViewHolder chatViewHolder) {
        this.holder = chatViewHolder;
    }

    @Override
    public void onInflate(ViewStub viewStub, View view) {
        this.holder.rightImageStub = view;
        // The cast requires right_image_view in this layout to be a SimpleDraweeView.
        this.holder.rightImage = (SimpleDraweeView) this.holder.rightImageStub.findViewById(R.id.right_image_view);
    }
}
