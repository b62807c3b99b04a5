/*
 * Receives the upload of one certificate image for SubmitThreeCertsFragment, where index selects
 * the certificate's slot in the fragment's arrays. A response or a transport failure first clears
 * uploadCalls[index], then the base class dispatches. A returned URL shows the certificate and
 * refreshes the submit state. An empty URL or a request-level failure goes to onUploadFailed,
 * while onFail clears the stored URL, resets the view and shows a toast only if the fragment is
 * resumed.
 */
package com.melbeza.steel.finance;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.melbeza.steel.R;
import com.melbeza.steel.finance.model.UploadFileResult;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ResultCallback;
import com.melbeza.steel.libutils.utils.ToastUtils;

import java.io.File;

import retrofit2.Call;
import retrofit2.Response;

class UploadCallback extends ResultCallback<BaseModelIM<UploadFileResult>, UploadFileResult> {
    final SubmitThreeCertsFragment owner;
    final int index;
    final File imageFile;

    UploadCallback(SubmitThreeCertsFragment owner, int index, File imageFile) {
        this.owner = owner;
        this.index = index;
        this.imageFile = imageFile;
    }

    @Override
    public void onSuccess(UploadFileResult data) {
        String fileUrl = data.getFileNetUrl();
        if (!TextUtils.isEmpty(fileUrl)) {
            owner.showCert(index, fileUrl, Uri.fromFile(imageFile));
            owner.updateSubmitState();
        } else {
            owner.onUploadFailed(index);
        }
    }

    @Override
    public void onFailure(Call<BaseModelIM<UploadFileResult>> call, Throwable thr) {
        // The slot is cleared before delegating, so it is already free by the time the outcome
        // handlers run.
        owner.uploadCalls[index] = null;
        super.onFailure(call, thr);
    }

    @Override
    public void onResponse(Call<BaseModelIM<UploadFileResult>> call, Response<BaseModelIM<UploadFileResult>> resp) {
        owner.uploadCalls[index] = null;
        super.onResponse(call, resp);
    }

    @Override
    public void onReqFailure(String errorCode, String msg, UploadFileResult data) {
        owner.onUploadFailed(index);
    }

    @Override
    public void onFail(String msg, UploadFileResult data) {
        owner.certUrls[index] = null;
        owner.updateSubmitState();
        owner.resetCertView(index);
        if (owner.isResumed()) {
            ToastUtils.showCenterRes(owner.getContext(), R.string.weak_network, Toast.LENGTH_SHORT);
        }
    }
}
