/*
 * Runs when sharing an inquiry completes. It sends a tracking event with the logged-in account's
 * phone number, the inquiry id and the share channel.
 */
package com.melbeza.steel.hrd.my_inquire;

import com.melbeza.steel.hrd.my_inquire.model.InquireInfo;
import com.melbeza.steel.im.adapter.ShareMenuAdapter;
import com.melbeza.steel.im.tracking.ShareHelper;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.utils.AccountHelper;

class InquireContactClickListener implements ShareHelper.ShareCompleteListener {
    final InquireInfo info;
    final InquireListAdapter owner;
    final ShareMenuAdapter.ShareType type;

    InquireContactClickListener(InquireListAdapter owner, InquireInfo info, ShareMenuAdapter.ShareType type) {
        this.owner = owner;
        this.info = info;
        this.type = type;
    }

    @Override
    public void onShareComplete() {
        // The channel is recorded by the enum constant name of the ShareType given at
        // construction.
        UmengTracker.trackInquiryDetailShare(AccountHelper.getInstance(owner.context).getAccount().getPhone(),
                info.id, type.name());
    }
}
