/*
 * Handles the action button of the list's empty state: it logs the click and asks the hosting
 * MyInquireActivity to open inquiry creation, passing true.
 */
package com.melbeza.steel.hrd.my_inquire;

import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.view.ListExceptionView;

class EmptyViewActionListener implements ListExceptionView.OnActionListener {
    final InquireListFragment fragment;

    EmptyViewActionListener(InquireListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction() {
        UmengTracker.trackEmptyViewClick();
        fragment.activity.openDemandCreate(true);
    }
}
