/*
 * Processes the recognition result for the front of an ID card uploaded by IdentifyCardFragment.
 * On success it closes the progress dialog and clears uploadCall. If the server returned a file
 * URL, it shows the local image, stores the URL as faceUrl and switches the fragment from the add
 * prompt to the edit form. The recognized name and number are filled in only when both are
 * non-empty; otherwise the form is blanked and marked as failed. Failures show a weak-network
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

/**
 * 识别身份证信息
 */
class IdCardRecognizeCallback extends ResultCallback<BaseModelIM<IdentityCardInfo>, IdentityCardInfo> {

    final IdentifyCardFragment owner;
    final File imageFile;
    final Call call;

    IdCardRecognizeCallback(IdentifyCardFragment owner, File imageFile, Call call) {
        this.owner = owner;
        this.imageFile = imageFile;
        this.call = call;
    }

    @Override
    public void onSuccess(IdentityCardInfo data) {
        // The dialog and uploadCall are cleared before the context check, so they are reset even
        // when the fragment is detached.
        DialogUtils.dismiss(owner.progressDialog);
        owner.uploadCall = null;
        final Context context = owner.getContext();
        if (context == null) {
            return;
        }
        if (data == null) {
            ToastUtils.showCenterRes(context, R.string.weak_network, Toast.LENGTH_SHORT);
        } else {
            final String personName = data.getName();
            final String code = data.getNum();
            // No file URL means nothing usable came back: the fields are blanked, but the image
            // and the add prompt stay as they were.
            if (TextUtils.isEmpty(data.getFileNetUrl())) {
                owner.editInfoView.setNameAndIdentityCard("", "");
                ToastUtils.showCenterMessage(context, "解析失败", Toast.LENGTH_SHORT);
            } else {
                owner.faceImageView.setImageURI(Uri.fromFile(imageFile));
                owner.faceUrl = data.getFileNetUrl();
                owner.faceAddView.setVisibility(View.GONE);
                owner.editInfoView.setVisibility(View.VISIBLE);
                owner.originTip2.setVisibility(View.GONE);
                owner.originTip1.setVisibility(View.GONE);
                owner.removeFaceButton.setVisibility(View.VISIBLE);
                // Example: if the name is present but the number is empty, the image and URL are
                // still kept, yet the form shows a failed analysis with empty fields.
                if (TextUtils.isEmpty(personName) || TextUtils.isEmpty(code)) {
                    ToastUtils.showCenterMessage(context, "解析失败", Toast.LENGTH_SHORT);
                    owner.editInfoView.setAnalysisResult(false);
                    owner.editInfoView.setNameAndIdentityCard("", "");
                } else {
                    owner.editInfoView.setNameAndIdentityCard(personName, code);
                    owner.editInfoView.setAnalysisResult(true);
                    ToastUtils.showCenterMessage(context, "解析成功", Toast.LENGTH_SHORT);
                }
            }
            // Runs whenever data is non-null, so the commit button reflects faceUrl and the form
            // after either branch.
            owner.updateCommitButton();
        }
    }

    @Override
    public void onFail(String message, IdentityCardInfo data) {
        final Context context = owner.getContext();
        if (context == null) {
            return;
        }
        DialogUtils.dismiss(owner.progressDialog);
        // A cancelled call ends silently once the dialog is closed; only other failures show the
        // weak-network toast.
        if (call.isCanceled()) {
            return;
        }
        ToastUtils.showCenterRes(context, R.string.weak_network, Toast.LENGTH_SHORT);
    }
}
