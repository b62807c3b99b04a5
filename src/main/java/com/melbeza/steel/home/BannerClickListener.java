/*
 * Forwards a tap on one banner page to the adapter's onBannerClick, along with the BannerEntry
 * that page was built from.
 */
package com.melbeza.steel.home;

import android.view.View;

class BannerClickListener implements View.OnClickListener {
    final BannerPagerAdapter owner;
    final BannerEntry item;

    BannerClickListener(BannerPagerAdapter owner, BannerEntry item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        owner.onBannerClick(item);
    }
}
