/*
 * Button listener for the failure dialog: confirming finishes the activity held by the presenter,
 * and cancelling does nothing.
 */
package com.melbeza.steel.finance.presenter;

import com.melbeza.steel.libutils.utils.CommonDialog;

/**
 * 失败提示弹窗的按钮回调，确认后关闭页面
 */
class ResultDialogCallback implements CommonDialog.ButtonListener {

    final OrdinaryOpenResultCallback owner;

    ResultDialogCallback(OrdinaryOpenResultCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        owner.presenter.activity.finish();
    }

    @Override
    public void onCancel() {

    }
}
