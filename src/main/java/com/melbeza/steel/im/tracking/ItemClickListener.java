package com.melbeza.steel.im.tracking;

import android.content.DialogInterface;

import java.util.ArrayList;

class ItemClickListener implements DialogInterface.OnClickListener {

    final MenuDialog.Builder owner;

    final MenuDialog.MenuItemListener callback;

    final ArrayList items;

    ItemClickListener(MenuDialog.Builder owner, MenuDialog.MenuItemListener callback, ArrayList items) {
        this.owner = owner;
        this.callback = callback;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.onItemClick((MenuDialog.MenuItem)items.get(which));
    }
}
