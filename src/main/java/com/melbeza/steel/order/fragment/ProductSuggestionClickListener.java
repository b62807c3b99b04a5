/*
 * Row click handler for the product name list: it forwards the tap, with the position bound at
 * bind time, to the adapter's item listener, and does nothing if none is set.
 */
package com.melbeza.steel.order.fragment;

import android.view.View;

class ProductSuggestionClickListener implements View.OnClickListener {
    final ProductNameFragment.ProductNameAdapter adapter;
    final ProductNameFragment.ProductNameAdapter.ProductNameHolder holder;
    final int position;

    ProductSuggestionClickListener(ProductNameFragment.ProductNameAdapter adapter, ProductNameFragment.ProductNameAdapter.ProductNameHolder holder, int position) {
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
