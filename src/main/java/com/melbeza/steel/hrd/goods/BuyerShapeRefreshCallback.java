/*
 * Handles the buyer shape fetch that checkConcernedGuide starts when a concerned-category change
 * arrived while the guide view was showing.
 */
package com.melbeza.steel.hrd.goods;

import com.melbeza.steel.im.model.IdentityAndShapeInfo;
import com.melbeza.steel.im.tracking.ImDataManager;

import java.util.List;

class BuyerShapeRefreshCallback implements ImDataManager.IdentityShapeListener {
  final ConcernedGoodsFragment fragment;

  BuyerShapeRefreshCallback(ConcernedGoodsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onIdentityLoaded(IdentityAndShapeInfo identityInfo) {
    List<String> productNames = identityInfo.getBuyerShapes();
    // Only a non-empty list swaps the guide for the search list; null or empty keeps the guide on
    // screen.
    if (productNames != null && productNames.size() > 0) {
      fragment.container.removeView(fragment.guideView);
      // With guideView null and searchFragment set, later checkConcernedGuide calls match neither
      // branch and fetch nothing.
      fragment.guideView = null;
      fragment.initSearchFragment();
      fragment.goodsListPresenter.setRecommendationIds(productNames);
      fragment.searchFragment.requestRefresh();
    }
    fragment.loadingDialog.dismiss();
  }

  @Override
  public void onFail() {
    fragment.loadingDialog.dismiss();
  }
}
