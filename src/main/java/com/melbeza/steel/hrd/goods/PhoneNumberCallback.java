/*
 * Handles the phone-number reply from callSupplier. A non-empty number opens the call dialog,
 * while a failure or an empty number shows the same one-time toast.
 */
package com.melbeza.steel.hrd.goods;

import android.text.TextUtils;

import com.melbeza.steel.cache.PhoneCallHelper;
import com.melbeza.steel.libutils.net.SimpleResultCallback;
import com.melbeza.steel.libutils.utils.ToastUtils;

class PhoneNumberCallback extends SimpleResultCallback<String> {
    final GoodsDetailPresenter presenter;

    PhoneNumberCallback(GoodsDetailPresenter presenter) { this.presenter = presenter; }

    @Override
    public void onFail(String s, String data) {
        // showEvaluates runs first on both outcomes.
        presenter.view.showEvaluates();
        ToastUtils.showToastOnce(presenter.activity, "手机号获取失败，请重试");
    }

    @Override
    public void onSuccess(String s) {
        presenter.view.showEvaluates();
        if (!TextUtils.isEmpty(s)) {
            PhoneCallHelper.showCallDialog(s, presenter.activity);
        } else {
            ToastUtils.showToastOnce(presenter.activity, "手机号获取失败，请重试");
        }
    }
}
