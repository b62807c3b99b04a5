/*
 * Records a tracking event when the alternate web link on the grab-order detail screen is tapped,
 * then opens a fixed web page in the in-app web view, using the detail screen as the launch
 * context.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import android.view.View;

import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.im.web.WebViewActivity;

class GrabOrderDetailWebLinkAltListener implements View.OnClickListener {

    final GrabOrderDetailActivityV2 grabOrderDetailActivity;

    GrabOrderDetailWebLinkAltListener(GrabOrderDetailActivityV2 grabOrderDetailActivity) {
        this.grabOrderDetailActivity = grabOrderDetailActivity;
    }

    @Override
    public void onClick(View v) {
        // The event is logged before the launch, so it is counted even if starting the web view
        // then fails.
        UmengTracker.trackGrabOrderDetailWebLinkAlt();
        WebViewActivity.LaunchParams launchParams =
                new WebViewActivity.LaunchParams("https://www.melbeza.com/mobile1508751378865.shtml")
                        .withShowMore(false);
        WebViewActivity.startWebView(grabOrderDetailActivity, launchParams);
    }
}
