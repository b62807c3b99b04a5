/*
 * Logs a tracking event, then opens the invite-supplier screen from the inquiry header for the
 * demand the adapter currently shows.
 */
package com.melbeza.steel.hrd.my_inquire;

import android.content.Intent;
import android.view.View;

import com.melbeza.steel.hrd.invite_supplier.InviteSupplierActivity;
import com.melbeza.steel.im.tracking.UmengTracker;

class InviteSupplierClickListener implements View.OnClickListener {
    final InquireQuoteAdapter.HeaderHolder holder;
    final InquireQuoteAdapter owner;

    InviteSupplierClickListener(InquireQuoteAdapter.HeaderHolder holder, InquireQuoteAdapter owner) {
        this.holder = holder;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        UmengTracker.trackInviteSupplierClick();
        /*
         * "邀请供应商"按钮会跳转到“邀请供应商”页面
         * */
        Intent intent = new Intent(holder.adapter.activity, InviteSupplierActivity.class);
        intent.putExtra("inquire_id", holder.adapter.inquireInfo.getPurchaseBaseInfo().getDemandId());
        // The screen is started for result with request code 2001, so its result returns to the
        // adapter's activity under that code. inquire_id carries the demand id from the adapter's
        // inquireInfo.
        holder.adapter.activity.startActivityForResult(intent, 2001);
    }
}
