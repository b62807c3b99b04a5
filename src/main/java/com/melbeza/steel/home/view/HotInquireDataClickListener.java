package com.melbeza.steel.home.view;

import android.content.Intent;
import android.view.View;

import com.melbeza.steel.hrd.ordermanager.activity.GrabOrderHallActivity;

/**
 * The two counters (inquiries being quoted, quotes today): open the inquiry hall.
 */
class HotInquireDataClickListener implements View.OnClickListener {
    final HotInquireContainerView container;

    HotInquireDataClickListener(HotInquireContainerView container) {
        this.container = container;
    }

    @Override
    public void onClick(View v) {
        container.getContext().startActivity(new Intent(container.getContext(), GrabOrderHallActivity.class));
    }
}
