/*
 * Handles the answer to whether unfollowing a buyer needs user confirmation. A true answer shows a
 * confirm dialog whose listener receives this callback. A false or null answer, and any failure,
 * cancel the follow right away through the manager.
 */
package com.melbeza.steel.areafilter;

import com.melbeza.steel.libutils.net.SimpleResultCallback;
import com.melbeza.steel.libutils.utils.CommonDialog;

class CancelAttentionAlertCallback extends SimpleResultCallback<Boolean> {
    final String buyerId;
    final BuyerAttentionManager manager;

    CancelAttentionAlertCallback(BuyerAttentionManager manager, String buyerId) {
        this.manager = manager;
        this.buyerId = buyerId;
    }

    @Override
    public void onSuccess(Boolean aBoolean) {
        // Closes the loading dialog before the confirm dialog or the cancel request starts.
        manager.loader.dismiss();
        // 需要提醒时先弹确认框，否则直接取消关注
        if (aBoolean != null && aBoolean) {
            CommonDialog.DialogBuilder dialogBuilder = new CommonDialog.DialogBuilder(manager.activity);
            dialogBuilder.setTitle("取消关注")
                    .setMessage("取消后您添加的信息将一并删除")
                    .setCancelText("暂不取消")
                    .setConfirmText("确认取消")
                    .setCallback(new QuoteCancelDialogListener(this));
            CommonDialog commonDialog = dialogBuilder.create(CommonDialog.class);
            commonDialog.show();
        } else {
            manager.cancelAttention(buyerId);
        }
    }

    @Override
    public void onFail(String msg, Boolean errorData) {
        manager.loader.dismiss();
        manager.cancelAttention(buyerId);
    }
}
