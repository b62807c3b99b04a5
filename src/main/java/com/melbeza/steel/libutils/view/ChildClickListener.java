/*
 * Click listener bound to one child index of an AutoChangeLineViewGroup. On a click it passes the
 * clicked view and that index to the group's listener, if one is set.
 */
package com.melbeza.steel.libutils.view;

import android.view.View;

/**
 * Auto-change line view group item clicked listener
 */
class ChildClickListener implements View.OnClickListener {
    final int position;
    final AutoChangeLineViewGroup group;

    ChildClickListener(AutoChangeLineViewGroup group, int position) {
        this.group = group;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The group's listener is read at click time, so one set after this object was created
        // still receives clicks; while it is null, clicks are ignored.
        AutoChangeLineViewGroup.ItemClickListener listener = group.listener;
        if (listener != null) {
            listener.onItemClick(v, position);
        }
    }
}
