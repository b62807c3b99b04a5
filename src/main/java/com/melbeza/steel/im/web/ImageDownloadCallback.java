package com.melbeza.steel.im.web;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Download of an image the user chose to save: the body goes to the image folder.
 */
class ImageDownloadCallback implements Callback {
    final WebViewActivity activity;
    final String url;

    ImageDownloadCallback(WebViewActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        activity.showSaveImageFailure();
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (!response.isSuccessful()) {
            response.close();
            activity.showSaveImageFailure();
            return;
        }
        activity.saveResponseImage(response, url);
    }
}
