/*
 * Confirm and cancel callback for the contact-merchant dialog that the invite adapter builds.
 * Confirming logs a tracking event and then opens the call dialog for the stored phone number,
 * using the adapter's activity.
 */
package com.melbeza.steel.hrd.invite_supplier;

import com.melbeza.steel.cache.PhoneCallHelper;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.utils.CommonDialog;

class CallDialogListener implements CommonDialog.ButtonListener {
    final InviteSupplierAdapter adapter;
    final String phone;

    CallDialogListener(InviteSupplierAdapter adapter, String phone) {
        this.adapter = adapter;
        this.phone = phone;
    }

    @Override
    public void onConfirm() {
        UmengTracker.trackEvent("邀请供应商-我的供应商-非认证供应商弹框-联系商家-点击");
        PhoneCallHelper.showCallDialog(phone, adapter.activity);
    }

    @Override
    public void onCancel() {
    }
}
