/*
 * When run, scrolls the pay-info page's scroll view to its bottom.
 */
package com.melbeza.steel.order;

import android.widget.ScrollView;

class OrderPayInfoScrollRunnable implements Runnable{

    final OrderPayInfoActivity activity;

    OrderPayInfoScrollRunnable(OrderPayInfoActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
    }
}
