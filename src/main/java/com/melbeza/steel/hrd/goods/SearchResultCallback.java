/*
 * Retrofit callback for the presenter's goods search, and successful results go to handleResult.
 * Before the base class handles a response or failure, the presenter's activeCall is cleared when
 * it is this call. Server logic errors and other failures update the view according to whether
 * goodsList is empty.
 */
package com.melbeza.steel.hrd.goods;

import com.melbeza.steel.hrd.model.SearchGoodsResult;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.SimpleResultCallback;

import retrofit2.Call;
import retrofit2.Response;

// search list callback
class SearchResultCallback extends SimpleResultCallback<SearchGoodsResult> {
    final GoodsListPresenter presenter;

    SearchResultCallback(GoodsListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(SearchGoodsResult result) {
        presenter.handleResult(result);
    }

    @Override
    public void onFailure(Call<BaseModelIM<SearchGoodsResult>> call, Throwable t) {
        // The identity check leaves activeCall alone when a newer call has replaced it, so only
        // the finishing call clears itself.
        if (call == presenter.activeCall) {
            presenter.activeCall = null;
        }
        super.onFailure(call, t);
    }

    @Override
    public void onResponse(Call<BaseModelIM<SearchGoodsResult>> call, Response<BaseModelIM<SearchGoodsResult>> response) {
        // Done before super.onResponse, which dispatches to onSuccess or the error hooks, so those
        // see activeCall already cleared.
        if (call == presenter.activeCall) {
            presenter.activeCall = null;
        }
        super.onResponse(call, response);
    }

    @Override
    public void onReqFailure(String code, String msg, SearchGoodsResult data) {
        // Server logic error: the state shown depends on whether the list already has data
        if (presenter.goodsList.isEmpty()) {
            presenter.view.showEmpty();
        } else {
            presenter.view.hideEmpty();
        }
    }

    @Override
    public void onFail(String code, SearchGoodsResult data) {
        if (presenter.goodsList.isEmpty()) {
            presenter.view.showLoadingMore();
        } else {
            presenter.view.hideError();
        }
    }
}
