package com.melbeza.steel.im.tracking;

import android.content.DialogInterface;

import java.util.ArrayList;

class ItemIdClickListener implements DialogInterface.OnClickListener {

    final MenuDialog.Builder owner;

    final MenuDialog.IndexSelectListener callback;

    final ArrayList items;

    ItemIdClickListener(MenuDialog.Builder owner, MenuDialog.IndexSelectListener callback, ArrayList items) {
        this.owner = owner;
        this.callback = callback;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.onIndexSelected(((MenuDialog.MenuItem)items.get(which)).itemId);
    }
}
