/*
 * Long-press handler that puts the stored company code on the clipboard through the system
 * ClipboardManager and then shows a one-time toast confirming the copy.
 */
package com.melbeza.steel.im.mine;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.melbeza.steel.libutils.utils.ToastUtils;

class LongClickCopyListener implements View.OnLongClickListener {
    final SubmitPartnerCertificateActivity activity;
    final String companyCode;

    LongClickCopyListener(SubmitPartnerCertificateActivity activity, String companyCode) {
        this.activity = activity;
        this.companyCode = companyCode;
    }

    @Override
    public boolean onLongClick(View v) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText(this.companyCode);
        ToastUtils.showToastOnce(activity, "复制企业唯一识别码成功");
        // Returning true consumes the long press, so no ordinary click fires after it.
        return true;
    }
}
