/*
 * Click handler for one SearchResultAdapter row. It forwards the tap, with the row's view and
 * bound position, to the adapter's item click listener when one is set.
 */
package com.melbeza.steel.hrd.demand;

import android.view.View;

class SearchResultClickListener implements View.OnClickListener{
    final SearchResultAdapter adapter;
    final SearchResultAdapter.SearchResultViewHolder holder;
    final int position;
    SearchResultClickListener(SearchResultAdapter adapter,SearchResultAdapter.SearchResultViewHolder holder,int position) {
        this.adapter = adapter;
        this.holder = holder;
        // The position is fixed when the row is bound; a rebind creates a new listener with the
        // new position.
        this.position = position;

    }
    @Override
    public void onClick(View v) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(holder.itemView, position);
        }

    }
}
