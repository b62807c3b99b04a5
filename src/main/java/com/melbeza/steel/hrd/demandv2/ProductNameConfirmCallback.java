/*
 * Dialog button listener for a product name that is not in the offered list. Confirming returns
 * the typed name to the activity with Long.MIN_VALUE and -1 in place of a listed product's values,
 * then logs an Umeng event carrying the name. Cancelling does nothing.
 */
package com.melbeza.steel.hrd.demandv2;

import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.utils.CommonDialog;

import java.util.HashMap;

class ProductNameConfirmCallback implements CommonDialog.ButtonListener {
    final DemandOrderProductNameV2Activity activity;
    final String productName;

    ProductNameConfirmCallback(DemandOrderProductNameV2Activity activity, String productName) {
        this.activity = activity;
        this.productName = productName;
    }

    @Override
    public void onConfirm() {
        activity.returnSelectedProduct(productName, Long.MIN_VALUE, -1/*无type*/);

        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("productName", productName);
        UmengTracker.trackEventWithParams("品名-非标准品名对话框-确定-点击", map);
    }

    @Override
    public void onCancel() {

    }
}
