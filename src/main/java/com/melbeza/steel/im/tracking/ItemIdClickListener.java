/*
 * Dialog click handler that looks up the PopupMenu.MenuItem at the tapped position and reports its
 * itemId, not the position, to the index listener. For example, tapping the third row reports
 * items.get(2).itemId.
 */
package com.melbeza.steel.im.tracking;

import android.content.DialogInterface;

import java.util.ArrayList;

class ItemIdClickListener implements DialogInterface.OnClickListener {

    final PopupMenu.Builder owner;

    final PopupMenu.IndexSelectListener callback;

    final ArrayList items;

    ItemIdClickListener(PopupMenu.Builder owner, PopupMenu.IndexSelectListener callback, ArrayList items) {
        this.owner = owner;
        this.callback = callback;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.onIndexSelected(((PopupMenu.MenuItem)items.get(which)).itemId);
    }
}
