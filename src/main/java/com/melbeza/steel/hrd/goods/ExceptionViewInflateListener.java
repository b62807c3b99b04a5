/*
 * Captures the view inflated from a ViewStub as GoodsDetailActivity.exceptionView, so the activity
 * holds that reference only after the stub has been inflated.
 */
package com.melbeza.steel.hrd.goods;

import android.view.View;
import android.view.ViewStub;

import com.melbeza.steel.view.ListExceptionView;

class ExceptionViewInflateListener implements ViewStub.OnInflateListener {
  final GoodsDetailActivity activity;

  ExceptionViewInflateListener(GoodsDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onInflate(ViewStub stub, View view) {
    activity.exceptionView = (ListExceptionView) view;
  }
}
