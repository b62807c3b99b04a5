/*
 * Action-button handler for an inquiry row. The button's own text names the action, which is
 * passed to the adapter's handleAction.
 */
package com.melbeza.steel.hrd.my_inquire;

import android.view.View;
import android.widget.TextView;

import com.melbeza.steel.hrd.my_inquire.model.InquireInfo;

class InquireTextClickListener implements View.OnClickListener {
    final InquireListAdapter owner;
    final TextView view;
    final InquireInfo info;


    InquireTextClickListener(InquireListAdapter owner, TextView view, InquireInfo info) {
        this.owner = owner;
        this.view = view;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        // The label is read at click time, so a label changed after binding selects the new
        // action.
        String action = view.getText().toString();
        owner.handleAction(action, info);
    }
}
