/*
 * Routes the title bar's back button on the order-created screen to the activity's normal back
 * handling, so both back paths behave the same.
 */
package com.melbeza.steel.order;

import com.melbeza.steel.libutils.view.Titlebar;

class CreateOrderTitlebarListener implements Titlebar.OnBackClickListener {
    final CreateOrderSuccessActivity activity;

    CreateOrderTitlebarListener(CreateOrderSuccessActivity createOrderSuccessActivity) {
        this.activity = createOrderSuccessActivity;
    }

    @Override
    public void onBackClick() {
        this.activity.onBackPressed();
    }
}
