/*
 * Measures the banner and message carousel on the home page, adds a 12 unit gap from
 * SystemUtils.pxToDp, and sends the total as the "height" extra of a local show_new_year
 * broadcast. NewYearReceiver handles that broadcast. HomePage posts this runnable only when the
 * festival skin is on.
 */
package com.melbeza.steel.home;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.content.Intent;

import com.melbeza.steel.libutils.utils.SystemUtils;

class NewYearRunnable implements Runnable {
    final HomePage owner;

    NewYearRunnable(HomePage owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Measured heights are zero until layout, and NewYearReceiver ignores a total that is not
        // positive.
        int newIndexHeightNew = owner.bannerView.getMeasuredHeight()
                + owner.messageCarouselView.getMeasuredHeight()
                + SystemUtils.pxToDp(12);
        Intent intent = new Intent("melbeza.intent.action.show_new_year");
        intent.putExtra("height", newIndexHeightNew);
        LocalBroadcastManager.getInstance(owner.getContext()).sendBroadcast(intent);
    }
}
