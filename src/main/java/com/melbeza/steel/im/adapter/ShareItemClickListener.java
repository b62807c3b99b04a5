/*
 * Forwards a tap on a share menu icon to the menu's listener with the bound item; the listener is
 * read at tap time, not at bind time.
 */
package com.melbeza.steel.im.adapter;

import android.view.View;

class ShareItemClickListener implements View.OnClickListener {
    final ShareMenuAdapter menu;
    final ShareMenuAdapter.ShareItem item;

    ShareItemClickListener(ShareMenuAdapter menu, ShareMenuAdapter.ShareItem item) {
        this.menu = menu;
        this.item = item;
    }

    @Override public void onClick(View v) {
        menu.listener.onItemClick(item);
    }
}
