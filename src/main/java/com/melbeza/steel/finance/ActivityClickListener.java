/*
 * Click listener that, on any click of its view, opens the customer service chat through
 * CustomerServiceHelper for the activity it was built with.
 */
package com.melbeza.steel.finance;

import android.app.Activity;
import android.view.View;

// 客服按钮点击监听器
  final class ActivityClickListener implements View.OnClickListener {

    final Activity activity;

    ActivityClickListener(final Activity activity) {
      this.activity = activity;
    }

    @Override
    public void onClick(final View view) {

      CustomerServiceHelper.openCustomerServiceChat(this.activity);
    }
  }
