/*
 * Turns a tap on the carousel text into opening the detail screen for the message at the owner's
 * current index, then records a tracking event.
 */
package com.melbeza.steel.home;

import android.content.Intent;
import android.view.View;

import com.melbeza.steel.hrd.ordermanager.activity.GrabOrderDetailActivityV2;
import com.melbeza.steel.im.tracking.UmengTracker;

/**
 * Click callback for the carousel header.  Opens the demand detail.
 */
class CarouselClickListener implements View.OnClickListener {
    /** The owning view. */
    final MessageCarouselView owner;

    CarouselClickListener(MessageCarouselView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Messages are only set by showMessages with a non-empty list, so a null or empty list
        // means there is no entry for index to point at.
        if (owner.messages == null || owner.messages.size() == 0) {
            return;
        }
        Intent intent = new Intent(v.getContext(), GrabOrderDetailActivityV2.class);
        intent.putExtra("demand_id", owner.messages.get(owner.index).getDemandId());
        // NEW_TASK lets startActivity work from the view's context even when that context is not
        // an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        v.getContext().startActivity(intent);

        UmengTracker.trackCarouselClick();
    }
}
