/*
 * Compresses a picked certificate image on a background thread, then uploads the result into the
 * given slot on the main thread. When the fragment has no context or the compressed file comes
 * back null, it uploads nothing and only dismisses the loading dialog.
 */
package com.melbeza.steel.finance;

import android.content.Context;
import android.os.AsyncTask;

import com.melbeza.steel.im.widget.UploadImageView;
import com.melbeza.steel.libutils.utils.DialogUtils;

import java.io.File;

class TaxImageCompressTask extends AsyncTask<Void, Void, File> {
    final TaxCertificateUploadFragment fragment;
    final File file;
    final UploadImageView imageView;

    TaxImageCompressTask(TaxCertificateUploadFragment fragment, File file, UploadImageView imageView) {
        this.fragment = fragment;
        this.file = file;
        this.imageView = imageView;
    }

    @Override
    protected File doInBackground(Void ... params) {
        // The context is read once in the background; a detached fragment yields null here, which
        // onPostExecute treats as failure.
        Context context = this.fragment.getContext();
        // compress to at most 1 MB in the cache directory
        return context == null?null:TaxCertificateUploadFragment.compressImage(this.file, 1048576, context.getCacheDir());
    }

    @Override
    protected void onPostExecute(File result) {
        if (result != null) {
            fragment.uploadFileBySize(this.imageView, result);
        } else {
            DialogUtils.dismissDialog(fragment.loadingDialog);
        }

    }
}
