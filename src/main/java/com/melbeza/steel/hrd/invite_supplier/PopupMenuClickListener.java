/*
 * Handles the two entries of the add-supplier popup. Each logs a tracking event and, through the
 * owning fragment, opens either the phone-contacts screen or the find-platform-supplier screen.
 */
package com.melbeza.steel.hrd.invite_supplier;

import android.view.View;
import android.widget.PopupWindow;

import com.melbeza.steel.R;
import com.melbeza.steel.im.tracking.UmengTracker;

class PopupMenuClickListener implements View.OnClickListener {

    final MySupplierFragment owner;
    final PopupWindow popupWindow;

    PopupMenuClickListener(MySupplierFragment owner, PopupWindow popupWindow) {
        this.owner = owner;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_phone_contacts:
                UmengTracker.trackEvent("邀请供应商-我的供应商-添加通讯录好友-点击");
                owner.openAddPhoneContact();
                break;
            case R.id.add_platform_supplier:
                UmengTracker.trackEvent("邀请供应商-我的供应商-添加平台供应商-点击");
                owner.openFindSupplier();
                break;
        }
        // The popup is dismissed after every click, including clicks from views with other ids, so
        // it never stays open after a tap.
        popupWindow.dismiss();
    }
}
