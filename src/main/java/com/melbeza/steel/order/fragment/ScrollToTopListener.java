/*
 * Jumps the steel works list straight back to its first position.
 */
package com.melbeza.steel.order.fragment;

import android.view.View;

class ScrollToTopListener implements View.OnClickListener {
    final SteelFactoryFragment host;

    ScrollToTopListener(SteelFactoryFragment host) {this.host = host;}

    @Override
    public void onClick(View v) {
        host.recyclerView.scrollToPosition(0);
    }
}
