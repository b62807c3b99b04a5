/*
 * Receives the outcome of a file download for one image message and moves the result onto the UI
 * thread: on success it shows the downloaded local file at the view's layout size, on failure it
 * falls back to loading the original URL into the view.
 */
package com.melbeza.steel.im.chat.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melbeza.imcore.lib.model.message.Message;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.photoalbum.presenter.OssFileDownloader;

import java.io.File;

class ImageLoadCallback implements OssFileDownloader.DownloadListener {
    final MessageAdapter adapter;
    final Message.EImageType imageType;
    final SimpleDraweeView imageView;
    final ViewGroup.LayoutParams layoutParams;
    final String imageUrl;

    ImageLoadCallback(MessageAdapter messageAdapter, SimpleDraweeView simpleDraweeView, ViewGroup.LayoutParams layoutParams, Message.EImageType eImageType, String str) {
        this.adapter = messageAdapter;
        this.imageView = simpleDraweeView;
        this.layoutParams = layoutParams;
        this.imageType = eImageType;
        this.imageUrl = str;
    }

    @Override
    public void onSuccess(File file) {
        Context context = this.adapter.context;
        // Both posts need the adapter's context to be a BaseActivity; for any other context the
        // result is dropped and the view is left as it was.
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).runOnUiThread(new ShowImageRunnable(this, file));
        }
    }

    @Override
    public void onFailure() {
        Context context = this.adapter.context;
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).runOnUiThread(new SetImageUriRunnable(this));
        }
    }

    @Override
    public void onProgress(int i) {

    }

}
