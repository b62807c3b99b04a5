/*
 * Sets the detail screen's title from how far its content has scrolled. Up to 80dp the title is
 * cleared; past that, it shows the quote-detail or inquiry-detail title depending on whether the
 * quote aggregate is empty.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;

import com.melbeza.steel.libutils.utils.DensityUtils;

class TitleScrollListener implements View.OnScrollChangeListener {
    final GrabOrderDetailActivityV2 activity;

    TitleScrollListener(GrabOrderDetailActivityV2 binding) {
        activity = binding;
    }

    @SuppressLint("NewApi")
    @Override
    public void onScrollChange(View v, int scrollX, int scrollY,
                               int oldScrollX, int oldScrollY) {
        String titleText = activity.titleBar.getTitle();
        // The 80dp limit is converted to pixels on each event, and setTitle is called only when
        // the text would change, so repeated scroll events do not reset the title.
        if (scrollY > DensityUtils.dp2px(activity, 80f)) {
            if (activity.isQuoteAggregateEmpty()) {
                if (!"询价单详情".equals(titleText)) {
                    activity.titleBar.setTitle("询价单详情");
                }
            } else if (!"报价单详情".equals(titleText)) {
                activity.titleBar.setTitle("报价单详情");
            }
        } else {
            if (!TextUtils.isEmpty(titleText)) {
                activity.titleBar.setTitle("");
            }
        }
    }
}
