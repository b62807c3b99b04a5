/*
 * Compresses a picked image on a background thread into the activity's cache directory. Back on
 * the main thread it clears the activity's uploadTask reference, then uploads the compressed file
 * or, when compression returned null, closes the loading dialog. A cancelled AsyncTask skips
 * onPostExecute.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import android.os.AsyncTask;

import com.melbeza.steel.cache.ImageCompressor;

import java.io.File;

class CompressFileTask extends AsyncTask<Void, Void, File> {
    final SupplementActivity activity;
    final File file;

    CompressFileTask(SupplementActivity activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    protected File doInBackground(Void... params) {
        if (activity == null) {
            return null;
        }
        return ImageCompressor.compressImage(file, activity.getCacheDir());
    }

    @Override
    protected void onPostExecute(File file) {
        activity.uploadTask = null;
        if (file != null) {
            activity.uploadImage(file);
        } else {
            activity.dismissLoadingDialog();
        }
    }
}
