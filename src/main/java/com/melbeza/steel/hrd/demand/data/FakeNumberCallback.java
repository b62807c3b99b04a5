/*
 * Handles the reply to the virtual-number request that FakeNumberHelper.requestFakeNumber sends.
 * When the reply has a non-empty number it opens the call dialog; an empty reply or a request
 * failure shows a toast, and a network failure goes to the base class. Each path first asks the
 * host's resetTouchState(); when that returns true, the callback returns at once and the loader is
 * not dismissed.
 */
package com.melbeza.steel.hrd.demand.data;

import android.text.TextUtils;

import com.melbeza.steel.cache.LoadingDialogHelper;
import com.melbeza.steel.hrd.demand.model.FakeNumberInfo;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ResultCallback;
import com.melbeza.steel.libutils.utils.ToastUtils;

final class FakeNumberCallback extends ResultCallback<BaseModelIM<FakeNumberInfo>, FakeNumberInfo> {

    final LoadingDialogHelper loader;
    final BaseActivity host;

    FakeNumberCallback(final BaseActivity host, final LoadingDialogHelper loader) {
        this.host = host;
        this.loader = loader;
    }

    @Override
    public void onSuccess(FakeNumberInfo data) {
        if (host.resetTouchState()) {
            return;
        }
        loader.dismiss();
        // A null reply and one with an empty number are treated the same way, as a failure.
        if (data != null && !TextUtils.isEmpty(data.getPhonex())) {
            FakeNumberHelper.showFakeNumberDialog(host, data.getPhonex());
        } else {
            ToastUtils.showToastOnce(host, "获取虚拟号失败");
        }
    }

    @Override
    public void onReqFailure(String code, String msg, FakeNumberInfo data) {
        if (host.resetTouchState()) {
            return;
        }
        ToastUtils.showToastOnce(host, "虚拟号获取失败，请重试");
        loader.dismiss();
    }

    @Override
    public void onFail(String error, FakeNumberInfo data) {
        if (host.resetTouchState()) {
            return;
        }
        super.onFail(error, data);
        loader.dismiss();
    }

}
