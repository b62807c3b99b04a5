/*
 * Compresses an image file off the main thread for upload. It hands the result back to the
 * fragment: it clears the fragment's uploadTask reference, then either passes the compressed file
 * to onFileSelected or dismisses the upload dialog when nothing was produced.
 */
package com.melbeza.steel.im.mine;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;

/**
 * AsyncTask that compresses the selected image.
 */
class CompressFileTask extends AsyncTask<Void, Void, File> {
    final IdentifyCertFragment owner;
    final File file;

    CompressFileTask(IdentifyCertFragment owner, File file) {
        this.owner = owner;
        this.file = file;
    }

    @Override
    protected File doInBackground(Void... params) {
        Context context = owner.getContext();
        // The fragment has no context once it is detached. The task then yields null, which makes
        // onPostExecute dismiss the dialog.
        if(context == null)
            return null;
        // 输出文件不能超过1Mb
        return SubmitPartnerCertificateActivity.compressImage(file, 1048576, context.getCacheDir());
    }

    @Override
    protected void onPostExecute(File result) {
        // The reference is cleared before either branch, so it is reset whether compression
        // succeeded or not.
        owner.uploadTask = null;
        if(result != null) {
            owner.onFileSelected(result);
        } else {
            owner.dismissUploadDialog();
        }
    }
}
