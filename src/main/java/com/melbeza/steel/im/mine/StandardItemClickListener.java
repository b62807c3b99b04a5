package com.melbeza.steel.im.mine;

import android.view.View;

import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.view.MineStandardItemViewV2;

/**
 * A standard row of the buyer "mine" page (settings): clears its dot and hands the click to the
 * page's item listener.
 */
class StandardItemClickListener implements View.OnClickListener {
    final BuyerMineView host;
    final MineStandardItemViewV2 view;

    StandardItemClickListener(BuyerMineView buyerMineView, MineStandardItemViewV2 standardItemViewV2) {
        host = buyerMineView;
        view = standardItemViewV2;
    }

    @Override
    public void onClick(View clickedView) {
        UmengTracker.trackStandardItemClick();
        view.setRightDotVisible(false);
        if (host.itemClickListener != null) {
            host.itemClickListener.onItemClick();
        }
    }
}
