/*
 * Handles the result of an add-supplier request started from one contact row. It shows a progress
 * dialog when the request starts. On success it greys out that row's button, writes the new status
 * into the row's info object and shows a toast. The status captured at construction picks the
 * outcome: notAdd becomes alreadyAdd, and any other value becomes alreadyInvite. On failure it
 * only hides the dialog, and it also opens the already-a-supplier dialog when the error code is
 * "REPEAT".
 */
package com.melbeza.steel.hrd.supplier;

import android.text.TextUtils;

import com.melbeza.steel.R;
import com.melbeza.steel.hrd.supplier.area.SupplierHelper.AddSupplierListener;
import com.melbeza.steel.hrd.supplier.model.ContactSupplierInfo;
import com.melbeza.steel.libutils.utils.ToastUtils;

class SupplierAddCallback implements AddSupplierListener {
    final SupplierContactsAdapter presenter;
    final SupplierContactsAdapter.ContactViewHolder viewHolder;
    /**
     * Status from when the request was made, not re-read at result time, so it decides whether
     * this was an add or an invite.
     */
    final ContactSupplierInfo.SupplierStatus supplierStatus;
    final ContactSupplierInfo supplierInfo;

    SupplierAddCallback(SupplierContactsAdapter presenter, SupplierContactsAdapter.ContactViewHolder holder, ContactSupplierInfo.SupplierStatus supplierStatus, ContactSupplierInfo info) {
        this.presenter = presenter;
        this.viewHolder = holder;
        this.supplierStatus = supplierStatus;
        this.supplierInfo = info;
    }

    @Override
    public void onStart() {
        this.presenter.contactHelper.show(this.presenter.activity, "");
    }

    @Override
    public void onSuccess() {
        // The adapter's activity may be finishing by the time the response arrives, so all dialog
        // and view work is skipped.
        if (this.presenter.activity.isFinishing()) {
            return;
        }
        this.presenter.contactHelper.dismiss();
        // Disabled in both branches, so the row cannot send the same request twice.
        this.viewHolder.statusButton.setEnabled(false);
        if (this.supplierStatus == ContactSupplierInfo.SupplierStatus.notAdd) {
            SupplierContactsAdapter supplierContactsAdapter = this.presenter;
            SupplierContactsAdapter.ContactViewHolder contactViewHolder = this.viewHolder;
            supplierContactsAdapter.setButtonState(contactViewHolder.statusButton, R.drawable.bg_supplier_contacts_btn_gray, supplierContactsAdapter.activity.getString(R.string.supplier_already_add), R.color.supplier_text_gray);
            // Written back into the model so a rebind of this row keeps the new label instead of
            // the stale status.
            this.supplierInfo.supplierStatus = ContactSupplierInfo.SupplierStatus.alreadyAdd;
            ToastUtils.showToastOnce(this.presenter.activity, "已添加到我的供应商");
            return;
        }
        SupplierContactsAdapter supplierContactsAdapter = this.presenter;
        SupplierContactsAdapter.ContactViewHolder contactViewHolder = this.viewHolder;
        supplierContactsAdapter.setButtonState(contactViewHolder.statusButton, R.drawable.bg_supplier_contacts_btn_gray, supplierContactsAdapter.activity.getString(R.string.supplier_already_invite), R.color.supplier_text_gray);
        this.supplierInfo.supplierStatus = ContactSupplierInfo.SupplierStatus.alreadyInvite;
        ToastUtils.showToastOnce(this.presenter.activity, "已发送邀请通知");
    }

    @Override
    public void onFailure(String errorCode, String msg, Object obj) {
        if (this.presenter.activity.isFinishing()) {
            return;
        }
        this.presenter.contactHelper.dismiss();
        // The isEmpty guard also covers a null code; any other code just dismisses the dialog with
        // no message.
        if (!TextUtils.isEmpty(errorCode) && errorCode.equals("REPEAT")) {
            this.presenter.showAlreadyInSupplierDialog();
        }
    }
}
