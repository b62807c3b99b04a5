/*
 * Handles a tap on one identity table row: the row's action code and the identity data go to
 * PurchaseHelper, then the row's tracking code is logged through UmengTracker.
 */
package com.melbeza.steel.im.mine.IdentityTableView;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.melbeza.steel.im.mine.helper.PurchaseHelper;
import com.melbeza.steel.im.model.IdentityInfo;
import com.melbeza.steel.im.tracking.UmengTracker;

class IdentityItemClickListener implements View.OnClickListener {
    final IdentityTableView tableView;
    final IdentityTableItem item;
    final IdentityInfo identityInfo;

    IdentityItemClickListener(IdentityTableView argTableView, IdentityTableItem item, IdentityInfo info) {
        this.tableView = argTableView;
        this.item = item;
        this.identityInfo = info;
    }

    @Override
    public void onClick(View view) {
        // PurchaseHelper takes an Activity, so dispatch is skipped when the view's context is not
        // one; tracking below runs either way, but only for a non-empty code.
        if(tableView.context instanceof Activity) {
            PurchaseHelper.onPurchaseClick((Activity)tableView.context, item.actionCode, identityInfo);
        }

        if(!TextUtils.isEmpty(item.trackingCode))
            UmengTracker.trackEvent(item.trackingCode);
    }
}
