/*
 * Confirm-dialog callback that removes the product at a fixed position from the goods-modify list,
 * refreshes the adapter, recalculates the total and marks the activity as modified.
 */
package com.melbeza.steel.order;

import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.utils.CommonDialog;

class RemoveProductCallback implements CommonDialog.ButtonListener {
  final GoodsInfoModifyActivity.ProductListAdapter owner;
  final int position;

  RemoveProductCallback(GoodsInfoModifyActivity.ProductListAdapter adapter,int pos){
    owner=adapter;
    position=pos;
  }

  @Override
  public void onConfirm() {
    UmengTracker.onDeleteProductConfirm();
    owner.activity.modified=true;
    // The position was fixed when the callback was built, so it must still match the list at
    // confirm time.
    owner.activity.products.remove(position);
    owner.activity.adapter.notifyDataSetChanged();
    // The total is recalculated from the list after the removal.
    owner.activity.updateTotalPrice(owner.activity.products);

  }

  @Override
  public void onCancel() {}
}
