/*
 * Layout-change listener that places GoodsDetailActivity's guide image relative to the evaluate
 * row, which it reads as the layout manager's third attached child. Once the offset is positive,
 * it sets the image's top margin, may show the guide tail and store the guide preference, then
 * removes itself so this runs once.
 */
package com.melbeza.steel.hrd.goods;

import android.view.View;
import android.widget.RelativeLayout;

import com.melbeza.steel.hrd.goods.view.EvaluateView;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.utils.SystemUtils;

class EvaluateLayoutListener implements View.OnLayoutChangeListener {
  final GoodsDetailActivity activity;
  final View targetView;

  EvaluateLayoutListener(GoodsDetailActivity activity, View targetView) {
    this.activity = activity;
    this.targetView = targetView;
  }

  @Override
  public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
    View evaluateView = activity.layoutManager.getChildAt(2);
    // Returns early until the third attached child is an EvaluateView; the listener stays
    // registered meanwhile.
    if (evaluateView == null || !(evaluateView instanceof EvaluateView)) {
      return;
    }
    int bottomGap = evaluateView.getTop() + SystemUtils.pxToDp(38) - SystemUtils.pxToDp(139);
    // A gap of zero or less leaves the listener in place, so it tries again on the next layout.
    if (bottomGap > 0) {
      RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.guideImage
          .getLayoutParams();
      params.topMargin = bottomGap;
      activity.guideImage.setLayoutParams(params);
      // For example, bottomGap 600 and a measured height of 100 give 600 - 535 + 200 = 265, so the
      // tail is shown.
      int tailGap = bottomGap - 535 + evaluateView.getMeasuredHeight() * 2;
      if (tailGap > 0) {
        activity.guideGoodsTail.setVisibility(View.VISIBLE);
        PreferenceStore.getDefaultInstanceCompat(activity).putBoolean(
            "is_close_goods_detail_guide", true);
      }
      targetView.removeOnLayoutChangeListener(this);
    }
  }
}
