/*
 * Dialog click handler that casts the entry at the tapped position in the raw item list to
 * PopupMenu.MenuItem and hands it to the listener. The which index must be valid for that list.
 */
package com.melbeza.steel.im.tracking;

import android.content.DialogInterface;

import java.util.ArrayList;

class ItemClickListener implements DialogInterface.OnClickListener {

    final PopupMenu.Builder owner;

    final PopupMenu.MenuItemListener callback;

    final ArrayList items;

    ItemClickListener(PopupMenu.Builder owner, PopupMenu.MenuItemListener callback, ArrayList items) {
        this.owner = owner;
        this.callback = callback;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.onItemClick((PopupMenu.MenuItem)items.get(which));
    }
}
