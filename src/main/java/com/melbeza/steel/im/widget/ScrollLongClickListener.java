/*
 * A long press starts repeated scrolling by posting the fragment's runnable; returning false
 * leaves the event unconsumed.
 */
package com.melbeza.steel.im.widget;

import android.view.View;

class ScrollLongClickListener implements View.OnLongClickListener {

    final SmileyPanelFragment owner;

    ScrollLongClickListener(SmileyPanelFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View view) {
        owner.handler.post(owner.runnable);
        return false;
    }
}
