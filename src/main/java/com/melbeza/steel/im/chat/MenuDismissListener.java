/*
 * Dismiss listener that MessageMenuHandler attaches to each message popup menu; it takes no action
 * when the menu closes.
 */
package com.melbeza.steel.im.chat;

import android.content.DialogInterface;

class MenuDismissListener implements DialogInterface.OnDismissListener {
    final MessageMenuHandler menu;

    MenuDismissListener(MessageMenuHandler menu) {
        this.menu = menu;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
