/*
 * Click handler for an inquiry row's overflow control. It passes the row's action labels and its
 * inquiry to the adapter's showOverflowDialog.
 */
package com.melbeza.steel.hrd.my_inquire;

import android.view.View;

import com.melbeza.steel.hrd.my_inquire.model.InquireInfo;

class InquireSelectClickListener implements View.OnClickListener {
    final InquireListAdapter owner;
    final String[] items;
    final InquireInfo info;

    InquireSelectClickListener(InquireListAdapter owner, String[] items, InquireInfo info) {
        this.owner = owner;
        this.items = items;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        owner.showOverflowDialog(items, info);
    }
}
