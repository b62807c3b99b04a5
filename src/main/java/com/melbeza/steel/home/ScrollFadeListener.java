package com.melbeza.steel.home;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.melbeza.steel.libutils.utils.SystemUtils;

class ScrollFadeListener implements LRecyclerView.MoveListener {
    final SellerHomeFragment host;

    ScrollFadeListener(SellerHomeFragment host) {
        this.host = host;
    }

    @Override
    public void moveY(float y) {
        // Fade the search bar out over the first 30 units of pull
        float ratio = y / SystemUtils.pxToDp(30);
        // Clamping at 1 keeps alpha at 0 or above. For example, a pull of half the distance gives
        // alpha 0.5.
        if (ratio > 1) {
            ratio = 1;
        }

        host.searchBar.setAlpha(1 - ratio);
    }
}
