/*
 * A long press opens MyBarCodeActivity's more menu and returns true, so the press is consumed.
 */
package com.melbeza.steel.im.mine;

import android.view.View;

class MyBarCodeLongClickListener implements View.OnLongClickListener {
    final MyBarCodeActivity activity;

    MyBarCodeLongClickListener(MyBarCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        activity.showMoreMenu();
        return true;
    }
}
