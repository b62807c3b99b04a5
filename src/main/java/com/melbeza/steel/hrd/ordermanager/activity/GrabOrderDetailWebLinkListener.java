/*
 * Records a tracking event when the web link on the grab-order detail screen is tapped, then opens
 * a fixed web page in the in-app web view, using the detail screen as the launch context.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import android.view.View;

import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.im.web.WebViewActivity;

class GrabOrderDetailWebLinkListener implements View.OnClickListener {
    final GrabOrderDetailActivityV2 grabOrderDetailActivity;

    GrabOrderDetailWebLinkListener(GrabOrderDetailActivityV2 grabOrderDetailActivity) {
        this.grabOrderDetailActivity = grabOrderDetailActivity;
    }

    @Override
    public void onClick(View v) {
        // This event is the only difference from the alternate link listener, so taps on the two
        // links can be counted apart.
        UmengTracker.trackGrabOrderDetailWebLink();
        WebViewActivity.LaunchParams launchParams =
                new WebViewActivity.LaunchParams("https://www.melbeza.com/mobile1508751378865.shtml")
                        .withShowMore(false);
        WebViewActivity.startWebView(grabOrderDetailActivity, launchParams);
    }
}
