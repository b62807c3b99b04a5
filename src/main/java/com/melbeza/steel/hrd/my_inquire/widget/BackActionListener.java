/*
 * Back-button handler for the details title bar: rather than finishing the screen, it asks the
 * hosting InquireInfoAndQuoteActivity to hide the details.
 */
package com.melbeza.steel.hrd.my_inquire.widget;

import com.melbeza.steel.hrd.my_inquire.InquireInfoAndQuoteActivity;
import com.melbeza.steel.libutils.view.Titlebar;

class BackActionListener implements Titlebar.OnBackClickListener {
    final InquireInfoDetailsView detailsView;

    BackActionListener(InquireInfoDetailsView detailsView) {
        this.detailsView = detailsView;
    }

    @Override
    public void onBackClick() {
        // The details view's context must be that activity, or the cast throws.
        InquireInfoAndQuoteActivity activity = (InquireInfoAndQuoteActivity) detailsView.context;
        activity.hideDetails();
    }
}
