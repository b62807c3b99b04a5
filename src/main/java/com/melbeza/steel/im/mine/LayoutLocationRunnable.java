/*
 * Runs one second after a layout change: reads the business-management item's screen coordinates
 * and, when y is positive and the activity exists, asks MainActivity to show the seller guide at
 * that point.
 */
package com.melbeza.steel.im.mine;

import com.melbeza.steel.im.MainActivity;

class LayoutLocationRunnable implements Runnable {

    final LayoutChangeListener owner;

    LayoutLocationRunnable(LayoutChangeListener layoutChangeListener) {
        owner = layoutChangeListener;
    }

    @Override
    public void run() {
        int[] location = new int[2];
        owner.host.businessManagementItem.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        if (y > 0 && owner.host.activity != null) {
            ((MainActivity) owner.host.activity).showSellerMineGuide(x, y);
        }
    }
}
