/*
 * Click handler for the edit action on one row of the goods-modify product list. It stamps the row
 * position onto the product bean and sends the bean to the product edit screen with action 1 and
 * request code 1000. The owning activity is marked modified as soon as the edit screen is
 * launched.
 */
package com.melbeza.steel.order;

import android.content.Intent;
import android.view.View;

import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.order.model.TradeOrderModel;

class EditProductClickListener implements View.OnClickListener{
  final GoodsInfoModifyActivity.ProductListAdapter owner;
  final TradeOrderModel.OrderProductInfoBean.ProductListBean productBean;
  final int position;

  EditProductClickListener(GoodsInfoModifyActivity.ProductListAdapter adapter,
      TradeOrderModel.OrderProductInfoBean.ProductListBean product,int pos){
    owner=adapter;
    productBean=product;
    position=pos;
  }

  @Override
  public void onClick(View view) {
    UmengTracker.onEditProductClick();
    Intent intent = new Intent(owner.activity, ProductInfoEditActivity.class);
    TradeOrderModel.OrderProductInfoBean.ProductListBean productListBean = productBean;
    // The local variable is the same object as the field, so the list item itself gets the
    // position, which lets the edit result be matched back to its row.
    productListBean.setCurrentPosition(position);
    intent.putExtra("product_info", productListBean);
    intent.putExtra("product_action", 1);
    owner.activity.startActivityForResult(intent, 1000);
    // The flag is set when the edit screen opens, whether or not the edit is later saved.
    owner.activity.modified=true;
  }

}
