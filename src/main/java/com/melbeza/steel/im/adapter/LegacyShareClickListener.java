/*
 * Forwards a tap on a legacy share menu icon to the menu's item listener, passing the bound item
 * and the menu's uri as read at tap time.
 */
package com.melbeza.steel.im.adapter;

import android.view.View;

class LegacyShareClickListener implements View.OnClickListener {

    final LegacyShareMenuAdapter menu;

    final LegacyShareMenuAdapter.LegacyShareItem item;

    LegacyShareClickListener(LegacyShareMenuAdapter menu, LegacyShareMenuAdapter.LegacyShareItem item) {
        this.menu = menu;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        menu.listener.onItemClick(item, menu.uri);
    }

}
