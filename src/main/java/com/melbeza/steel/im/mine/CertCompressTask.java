/*
 * Background step of the certificate upload. It compresses the chosen file into the app cache
 * directory within BaseCertFragment.MAX_FILE_SIZE, then on the main thread either uploads the
 * result or shows a toast and clears the selection.
 */
package com.melbeza.steel.im.mine;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.melbeza.steel.libutils.utils.ToastUtils;

import java.io.File;

class CertCompressTask extends AsyncTask<Void, Void, File> {
    final SubmitPartnerCertificateActivity activity;
    final File file;

    CertCompressTask(SubmitPartnerCertificateActivity activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    protected File doInBackground(Void... voids) {
        Context context = activity.getApplicationContext();
        // Without an application context there is no cache directory, so the task yields null,
        // which leads to the failure branch.
        if (context == null){
            return null;
        }
        File cacheDir = context.getCacheDir();
        return SubmitPartnerCertificateActivity
                .compressImage(file, BaseCertFragment.MAX_FILE_SIZE, cacheDir);
    }

    @Override
    protected void onPostExecute(File result) {
        // The field is cleared first so that CertCancelListener no longer tries to cancel a
        // finished task.
        activity.compressTask = null;
        if (result != null){
            activity.uploadFile(result);
        } else {
            ToastUtils.showCenterMessage(activity.getApplicationContext(),
                    "声明书过大", Toast.LENGTH_SHORT);
            activity.setSelectedFile(null);
        }
    }
}
