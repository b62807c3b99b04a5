/*
 * Receives the result of the hot-inquiry request started by HotInquirePresenter and, on success,
 * passes the list straight to the presenter's container view. The request-failure, fail and
 * network-failure overrides have empty bodies, so errors leave the view unchanged.
 */
package com.melbeza.steel.home.data;

import com.melbeza.steel.home.model.HotInquireModelList;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ResultCallback;

import retrofit2.Call;

class HotInquireCallback extends ResultCallback<BaseModelIM<HotInquireModelList>, HotInquireModelList> {

    final HotInquirePresenter presenter;

    HotInquireCallback(HotInquirePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(HotInquireModelList hotInquireModelList) {
        presenter.container.bindData(hotInquireModelList);
    }

    @Override
    public void onReqFailure(String errCode, String errMsg, HotInquireModelList response) {

    }

    @Override
    public void onFail(String msg, HotInquireModelList response) {

    }

    @Override
    public void onFailure(Call<BaseModelIM<HotInquireModelList>> call, Throwable t) {

    }
}
