/*
 * Clickable text span that, when tapped, records a tracking event and opens the buyer card over
 * the host view's activity.
 */
package com.melbeza.steel.im.mine;

import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.melbeza.steel.cache.BuyerCardHelper;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.BaseActivity;

class BusinessCardSpan extends ClickableSpan {

    final BuyerMineView host;

    BusinessCardSpan(BuyerMineView host) {
        this.host = host;
    }

    @Override
    public void onClick(@NonNull View view) {
        UmengTracker.trackEvent("我的-买家-名片-点击");
        // The host's activity field must be a BaseActivity, or this cast throws
        // ClassCastException.
        BuyerCardHelper.showBuyerCard((BaseActivity) host.activity, "", "", "");
    }
}
