/*
 * Receives the buyer auth form, stores it in the presenter's cachedForm, gives it to the optional
 * callback, and saves its content values under the current user id in the company table. A failure
 * only releases the tracked call and never notifies the callback.
 */
package com.melbeza.steel.finance.presenter;

import com.melbeza.imcore.channel.event.IWxCallback;
import com.melbeza.steel.finance.model.BuyerAuthFormModel;
import com.melbeza.steel.libutils.db.CompanyContract;
import com.melbeza.steel.libutils.net.NetCallback;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.DatabaseHelper;

import retrofit2.Call;

class AuthFormCallback extends NetCallback<BuyerAuthFormModel> {
    final BuyerAuthPresenterImpl presenter;
    final IWxCallback callback;
    final Call call;

    AuthFormCallback(BuyerAuthPresenterImpl presenter, Call call, IWxCallback callback) {
        this.presenter = presenter;
        this.call = call;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BuyerAuthFormModel result) {
        presenter.removeCall(this.call);
        // The result is stored even when null, which replaces any earlier form; the database save
        // below is skipped in that case.
        presenter.cachedForm = result;
        if (this.callback != null) {
            this.callback.onSuccess(presenter.cachedForm);
        }
        if (result != null) {
            DatabaseHelper.saveContentValues(presenter.getActivity(), CompanyContract.CompanyUri.uri, AccountHelper.getInstance(presenter.getActivity()).getUserId(), presenter.cachedForm.getContentValues());
        }
    }

    @Override
    public void onFail(String errorCode, BuyerAuthFormModel result) {
        presenter.removeCall(this.call);
    }
}
