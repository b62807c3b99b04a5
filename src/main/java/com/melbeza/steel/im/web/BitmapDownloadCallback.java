package com.melbeza.steel.im.web;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.webkit.ValueCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Decodes a downloaded image; the callback gets the bitmap, or null on any failure.
 */
class BitmapDownloadCallback implements Callback {
    final WebViewActivity activity;
    final ValueCallback<Bitmap> callback;

    BitmapDownloadCallback(WebViewActivity activity, ValueCallback<Bitmap> callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        callback.onReceiveValue(null);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        ResponseBody body = response.body();
        Bitmap bitmap = null;
        if (response.isSuccessful() && body != null) {
            bitmap = BitmapFactory.decodeStream(body.byteStream());
        }
        response.close();
        callback.onReceiveValue(bitmap);
    }
}
