/*
 * Consumes every long press on its view by reporting it handled, without doing anything else.
 */
package com.melbeza.steel.im.widget;

import android.view.View;

class BladeLongClickListener implements View.OnLongClickListener {
    final BladeView bladeView;

    BladeLongClickListener(BladeView view) {
        bladeView = view;
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
