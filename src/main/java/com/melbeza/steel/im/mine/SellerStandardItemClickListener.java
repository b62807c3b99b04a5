/*
 * On click of a standard seller item, records a tracking event, hides the item's red dot and
 * forwards the click to the host's onItemClickListener if one is set.
 */
package com.melbeza.steel.im.mine;

import android.view.View;

import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.view.MineStandardItemViewV2;

class SellerStandardItemClickListener implements View.OnClickListener {
    final SellerIdentityView host;
    final MineStandardItemViewV2 view;

    SellerStandardItemClickListener(SellerIdentityView sellerIdentityView, MineStandardItemViewV2 standardItemViewV2) {
        host = sellerIdentityView;
        view = standardItemViewV2;
    }

    @Override
    public void onClick(View clickedView) {
        UmengTracker.trackStandardItemClick();
        view.setRightDotVisible(false);
        // The host's listener is optional; with none set, the click still tracks and clears the
        // dot.
        if (host.onItemClickListener != null) {
            host.onItemClickListener.onItemClick();
        }
    }
}
