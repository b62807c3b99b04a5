/*
 * Click handler that sends a fixed list position to the adapter's delete confirmation.
 */
package com.melbeza.steel.order;

import android.view.View;

class PositionClickListener implements View.OnClickListener{
  final GoodsInfoModifyActivity.ProductListAdapter owner;
  final int position;

  PositionClickListener(GoodsInfoModifyActivity.ProductListAdapter adapter,int pos){
    owner=adapter;
    position=pos;
  }


  @Override
  public void onClick(View view) {
    owner.confirmDelete(position);
  }
}
