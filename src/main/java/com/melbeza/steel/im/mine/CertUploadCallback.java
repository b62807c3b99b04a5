/*
 * Handles the certificate image upload response. A non-empty URL is stored in activity.imageUrl
 * and the file is marked selected. An empty URL, a network failure or a server-reported failure
 * clears the selection instead.
 */
package com.melbeza.steel.im.mine;

import android.text.TextUtils;
import android.widget.Toast;

import com.melbeza.steel.R;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ResultCallback;
import com.melbeza.steel.libutils.utils.ToastUtils;

import java.io.File;

import retrofit2.Call;

class CertUploadCallback extends ResultCallback<BaseModelIM<String>, String> {
    final SubmitPartnerCertificateActivity activity;
    final File file;
    final Call call;

    CertUploadCallback(SubmitPartnerCertificateActivity activity, File file, Call call) {
        this.activity = activity;
        this.file = file;
        this.call = call;
    }

    private void resetUploadState() {
        activity.setSelectedFile(null);
    }

    @Override
    public void onFailure(Call<BaseModelIM<String>> call, Throwable t) {
        // A cancelled call means CertCancelListener already reset the state, so no toast or reset
        // is done.
        if (call.isCanceled()){
            return;
        }
        resetUploadState();
        ToastUtils.showCenterRes(activity.getApplicationContext(), R.string.weak_network,
                Toast.LENGTH_SHORT);
    }

    @Override
    public void onFail(String code, String msg) {
        // onFail has no call parameter, so the call stored at construction is checked for
        // cancellation.
        if (call.isCanceled()){
            return;
        }
        resetUploadState();
        // After clearing the selection, the server's code and message go to ResultCallback's
        // default handling.
        super.onFail(code, msg);
    }

    @Override
    public void onSuccess(String url) {
        // uploadCall is cleared only on success; the failure paths leave the field as it is.
        activity.uploadCall = null;
        if (TextUtils.isEmpty(url)){
            activity.setSelectedFile(null);
            ToastUtils.showCenterMessage(activity.getApplicationContext(), "声明书服务器存储失败",
                    Toast.LENGTH_SHORT);
        } else {
            activity.imageUrl = url;
            activity.setSelectedFile(file);
        }
    }
}
