/*
 * Compresses one certificate image off the main thread for SubmitThreeCertsFragment, with index
 * addressing that certificate's slots. On completion it frees its slot in compressTasks, then
 * either resets that certificate view or starts the upload.
 */
package com.melbeza.steel.finance;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;

class IndexedImageCompressTask extends AsyncTask<Void, Void, File> {

    final SubmitThreeCertsFragment owner;
    final File imageFile;
    final int index;

    IndexedImageCompressTask(SubmitThreeCertsFragment owner, File imageFile, int index) {
        this.owner = owner;
        this.imageFile = imageFile;
        this.index = index;
    }

    @Override
    protected File doInBackground(Void... voids) {
        Context context = owner.getContext();
        return context == null ? null : CreditQuotaBaseFragment.compressImage(imageFile, 1048576, context.getCacheDir());
    }

    @Override
    protected void onPostExecute(File file) {
        // The slot is cleared first so it is free whatever the outcome; a null file, including the
        // one returned for a detached fragment, resets the view.
        owner.compressTasks[index] = null;
        if (file == null) {
            owner.resetCertView(index);
        } else if (file != null) {
            owner.uploadFile(index, file);
        }
    }
}
