/*
 * Clickable text span that records a link-click event for the two host activity types it knows. It
 * then requests a virtual number, passing sourceTag as the number to call and targetId as the
 * demand id, and it keeps the link color but draws no underline.
 */
package com.melbeza.steel.hrd.demand.data;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.melbeza.steel.hrd.ordermanager.activity.GrabOrderDetailActivityV2;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.rn.ReactPageActivity;

final class TrackingClickSpan extends ClickableSpan {

    final String sourceTag;
    final String targetId;
    final BaseActivity hostActivity;

    TrackingClickSpan(final BaseActivity host, final String sourceTag, final String targetId) {
        hostActivity = host;
        this.sourceTag = sourceTag;
        this.targetId = targetId;
    }

    @Override
    public void onClick(View view) {
        if (hostActivity instanceof GrabOrderDetailActivityV2) {
            UmengTracker.trackGrabOrderDetailLinkClick();
        } else if (hostActivity instanceof ReactPageActivity) {
            UmengTracker.trackReactPageLinkClick();
        }
        // The empty tag clears trackingTag, so a confirm tap in the dialog records no event.
        FakeNumberHelper.requestFakeNumber(hostActivity, sourceTag, targetId, "");
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }

}
