/*
 * Share-complete listener that reports a finished share to the tracker with three values: the
 * logged-in user's phone, the owner's demandId converted to a long, and the enum name of the share
 * type given at construction.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import com.melbeza.steel.im.adapter.ShareMenuAdapter;
import com.melbeza.steel.im.tracking.ShareHelper;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.utils.AccountHelper;

class PhoneCallItemListener implements ShareHelper.ShareCompleteListener {
    final GrabOrderDetailActivityV2 owner;
    final ShareMenuAdapter.ShareType item;

    PhoneCallItemListener(GrabOrderDetailActivityV2 owner, ShareMenuAdapter.ShareType item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onShareComplete() {
        UmengTracker.trackShare(AccountHelper.getInstance(owner).getUserInfo().getPhone(), Long.valueOf(owner.demandId).longValue(), item.name());
    }
}
