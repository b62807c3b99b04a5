/*
 * Receives the buyer shape fetch that ConcernedGoodsFragment.checkConcernedGuide starts on first
 * display and passes the product names to applyBuyerShapes, which shows either the guide or the
 * search list. On failure it falls back to the locally stored shapes from
 * ImDataManager.loadBuyerShapes. Both paths then close the loading dialog.
 */
package com.melbeza.steel.hrd.goods;

import com.melbeza.steel.im.model.IdentityAndShapeInfo;
import com.melbeza.steel.im.tracking.ImDataManager;

import java.util.List;

class BuyerShapeLoadCallback implements ImDataManager.IdentityShapeListener {
  final ConcernedGoodsFragment fragment;

  BuyerShapeLoadCallback(ConcernedGoodsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onIdentityLoaded(IdentityAndShapeInfo identityInfo) {
    List<String> productNames = identityInfo.getBuyerShapes();
    fragment.applyBuyerShapes(productNames);
    fragment.loadingDialog.dismiss();
  }

  @Override
  public void onFail() {
    List<String> productNames = ImDataManager.loadBuyerShapes();
    fragment.applyBuyerShapes(productNames);
    fragment.loadingDialog.dismiss();
  }
}
