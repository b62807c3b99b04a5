/*
 * Button handler on ConcernedGoodsFragment's guide view: it records a tracking event and opens
 * CategoryBigChoiceActivity from the fragment's activity with "buyer", -1 and true.
 */
package com.melbeza.steel.hrd.goods;

import android.view.View;

import com.melbeza.steel.im.login.CategoryBigChoiceActivity;
import com.melbeza.steel.im.tracking.UmengTracker;

class OpenCategoryChoiceClickListener implements View.OnClickListener {
  final ConcernedGoodsFragment fragment;

  OpenCategoryChoiceClickListener(ConcernedGoodsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    UmengTracker.trackConcernedGuideClick();
    CategoryBigChoiceActivity.startFromMain(fragment.getActivity(), "buyer", -1, true);
  }
}
