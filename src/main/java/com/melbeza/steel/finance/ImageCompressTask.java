/*
 * Compresses a certificate image off the main thread to at most 1,048,576 bytes in the app cache.
 * Back on the main thread it clears the owner's task reference, then uploads the result or
 * dismisses the loading dialog when compression returned null.
 */
package com.melbeza.steel.finance;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;

class ImageCompressTask extends AsyncTask<Void, Void, File> {

    final Submit3in1CertFragment owner;
    final File imageFile;

    ImageCompressTask(Submit3in1CertFragment owner, File imageFile) {
        this.owner = owner;
        this.imageFile = imageFile;
    }

    @Override
    protected File doInBackground(Void... voids) {
        Context context = owner.getContext();
        // A detached fragment has no context, so null is returned and the dialog is dismissed.
        if (context == null) {
            return null;
        }
        return CreditQuotaBaseFragment.compressImage(
                imageFile,
                1048576,
                context.getCacheDir());
    }

    @Override
    protected void onPostExecute(File file) {
        owner.compressTask = null;
        if (file != null) {
            owner.uploadCertImage(file);
        } else {
            owner.dismissLoadingDialog();
        }
    }
}
