/*
 * Runs once the left image stub is inflated. It keeps the inflated view, and the SimpleDraweeView
 * found inside it, on the chat holder, so binding code can later load images through the holder's
 * leftImage.
 */
package com.melbeza.steel.im.chat.adapter;

import android.view.View;
import android.view.ViewStub;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melbeza.steel.R;

class LeftImageInflateListener implements ViewStub.OnInflateListener {
    private final MessageAdapter.ChatViewHolder holder;

    LeftImageInflateListener(MessageAdapter.ChatViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onInflate(ViewStub stub, View inflated) {
        holder.leftImageStub = inflated;
        holder.leftImage = (SimpleDraweeView) holder.leftImageStub.findViewById(R.id.left_image_view);
    }
}
