/*
 * Reads the screen position of the address item and, when it has a positive y, asks the main
 * activity to show the buyer guide at that point.
 */
package com.melbeza.steel.im.mine;

import com.melbeza.steel.im.MainActivity;

class ReportLocationRunnable implements Runnable {
    final LayoutChangeWaiter owner;

    ReportLocationRunnable(LayoutChangeWaiter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        int[] location = new int[2];
        owner.owner.addressItem.getLocationOnScreen(location);
        int x = location[0], y = location[1];
        // A y of 0 or below means the item is not yet placed on screen, so no guide is shown. A
        // null activity means the owner is detached.
        if (y > 0 && owner.owner.activity != null) {
            ((MainActivity) owner.owner.activity).showBuyerMineGuide(x, y);
        }
    }
}
