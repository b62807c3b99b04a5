/*
 * Click handler that builds WebViewActivity launch parameters for a fixed help page, with a set
 * title and the more option turned off, and starts the web view from the fragment's activity.
 */
package com.melbeza.steel.im.mine;

import android.view.View;

import com.melbeza.steel.im.web.WebViewActivity;

class SellerRightsClickListener implements View.OnClickListener {
    final SellerIdentityFragment fragment;

    SellerRightsClickListener(SellerIdentityFragment f) {
        this.fragment = f;
    }

    @Override
    public void onClick(View v) {
        WebViewActivity.LaunchParams params = new WebViewActivity.LaunchParams("https://help.example/gzl/201812/t20181227_119981.html")
                .withTitle("卖家权益说明").withShowMore(false);
        WebViewActivity.start(fragment.getActivity(), params);
    }
}
