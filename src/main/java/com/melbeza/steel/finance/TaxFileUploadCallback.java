/*
 * Finishes one certificate image upload for a single slot. On success with a non-empty URL, it
 * shows the local file in the slot, stores a new info object holding only the URL and key as the
 * slot's tag, and updates the matching counter title. It then enables submission only when
 * isAllUploaded holds. Failure hides the progress and shows a weak-network toast unless the call
 * was cancelled, and both paths return early when the fragment is detached or resetTouchState
 * reports true.
 */
package com.melbeza.steel.finance;

import android.net.Uri;
import android.text.TextUtils;

import com.melbeza.steel.R;
import com.melbeza.steel.finance.model.TaxFileUpDataInfo;
import com.melbeza.steel.im.widget.UploadImageView;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ResultCallback;
import com.melbeza.steel.libutils.utils.ToastUtils;

import java.io.File;

import retrofit2.Call;

class TaxFileUploadCallback extends ResultCallback<BaseModelIM<TaxFileUpDataInfo>, TaxFileUpDataInfo> {
    final TaxCertificateUploadFragment fragment;
    final UploadImageView imageView;
    final File file;
    final Call call;

    TaxFileUploadCallback(TaxCertificateUploadFragment fragment, UploadImageView imageView, File file, Call call) {
        this.fragment = fragment;
        this.imageView = imageView;
        this.file = file;
        this.call = call;
    }

    @Override
    public void onSuccess(TaxFileUpDataInfo res) {

        if (this.fragment.getActivity() == null) {
            return;
        }

        if (((BaseActivity) this.fragment.getActivity()).resetTouchState()) {
            return;
        }

        // Progress is hidden before the result checks, so a null or URL-less response still stops
        // the indicator.
        this.imageView.setUploadingProgressVisible(false);

        if (res == null) {
            ToastUtils.showCenterMessage(this.fragment.getContext(), "上传失败", 0);
            return;
        }

        String fileNetUrl = res.getFileNetUrl();
        if (TextUtils.isEmpty(fileNetUrl)) {
            // An empty URL returns silently: there is no toast, and the slot keeps its previous
            // content and tag.
            return;
        }
        // The slot shows the local file, not the returned URL.
        imageView.setImageURI(Uri.fromFile(file));

        // Only the URL and key are copied into the tag; other fields of the response are dropped.
        TaxFileUpDataInfo data = new TaxFileUpDataInfo();
        data.setFileNetUrl(fileNetUrl);
        data.setKey(res.getKey());
        this.imageView.setAddButtonVisible(false);
        this.imageView.setTag(data);

        // The income-tax slot counts as one of one; any other view is a VAT slot counted out of
        // three, so two filled slots give "(2/3)".
        if (imageView == fragment.feeIcon) {
            fragment.feeTitleView.setText("近3个月所得税纳税申请表(1/1)");
        } else {
            fragment.increaseTitleView.setText("近3个月增值税纳税申请表(" + fragment.countUploaded() + "/3)");
        }

        // Re-evaluated after every upload, so the button follows the state of all slots, not only
        // this one.
        if (fragment.isAllUploaded()) {
            fragment.commitButton.setEnabled(true);
        } else {
            fragment.commitButton.setEnabled(false);
        }
        ToastUtils.showCenterMessage(this.fragment.getContext(), "上传成功", 0);


    }

    @Override
    public void onFail(String code, TaxFileUpDataInfo data) {
        if (this.fragment.getActivity() == null) {
            return;
        }
        if (((BaseActivity) this.fragment.getActivity()).resetTouchState()) {
            return;
        }
        this.imageView.setUploadingProgressVisible(false);
        // A cancelled call ends here after hiding the progress, so a cancelled upload shows no
        // error toast.
        if (this.call.isCanceled()) {
            return;
        }

        ToastUtils.showCenterRes(this.fragment.getContext(), R.string.weak_network, 0);
    }
}
