/*
 * Row click handler for the material list: it forwards the tap, with the position captured when
 * the row was bound, to the adapter's item listener, and does nothing if none is set.
 */
package com.melbeza.steel.order.fragment;

import android.view.View;

class SuggestionClickListener implements View.OnClickListener {
    final MaterialSearchFragment.MaterialAdapter adapter;
    final MaterialSearchFragment.MaterialAdapter.MaterialHolder holder;
    final int position;

    SuggestionClickListener(MaterialSearchFragment.MaterialAdapter adapter, MaterialSearchFragment.MaterialAdapter.MaterialHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(holder.itemView, position);
        }
    }
}
