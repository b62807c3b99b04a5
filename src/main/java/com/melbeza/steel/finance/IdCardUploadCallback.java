/*
 * Processes the upload of the back of an ID card for IdentifyCardFragment. On success it closes
 * the progress dialog and clears uploadCall. A returned file URL shows the local image, stores the
 * URL as backUrl, hides the add prompt and shows the remove button. Unlike the front-side
 * callback, no text is recognized here, so only the URL matters. Failures show a weak-network
 * toast unless the call was cancelled.
 */
package com.melbeza.steel.finance;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.melbeza.steel.R;
import com.melbeza.steel.finance.model.IdentityCardInfo;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ResultCallback;
import com.melbeza.steel.libutils.utils.DialogUtils;
import com.melbeza.steel.libutils.utils.ToastUtils;

import java.io.File;

import retrofit2.Call;

class IdCardUploadCallback extends ResultCallback<BaseModelIM<IdentityCardInfo>, IdentityCardInfo> {

    final IdentifyCardFragment owner;
    final File imageFile;
    final Call call;

    IdCardUploadCallback(IdentifyCardFragment owner, File imageFile, Call call) {
        this.owner = owner;
        this.imageFile = imageFile;
        this.call = call;
    }

    @Override
    public void onSuccess(IdentityCardInfo data) {
        DialogUtils.dismiss(owner.progressDialog);
        owner.uploadCall = null;
        final Context context = owner.getContext();
        if (context == null) {
            return;
        }
        if (data == null) {
            ToastUtils.showCenterMessage(context, "上传失败", Toast.LENGTH_SHORT);
        } else {
            // An empty URL leaves the back image state untouched and shows no toast, though the
            // commit button is still refreshed.
            if (!TextUtils.isEmpty(data.getFileNetUrl())) {
                owner.backImageView.setImageURI(Uri.fromFile(imageFile));
                owner.backUrl = data.getFileNetUrl();
                owner.backAddView.setVisibility(View.GONE);
                owner.removeBackButton.setVisibility(View.VISIBLE);
                ToastUtils.showCenterMessage(context, "上传成功", Toast.LENGTH_SHORT);
            }
            owner.updateCommitButton();
        }
    }

    @Override
    public void onFail(String message, IdentityCardInfo data) {
        // The context is checked before dismissing here, so a detached fragment keeps its progress
        // dialog state.
        final Context context = owner.getContext();
        if (context == null) {
            return;
        }
        DialogUtils.dismiss(owner.progressDialog);
        if (call.isCanceled()) {
            return;
        }
        ToastUtils.showCenterRes(context, R.string.weak_network, Toast.LENGTH_SHORT);
    }
}
