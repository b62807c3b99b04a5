/*
 * Handles the submit response of OrdinaryOpenPresenterImpl: it clears the pending request, hides
 * loading, then shows success, a toast, or a dialog whose confirm closes the page.
 */
package com.melbeza.steel.finance.presenter;

import com.melbeza.steel.R;
import com.melbeza.steel.finance.model.OrdinaryOpenResultModel;
import com.melbeza.steel.libutils.net.SimpleResultCallback;
import com.melbeza.steel.libutils.utils.ToastUtils;

/**
 * 结果回调
 */
class OrdinaryOpenResultCallback extends SimpleResultCallback<OrdinaryOpenResultModel> {

    final OrdinaryOpenPresenterImpl presenter;

    OrdinaryOpenResultCallback(OrdinaryOpenPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(OrdinaryOpenResultModel result) {
        // Cleared first so cancelRequest no longer targets a finished call.
        presenter.request = null;
        presenter.view.hideLoading();
        if (result.isBusinessStatus()) {
            presenter.view.showSuccess();
        } else {
            // A failed captcha check or a logged-out state gets a toast; otherwise the message
            // appears in a dialog whose confirm finishes the activity.
            if (!result.isCheckCaptcha() || !result.isLogin()) {
                ToastUtils.showToastOnce(presenter.activity, result.getMsg());
            } else {
                if (!result.isBusinessStatus()) {
                    onFailDailog(presenter.activity, null
                            , result.getMsg(), presenter.activity.getResources().getString(R.string.already_know)
                            , null, new ResultDialogCallback(this));
                }
            }
        }
    }


    @Override
    public void onFail(String status, OrdinaryOpenResultModel data) {
        // Base failure handling runs first, then loading is hidden and the pending request cleared
        // as on success.
        super.onFail(status, data);
        presenter.view.hideLoading();
        presenter.request = null;
    }
}
