/*
 * Handles the two buttons of the publish-to-hall prompt. Cancel only records an analytics event,
 * while confirm records one and asks the hosting activity to move the inquiry to the public hall.
 */
package com.melbeza.steel.hrd.my_inquire;

import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.utils.CommonDialog;

class CancelQuoteCallback implements CommonDialog.ButtonListener {
    final PublishQuotePromptListener parent;

    CancelQuoteCallback(PublishQuotePromptListener parent) {
        this.parent = parent;
    }

    @Override
    public void onCancel() {
        UmengTracker.trackEvent("买家-询价单详情-立即公开-取消—点击");
    }

    @Override
    public void onConfirm() {
        UmengTracker.trackEvent("买家-询价单详情-立即公开-好的—点击");
        InquireInfoAndQuoteActivity act = (InquireInfoAndQuoteActivity) parent.holder.adapter.activity;
        act.changeToPublicHall(new HideLoadingCallback(this));
    }
}
