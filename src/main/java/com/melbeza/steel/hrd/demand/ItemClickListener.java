/*
 * Forwards a click to the adapter's itemClickListener together with the row position captured when
 * this listener was built.
 */
package com.melbeza.steel.hrd.demand;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final SteelWorkAdapter adapter;
    final int position;

    ItemClickListener(SteelWorkAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.adapter.itemClickListener.onItemClick(v, this.position);
    }
}
