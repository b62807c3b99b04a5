/*
 * Opens a fixed web page in WebViewActivity from the buyer fragment's activity whenever the view
 * is clicked. The page is titled as the buyer-rights explanation and has the extra-options menu
 * turned off.
 */
package com.melbeza.steel.im.mine;

import android.view.View;

import com.melbeza.steel.im.web.WebViewActivity;

class BuyerRightsClickListener implements View.OnClickListener {
    final BuyerFragment fragment;

    BuyerRightsClickListener(BuyerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        WebViewActivity.LaunchParams param = new WebViewActivity.LaunchParams(
                "https://gz.steelmarket.example/gzl/201812/t20181226_119975.html")
                .withTitle("买家权益说明").withShowMore(false);
        WebViewActivity.start(fragment.getActivity(), param);
    }
}
