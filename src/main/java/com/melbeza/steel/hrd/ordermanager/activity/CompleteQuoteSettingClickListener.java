/*
 * Click handler that records an analytics event and then opens InvitedSettingActivity. It reaches
 * the hosting fragment through the MyOrderedDemandCallback that created it, and uses that fragment
 * to start the screen.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import android.content.Intent;
import android.view.View;

import com.melbeza.steel.im.mine.InvitedSettingActivity;
import com.melbeza.steel.im.tracking.UmengTracker;

class CompleteQuoteSettingClickListener implements View.OnClickListener {
    final MyOrderedDemandCallback parent;

    CompleteQuoteSettingClickListener(MyOrderedDemandCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        UmengTracker.trackEvent("报价管理-去完善-点击");
        Intent intent = new Intent(parent.fragment.getActivity(), InvitedSettingActivity.class);
        parent.fragment.startActivity(intent);
    }
}
