/*
 * Shows or hides the create screen's voice-order entry based on a switch value. "A" shows it,
 * records an analytics event and sets a tracking code on the presenter; any other value or a
 * failure hides it. Both callbacks return early once the activity is destroyed, so views of a dead
 * activity are never touched.
 */
package com.melbeza.steel.hrd.demandv2;

import android.view.View;

import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ResultCallback;
import com.melbeza.steel.im.tracking.UmengTracker;

class PriceInquiryCallback extends ResultCallback<BaseModelIM<String>, String> {

    final DemandOrderCreateV2Activity activity;

    @Override
    public void onSuccess(String result) {
        if (this.activity.isActivityDestroyed()) {
            return;
        }

        // Only the exact value "A" enables voice ordering; null or any other value hides the
        // entry.
        if (result != null && "A".equals(result)) {
            UmengTracker.trackEvent("发布询价单-登录态带语音询价-访问量");
            activity.voiceOrderView.setVisibility(View.VISIBLE);

            // The tracking code is set only when the presenter is the concrete
            // DemandOrderPresenter type.
            if (activity.presenter != null && activity.presenter instanceof DemandOrderPresenter) {
                ((DemandOrderPresenter) activity.presenter).setPsaCode("A2.a550.1.1");
            }
        } else {
            activity.voiceOrderView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFail(String statusCode, String message) {
        if (this.activity.isActivityDestroyed()) {
            return;
        }
        activity.voiceOrderView.setVisibility(View.GONE);
    }

    PriceInquiryCallback(DemandOrderCreateV2Activity activity) {
        super();
        this.activity = activity;
    }
}
