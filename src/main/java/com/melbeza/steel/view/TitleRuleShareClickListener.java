/*
 * Creates TitleRuleView's ShareHelper on the first tap and stores it on the view for later taps.
 * It then records the tap with UmengTracker and shows the share menu, so the helper exists before
 * showShareMenu runs.
 */
package com.melbeza.steel.view;

import android.view.View;

import com.melbeza.steel.im.tracking.ShareHelper;
import com.melbeza.steel.im.tracking.UmengTracker;

/**
 * 分享按钮点击监听
 */
class TitleRuleShareClickListener implements View.OnClickListener {

    final TitleRuleView titleRuleView;

    TitleRuleShareClickListener(TitleRuleView parent) {
        this.titleRuleView = parent;
    }

    @Override
    public void onClick(View v) {
        if (this.titleRuleView.shareHelper == null) {
            this.titleRuleView.shareHelper = new ShareHelper(this.titleRuleView.getContext());
        }
        UmengTracker.trackEvent("屏幕格尺-分享-点击");
        this.titleRuleView.showShareMenu();
    }

}
