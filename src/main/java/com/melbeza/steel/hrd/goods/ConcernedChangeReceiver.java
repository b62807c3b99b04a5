/*
 * Local broadcast receiver for concerned-category changes. A resumed fragment rechecks its guide
 * at once; otherwise pendingRefresh is set, so the next onResume check takes the refresh branch.
 */
package com.melbeza.steel.hrd.goods;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ConcernedChangeReceiver extends BroadcastReceiver {
  final ConcernedGoodsFragment fragment;

  ConcernedChangeReceiver(ConcernedGoodsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    if (fragment.isResumed()) {
      fragment.checkConcernedGuide();
    } else {
      fragment.pendingRefresh = true;
    }
  }
}
