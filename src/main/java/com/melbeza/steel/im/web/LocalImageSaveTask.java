package com.melbeza.steel.im.web;

import android.os.AsyncTask;

import java.io.File;

/**
 * Saves an image given as a data: URL, off the main thread.
 */
class LocalImageSaveTask extends AsyncTask<Void, Void, File> {
    final WebViewActivity activity;
    final String url;

    LocalImageSaveTask(WebViewActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    protected File doInBackground(Void... voids) {
        return activity.saveLocalImage(url);
    }

    @Override
    protected void onPostExecute(File file) {
        if (file != null) {
            activity.notifyGallery(file);
        } else {
            activity.showSaveImageFailure();
        }
    }
}
