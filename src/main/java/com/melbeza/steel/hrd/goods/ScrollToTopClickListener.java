/*
 * Back-to-top click: hides the clicked button and jumps the content list to position 0 without
 * animating.
 */
package com.melbeza.steel.hrd.goods;

import android.view.View;

class ScrollToTopClickListener implements View.OnClickListener {
  final GoodsDetailActivity activity;

  ScrollToTopClickListener(GoodsDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    v.setVisibility(View.GONE);
    activity.contentList.scrollToPosition(0);
  }
}
