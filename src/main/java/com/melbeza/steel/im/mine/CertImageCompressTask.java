package com.melbeza.steel.im.mine;

import android.content.Context;
import android.os.AsyncTask;

import com.melbeza.steel.libutils.utils.ToastUtils;

import java.io.File;

/**
 * Compresses a certificate photo for one slot of the three-certificate form, then uploads it.
 */
class CertImageCompressTask extends AsyncTask<Void, Void, File> {
    final Identify3CertsFragment fragment;
    final File file;
    final int index;

    CertImageCompressTask(Identify3CertsFragment fragment, File file, int index) {
        this.fragment = fragment;
        this.file = file;
        this.index = index;
    }

    @Override
    protected File doInBackground(Void... voids) {
        Context context = fragment.getContext();
        if (context == null) {
            return null;
        }
        return SubmitPartnerCertificateActivity.compressImage(file, BaseCertFragment.MAX_FILE_SIZE, context.getCacheDir());
    }

    @Override
    protected void onPostExecute(File result) {
        fragment.backgrounds[index] = null;
        if (result != null) {
            fragment.uploadImage(index, result);
        } else {
            fragment.resetUploadView(fragment.imageViews[index]);
            if (fragment.getContext() != null) {
                ToastUtils.showToastOnce(fragment.getContext(), "图片过大");
            }
        }
    }
}
