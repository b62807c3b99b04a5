/*
 * Pushes the activity's provisions JSON into its web view by calling a page-side JavaScript
 * function. When the stored JSON is missing or too short, it first builds one from the seller and
 * buyer company names.
 */
package com.melbeza.steel.order;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.melbeza.steel.libutils.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

class AdditionalProvisionsFillRunnable implements Runnable {
    final AdditionalProvisionsWebViewActivity activity;

    AdditionalProvisionsFillRunnable(AdditionalProvisionsWebViewActivity additionalProvisionsWebViewActivity) {
        this.activity = additionalProvisionsWebViewActivity;
    }

    @Override
    public void run() {
        // A string of ten characters or fewer, such as "{}", counts as unfilled and is replaced.
        // The replacement is written back to the activity field, so later runs reuse it.
        if (TextUtils.isEmpty(this.activity.additionalJson) || this.activity.additionalJson.length() <= 10) {
            Map<String, Object> tip = new HashMap<>();
            tip.put("sellerCompanyName", this.activity.sellerCompanyName);
            tip.put("buyerCompanyName", this.activity.buyerCompanyName);
            this.activity.additionalJson = JSON.toJSONString(tip);
        }
        LogUtils.debug("setJsFunc additionalProvisionsJson::", this.activity.additionalJson);
        this.activity.webView.loadUrl("javascript:fillInFontWithParam(" + this.activity.additionalJson + ")");
    }
}
