/*
 * Refresh handler for the activity's exception view: a retry calls the presenter's openChat and
 * then refreshEvaluates, in that order.
 */
package com.melbeza.steel.hrd.goods;

import com.melbeza.steel.view.ListExceptionView;

class RetryExceptionListener implements ListExceptionView.OnRefreshListener {
  final GoodsDetailActivity activity;

  RetryExceptionListener(GoodsDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onRefresh() {
    activity.presenter.openChat();
    activity.presenter.refreshEvaluates();
  }
}
