/*
 * Handles taps on the order banner set up in HomePage.initBanner; the web page launch is guarded
 * by an emptiness check on its address.
 */
package com.melbeza.steel.home;

import android.text.TextUtils;
import android.view.View;

import com.melbeza.steel.im.web.WebViewActivity;

class OrderBannerClickListener implements View.OnClickListener {
    final HomePage owner;

    OrderBannerClickListener(HomePage owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty("")) {
            WebViewActivity.startWebViewActivity(owner.getContext(), "");
        }
    }
}
