/*
 * Once a share completes, reports an inquiry-detail share event carrying the user's phone, the
 * activity's demand id and the channel used.
 */
package com.melbeza.steel.hrd.my_inquire;

import com.melbeza.steel.im.adapter.ShareMenuAdapter;
import com.melbeza.steel.im.tracking.ShareHelper;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.utils.AccountHelper;

class ContactShareListener implements ShareHelper.ShareCompleteListener {
    private final InquireInfoAndQuoteActivity activity;
    private final ShareMenuAdapter.ShareType shareType;

    ContactShareListener(InquireInfoAndQuoteActivity activity, ShareMenuAdapter.ShareType shareType) {
        this.activity = activity;
        this.shareType = shareType;
    }

    @Override
    public void onShareComplete() {
        // shareType.name() gives the enum constant's name, so the channel is recorded as spelled
        // in ShareType; the account is read when the share completes, not when the listener is
        // built.
        UmengTracker.trackInquiryDetailShare(AccountHelper.getInstance(activity).getAccount().getPhone(), activity.demandId, shareType.name());
    }
}
