/*
 * Click handler that records a search tracking event and starts InquireListSearchActivity from
 * MyInquireActivity. It does not finish the current activity, so it stays in the back stack.
 */
package com.melbeza.steel.hrd.my_inquire;

import android.content.Intent;
import android.view.View;

import com.melbeza.steel.im.tracking.UmengTracker;

class SearchClickListener implements View.OnClickListener {
    final MyInquireActivity activity;

    SearchClickListener(MyInquireActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UmengTracker.trackEvent("询价管理-搜索-点击");
        Intent intent = new Intent(activity, InquireListSearchActivity.class);
        activity.startActivity(intent);
    }

}
