/*
 * Button callbacks for a CommonDialog on a CompanyNameStateView. Each button logs a tracking
 * event, and onConfirm also opens a chat from the view's context with AppConstants.ENV_KEY_1 and
 * "买家专线".
 */
package com.melbeza.steel.finance.view;

import com.melbeza.steel.im.chat.ChatActivity;
import com.melbeza.steel.im.tracking.AppConstants;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.utils.CommonDialog;

class CompanyNameErrorDialogCallback implements CommonDialog.ButtonListener {
    final CompanyNameStateView companyNameView;

    CompanyNameErrorDialogCallback(CompanyNameStateView companyNameView) {
        this.companyNameView = companyNameView;
    }

    @Override
    public void onConfirm() {
        UmengTracker.trackEvent("企业名称有误弹窗-我知道了-点击");
        ChatActivity.startChat(companyNameView.getContext(), AppConstants.ENV_KEY_1, "买家专线");
    }

    @Override
    public void onCancel() {
        UmengTracker.trackEvent("企业名称有误弹窗-联系客服-点击");
    }
}
