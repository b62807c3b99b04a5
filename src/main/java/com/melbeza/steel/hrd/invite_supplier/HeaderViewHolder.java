/*
 * Bare view holder around SupplierHeaderAdapter's fixed header view; it holds no data, and the
 * adapter never binds it.
 */
package com.melbeza.steel.hrd.invite_supplier;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class HeaderViewHolder extends RecyclerView.ViewHolder {

    final SupplierHeaderAdapter adapter;

    HeaderViewHolder(SupplierHeaderAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
