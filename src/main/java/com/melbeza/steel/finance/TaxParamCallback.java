/*
 * Fills the tax certificate screen from data already on record. On success it dismisses the
 * loading dialog and shows or hides the failure reason based on the remark. It then loads up to
 * three VAT images and the first income-tax image into their slots, with each entry's info object
 * as the slot's tag, and sets the submit button from isAllUploaded. Failure only dismisses the
 * dialog, and both paths do nothing when the fragment is detached.
 */
package com.melbeza.steel.finance;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.melbeza.steel.finance.model.TaxFileUpDataInfo;
import com.melbeza.steel.finance.model.TaxUpFileParam;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ResultCallback;
import com.melbeza.steel.libutils.utils.DialogUtils;

import java.util.List;

class TaxParamCallback extends ResultCallback<BaseModelIM<TaxUpFileParam>, TaxUpFileParam> {
    final TaxCertificateUploadFragment fragment;

    TaxParamCallback(TaxCertificateUploadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(TaxUpFileParam param) {
        if (this.fragment.getActivity() == null) {
            return;
        }
        //停止等待
        DialogUtils.dismissDialog(this.fragment.loadingDialog);

        // A null payload leaves the reason view and every slot as they were, though the dialog is
        // already dismissed.
        if (param == null) {
            return;
        }
        String reason = param.getRemark();
        // The remark is embedded in the reason text; an empty or null remark hides the view.
        if (!TextUtils.isEmpty(reason)) {
            this.fragment.failReasonView.setVisibility(View.VISIBLE);
            this.fragment.failReasonView.setText("您提交的资料有误(失败原因：" + reason + ")，请修改后重新提交");
        } else {
            this.fragment.failReasonView.setVisibility(View.GONE);
        }
        // Up to three VAT entries are filled. Fewer, or a null list, leave the remaining slots
        // empty, and the income-tax slot and commit button are still updated.
        try {
            List<TaxFileUpDataInfo> addedTaxList = param.getAddedTaxList();
            int addedCount = addedTaxList == null ? 0 : Math.min(3, addedTaxList.size());
            for (int index = 0; index < addedCount; index++) {
                // Each slot shows the remote URL and takes the server's info object as its tag,
                // the same type TaxFileUploadCallback stores after an upload.
                this.fragment.uploadImageViews.get(index).setImageURI(Uri.parse(param.getAddedTaxList().get(index).getFileNetUrl()));
                this.fragment.uploadImageViews.get(index).setTag(param.getAddedTaxList().get(index));
                // The counter is refreshed per slot, so after the loop it reflects the filled slots.
                this.fragment.increaseTitleView.setText("近3个月增值税纳税申请表(" + this.fragment.countUploaded() + "/3)");
            }
            List<TaxFileUpDataInfo> incomeTaxList = param.getIncomeTaxList();
            // Only the first income-tax entry is used; any further entries are ignored.
            if (incomeTaxList != null && incomeTaxList.size() > 0) {
                TaxFileUpDataInfo taxFileUpDataInfo = incomeTaxList.get(0);
                this.fragment.feeIcon.setImageURI(Uri.parse(taxFileUpDataInfo.getFileNetUrl()));
                fragment.feeIcon.setTag(taxFileUpDataInfo);
                fragment.feeTitleView.setText("近3个月所得税纳税申请表(1/1)");
            }
            // Evaluated after the prefill, so a record that fills every slot leaves the button
            // enabled.
            if (fragment.isAllUploaded()) {
                fragment.commitButton.setEnabled(true);
            } else {
                fragment.commitButton.setEnabled(false);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onFail(String code, TaxUpFileParam data) {
        // A detached fragment returns here without touching the dialog.
        if (this.fragment.getActivity() == null) {
            return;
        }
        DialogUtils.dismissDialog(this.fragment.loadingDialog);

    }
}
