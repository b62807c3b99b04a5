/*
 * Receives the existing-order lookup for the pay-material page. It saves the result on the
 * activity and picks the page mode before setupTitlebar builds the title bar. A non-empty
 * attachment path or account name switches actionType to "action_edit", and
 * OrderPayMaterialBackListener then treats back as a plain finish.
 */
package com.melbeza.steel.order;

import android.text.TextUtils;

import com.melbeza.steel.libutils.utils.ToastUtils;
import com.melbeza.steel.order.model.OrderServicePayInfo;
import com.melbeza.steel.order.loader.ServicePayRequest;

class OrderPayMaterialSelectCallback implements ServicePayRequest.ExistingOrderListener{
    final OrderPayMaterialActivity activity;
    OrderPayMaterialSelectCallback(OrderPayMaterialActivity activity){
        this.activity = activity;
    }

    @Override
    public void onExistingOrderLoaded(OrderServicePayInfo.ExistingOrder existingOrder) {
        // A null result keeps the earlier existingOrder and actionType, but still sets up the
        // title bar.
        if (existingOrder != null) {
            activity.existingOrder = existingOrder;
            //附件url
            String url = "";
            // Only the first attachment's path is read; a null or empty list leaves url empty.
            if (activity.existingOrder.getAttachmentList() != null && activity.existingOrder.getAttachmentList().size() > 0) {
                url = activity.existingOrder.getAttachmentList().get(0).getFilePath();
            }
            //付款账户名称
            String account = activity.existingOrder.getPayInfoName();

            // 存在图片或账号信息时进入编辑状态
            if (!TextUtils.isEmpty(url) || !TextUtils.isEmpty(account)) {
                activity.actionType = "action_edit";
            }
        }

        activity.setupTitlebar();
    }

    @Override
    public void onExistingOrderFail(String errorMsg) {
        // A failure with no earlier data shows a toast and skips setupTitlebar; with earlier data the
        // page initializes from that data.
        if (activity.existingOrder == null){
            ToastUtils.showToastOnce(activity, "数据异常，请重试");
        }else {
            activity.setupTitlebar();
        }
    }
}
