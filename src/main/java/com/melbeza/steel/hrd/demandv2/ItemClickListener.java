/*
 * Forwards a tap on a material result row to the adapter's item click listener. It passes the
 * row's item view and the position captured when this listener was made.
 */
package com.melbeza.steel.hrd.demandv2;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
  final DemandOrderMaterialV2Activity.MaterialResultAdapter adapter;
  final DemandOrderMaterialV2Activity.MaterialResultAdapter.ResultViewHolder holder;
  final int position;

  ItemClickListener(DemandOrderMaterialV2Activity.MaterialResultAdapter adapter, DemandOrderMaterialV2Activity.MaterialResultAdapter.ResultViewHolder holder, int position) {
    this.adapter = adapter;
    this.holder = holder;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    // Nothing happens while the adapter has no listener set.
    if (adapter.itemClickListener != null) {
      adapter.itemClickListener.onItemClick(holder.itemView, position);
    }
  }
}
