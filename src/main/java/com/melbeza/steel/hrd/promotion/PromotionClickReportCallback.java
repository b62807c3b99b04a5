/*
 * Receives the reply to a promotion click report; both the success and failure callbacks ignore
 * it, so the report is fire-and-forget.
 */
package com.melbeza.steel.hrd.promotion;

import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ResultCallback;

final class PromotionClickReportCallback extends ResultCallback<BaseModelIM<String>, String> {

    PromotionClickReportCallback() {
    }

    @Override
    public void onSuccess(String data) {
    }

    @Override
    public void onFail(String message, String data) {
    }
}
