/*
 * Card click handler that passes the captured row position to the adapter's action listener. It
 * does nothing when no listener has been set.
 */
package com.melbeza.steel.adapter;

import android.view.View;

class SafeActionClickListener implements View.OnClickListener {
    final GrabHelperAdapter adapter;
    final int position;

    SafeActionClickListener(GrabHelperAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(final View v) {
        // The listener is read at click time, so one set after binding is still used.
        if (adapter.actionListener != null) {
            adapter.actionListener.onActionClick(position);
        }
    }
}
