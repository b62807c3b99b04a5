/*
 * Connects a sliding toggle to the owning fragment's presenter. The presenter is looked up through
 * owner on each event, so it must be set before the toggle fires.
 */
package com.melbeza.steel.finance.view;

import android.view.View;

import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.view.SlidingToggleButton;

/**
 * Maps the toggle to presenter.setRelevance, tracking each change before the presenter is
 * updated. Any other ToggleState does nothing.
 */
class OpenCloseToggleListener implements SlidingToggleButton.OnToggleChangeListener {
    final OrdinaryCreditOpenFragment owner;
    OpenCloseToggleListener(OrdinaryCreditOpenFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onToggleChanged(View buttonView, SlidingToggleButton.ToggleState state) {
        // Switching on a null state throws NullPointerException, as with any enum switch.
        switch (state) {
            case Close:
                UmengTracker.trackEvent("卖家普通赊销服务-关闭-同时申请开通买家赊购服务");
                owner.presenter.setRelevance(false);
                break;
            case Open:
                UmengTracker.trackEvent("卖家普通赊销服务-打开-同时申请开通买家赊购服务");
                owner.presenter.setRelevance(true);
                break;
        }
    }
}
