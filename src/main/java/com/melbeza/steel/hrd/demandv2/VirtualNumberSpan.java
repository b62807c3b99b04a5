/*
 * Clickable text span for the virtual-number help. A tap logs an Umeng event and shows
 * VirtualNumTipsDialogFragment through the activity's support fragment manager under the tag
 * "virtulNumTips", which can later be used to find it.
 */
package com.melbeza.steel.hrd.demandv2;

import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.melbeza.steel.hrd.demandv2.view.VirtualNumTipsDialogFragment;
import com.melbeza.steel.im.tracking.UmengTracker;

class VirtualNumberSpan extends ClickableSpan {
    final DemandOrderOtherSettingV2Activity activity;

    VirtualNumberSpan(DemandOrderOtherSettingV2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(@NonNull View widget) {
        UmengTracker.trackEvent("发询价-更多设置-虚拟号码问号-点击");
        VirtualNumTipsDialogFragment dialog = new VirtualNumTipsDialogFragment();
        dialog.show(activity.getSupportFragmentManager(), "virtulNumTips");
    }
}
