/*
 * Receives the result of the one-item total-count query that GoodsListPresenter.queryTotal sends.
 * On success it passes result.sn to view.showSearchSummary. A request-level failure calls
 * hideError, and a plain failure calls hideLoading. Before delegating to the base class, each
 * transport outcome clears presenter.totalCall, but only when it is the same call object.
 */
package com.melbeza.steel.hrd.goods;

import com.melbeza.steel.hrd.model.SearchGoodsResult;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.SimpleResultCallback;

import retrofit2.Call;
import retrofit2.Response;

class SearchGoodsCallback extends SimpleResultCallback<SearchGoodsResult> {
    final GoodsListPresenter presenter;

    SearchGoodsCallback(GoodsListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(SearchGoodsResult result) {
        presenter.view.showSearchSummary(result.sn);
    }

    @Override
    public void onReqFailure(String errorCode, String desc, SearchGoodsResult result) {
        presenter.view.hideError();
    }

    @Override
    public void onFail(String desc, SearchGoodsResult result) {
        presenter.view.hideLoading();
    }

    @Override
    public void onFailure(Call<BaseModelIM<SearchGoodsResult>> call, Throwable t) {
        // The identity check stops an older query that finishes late from clearing the reference
        // to a newer call started by a later queryTotal.
        if (call == presenter.totalCall) {
            presenter.totalCall = null;
        }
        super.onFailure(call, t);
    }

    @Override
    public void onResponse(Call<BaseModelIM<SearchGoodsResult>> call, Response<BaseModelIM<SearchGoodsResult>> response) {
        // Same identity guard as onFailure, applied to every response before the base class
        // dispatches it.
        if (call == presenter.totalCall) {
            presenter.totalCall = null;
        }
        super.onResponse(call, response);
    }
}
