/*
 * Click listener for helper rows in GrabHelperAdapter. It forwards the row position captured at
 * bind time to the adapter's action listener, and it has no null check, so setActionListener must
 * have been called before such a row is clicked.
 */
package com.melbeza.steel.adapter;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
        final GrabHelperAdapter adapter;
        final int position;

        ActionClickListener(GrabHelperAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

    @Override public void onClick(final View v) {
        adapter.actionListener.onActionClick(position);
    }
}
