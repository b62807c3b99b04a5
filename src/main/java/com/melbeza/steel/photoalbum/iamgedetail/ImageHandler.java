/*
 * Handles, on the looper of the thread that created it, the messages DownloadProgressCallback
 * sends. What 0 shows the image at the bundled path. What 2 hides the zoomable image, when there
 * is one, and shows failImage.
 */
package com.melbeza.steel.photoalbum.iamgedetail;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

class ImageHandler extends Handler {

    final ImageDetailFragment fragment;

    ImageHandler(ImageDetailFragment imageDetailFragment) {
        this.fragment = imageDetailFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // 0: 展示图片, 2: 加载失败
        switch (msg.what) {
            case 0: {
                Bundle bundle = msg.getData();
                // The key matches the one DownloadProgressCallback.onSuccess writes; other what
                // values fall through the switch unhandled.
                String path = bundle.getString("path");
                fragment.showImage(path);
                break;
            }
            case 2: {
                if (fragment.zoomableImage != null) {
                    fragment.zoomableImage.setVisibility(View.GONE);
                }
                fragment.failImage.setVisibility(View.VISIBLE);
                break;
            }
        }
    }
}
