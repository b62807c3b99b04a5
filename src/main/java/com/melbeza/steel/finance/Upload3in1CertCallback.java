/*
 * Handles the response to a certificate image upload for Submit3in1CertFragment. A result with a
 * file URL is kept: the URL is stored, the local file is shown, the name and code fields are
 * filled or cleared depending on whether parsing returned both, and the edit area appears. An
 * empty URL and both failure callbacks go through resetUploadState, which returns the form to its
 * pre-upload state. Toasts appear only while the fragment is resumed.
 */
package com.melbeza.steel.finance;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.melbeza.steel.R;
import com.melbeza.steel.finance.model.Upload3in1CertResult;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ResultCallback;
import com.melbeza.steel.libutils.utils.ToastUtils;

import java.io.File;

class Upload3in1CertCallback extends ResultCallback<BaseModelIM<Upload3in1CertResult>, Upload3in1CertResult> {

    final Submit3in1CertFragment owner;
    final File imageFile;

    Upload3in1CertCallback(Submit3in1CertFragment owner, File imageFile) {
        this.owner = owner;
        this.imageFile = imageFile;
    }

    @Override
    public void onSuccess(Upload3in1CertResult data) {
        // A fragment without a context is no longer attached, so nothing is touched.
        Context context = owner.getContext();
        if (context == null) {
            return;
        }

        owner.uploadCall = null;
        owner.dismissLoadingDialog();
        // A null result is treated like a missing URL.
        String imageUrl = data == null ? null : data.getFileNetUrl();
        String companyName = data == null ? null : data.getName();
        String creditCode = data == null ? null : data.getRegNum();
        if (TextUtils.isEmpty(imageUrl)) {
            resetUploadState();
            if (owner.isResumed()) {
                ToastUtils.showCenterRes(owner.getContext(), R.string.upload_failure, Toast.LENGTH_SHORT);
            }
        } else {
            owner.certImageUrl = imageUrl;
            // The preview shows the local file, not the uploaded URL.
            owner.showCertImage(Uri.fromFile(imageFile));
            // The URL is kept even when parsing misses either field; only the hints and fields
            // change, and the fields are left alone while owner.isAuth1688 is set.
            if (TextUtils.isEmpty(companyName) || TextUtils.isEmpty(creditCode)) {
                owner.setHints(R.string.analysis_3in1_cert_fail_hint, 0);
                if (!owner.isAuth1688) {
                    owner.companyNameView.setText("");
                    owner.creditCodeView.setText("");
                }

                if (owner.isResumed()) {
                    ToastUtils.showCenterMessage(owner.getContext(), "图片解析失败", Toast.LENGTH_SHORT);
                }
            } else {
                owner.setHints(0, R.string.analysis_3in1_cert_success_hint);
                if (!owner.isAuth1688) {
                    owner.companyNameView.setText(companyName);
                    owner.creditCodeView.setText(creditCode);
                }

                if (owner.isResumed()) {
                    ToastUtils.showCenterMessage(context, "解析成功", Toast.LENGTH_SHORT);
                }
            }
            owner.editContainer.setVisibility(View.VISIBLE);
            owner.updateSubmitButton();
        }
    }

    /**
     * Clears the stored URL and call so the submit check sees no image, then restores the default
     * hints and closes the dialog.
     */
    private void resetUploadState() {
        owner.certImageUrl = null;
        owner.uploadCall = null;
        owner.showCertImage(null);
        owner.setHints(R.string.submit_3in1_cert_normal_hint, R.string.submit_3in1_cert_highlight_hint);
        owner.updateSubmitButton();
        owner.dismissLoadingDialog();
    }

    @Override
    public void onFail(String desc, Upload3in1CertResult data) {
        resetUploadState();
        if (owner.isResumed()) {
            ToastUtils.showCenterRes(owner.getContext(), R.string.weak_network, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Differs from onFail only in the toast text resource.
     */
    @Override
    public void onReqFailure(String status, String desc, Upload3in1CertResult data) {
        resetUploadState();
        if (owner.isResumed()) {
            ToastUtils.showCenterRes(owner.getContext(), R.string.server_error_try_later, Toast.LENGTH_SHORT);
        }
    }
}
