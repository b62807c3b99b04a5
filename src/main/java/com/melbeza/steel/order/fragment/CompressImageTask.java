/*
 * Compresses a picked image off the main thread, then hands the smaller file to the fragment for
 * upload. When no file comes back, it refreshes the upload state instead.
 */
package com.melbeza.steel.order.fragment;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;

class CompressImageTask extends AsyncTask<Void, Void, File> {

    final PayMaterialFragment fragment;

    final File file;

    CompressImageTask(PayMaterialFragment fragment, File file) {
        this.fragment = fragment;
        this.file = file;
    }

    @Override
    protected File doInBackground(Void... voids) {
        Context context = fragment.getContext();
        // A detached fragment has no context, so the task returns null and onPostExecute falls
        // back to refreshUploadState rather than uploading.
        if (context == null) {
            return null;
        }
        // compress to at most 1MB in the cache dir
        return PayMaterialFragment.compressImage(file, 1048576, context.getCacheDir());
    }

    @Override
    protected void onPostExecute(File smallFile) {
        if (smallFile != null) {
            if (smallFile != null) {
                fragment.uploadSmallFile(smallFile);
            }
        } else {
            fragment.refreshUploadState();
        }
    }
}
