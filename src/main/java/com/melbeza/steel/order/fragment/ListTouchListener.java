/*
 * Hides the search bar's soft keyboard as soon as a drag starts on the factory list.
 */
package com.melbeza.steel.order.fragment;

import android.view.MotionEvent;
import android.view.View;

import com.melbeza.steel.libutils.utils.SystemUtils;

class ListTouchListener implements View.OnTouchListener {

    final SteelFactoryFragment host;

    ListTouchListener(SteelFactoryFragment steelFactoryFragment) {
        host = steelFactoryFragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Only ACTION_MOVE hides the keyboard, so a plain tap on a row leaves it open.
                SystemUtils.hideSoftInput(host.getContext(), host.searchBar.getEditText());
                break;
        }
        // Returning false leaves the event unconsumed, so the list still scrolls and handles
        // clicks normally.
        return false;
    }
}
