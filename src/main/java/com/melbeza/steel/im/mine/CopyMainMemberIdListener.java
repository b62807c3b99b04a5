/*
 * On a long press in SellerIdentityView, copies the contact's main member id to the system
 * clipboard and shows a confirmation toast once.
 */
package com.melbeza.steel.im.mine;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.melbeza.imcore.lib.model.contact.Contact;
import com.melbeza.steel.libutils.utils.ToastUtils;

class CopyMainMemberIdListener implements View.OnLongClickListener {

    final SellerIdentityView mineView;
    final Contact contact;

    CopyMainMemberIdListener(SellerIdentityView mineView, Contact contact) {
        this.mineView = mineView;
        this.contact = contact;
    }

    @Override
    public boolean onLongClick(View v) {
        // The text-based ClipboardManager.setText replaces whatever the clipboard held before.
        ClipboardManager clipboard = (ClipboardManager) mineView.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText(contact.getMainMemberId());
        ToastUtils.showToastOnce(mineView.getContext(), "复制企业唯一识别码成功");
        // Returning true consumes the long press, so no ordinary click fires after it.
        return true;
    }
}
