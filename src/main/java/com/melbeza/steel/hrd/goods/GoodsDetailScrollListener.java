/*
 * Scroll listener for the goods detail list that acts whenever scrolling stops. When the last row
 * is visible it shows the back-to-top button, provided the list itself is visible, and otherwise
 * hides the button. It shows the bottom tab near the end only once both models are loaded. It also
 * finishes a deferred jump: the first idle state with scrollPending set clears the flag and
 * scrolls to pendingPosition.
 */
package com.melbeza.steel.hrd.goods;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class GoodsDetailScrollListener extends RecyclerView.OnScrollListener {
  final GoodsDetailActivity activity;

  GoodsDetailScrollListener(GoodsDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
  }

  @Override
  public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    if (newState == RecyclerView.SCROLL_STATE_IDLE){
      int lastVisiblePos = activity.layoutManager.findLastVisibleItemPosition();
      if (lastVisiblePos == activity.adapter.getItemCount() - 1){
        if (recyclerView.getVisibility() == View.VISIBLE) {
          activity.backTopButton.show();
        }
      } else {
        activity.backTopButton.hide();
      }
      // For example, with 8 rows a last visible position of 5 or more qualifies.
      if (lastVisiblePos >= activity.adapter.getItemCount() - 3
          && activity.goodsModel != null && activity.supplierModel != null) {
        activity.bottomTab.setVisibility(View.VISIBLE);
      } else {
        activity.bottomTab.setVisibility(View.GONE);
      }
    }


    if (activity.scrollPending && newState == RecyclerView.SCROLL_STATE_IDLE) {
      activity.scrollPending = false;
      activity.scrollToPosition(recyclerView, activity.pendingPosition);

    }
  }
}
