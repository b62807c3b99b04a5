/*
 * Runs on a worker pool to start a small image upload. It records the file's extension, byte size
 * and name on the fragment, then requests an upload token asynchronously. OssTokenCallback
 * receives the response.
 */
package com.melbeza.steel.order.fragment;

import com.melbeza.steel.R;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.ImageUtils;
import com.melbeza.steel.libutils.utils.ToastUtils;

import java.io.File;

class OssTokenRunnable implements Runnable {
    final PayMaterialFragment fragment;
    final File file;

    OssTokenRunnable(PayMaterialFragment payMaterialFragment, File file) {
        this.fragment = payMaterialFragment;
        this.file = file;
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            this.fragment.fileType = ImageUtils.getImageExtension(this.file);
            // The size is the byte length as decimal text, for example "204800" for a 200 KB file.
            // commitMaterial later sends these three fields.
            this.fragment.fileSize = "" + this.file.length();
            this.fragment.fileName = this.file.getName();
            this.fragment.imNetService.getHrdOssToken(ApiEndpoints.OSS_TOKEN_URL, AccountHelper.getInstance(this.fragment.getContext()).getLoginKey(), this.fragment.fileType).enqueue(new OssTokenCallback(this));
        } catch (Exception unused) {
            // Any exception before the request is queued shows a retry-later toast, but only while
            // the fragment is attached.
            if (this.fragment.getActivity() != null) {
                ToastUtils.showToastOnce(this.fragment.getActivity(), this.fragment.getResources().getString(R.string.commit_fail_retrylater));
            }
        }
    }
}
