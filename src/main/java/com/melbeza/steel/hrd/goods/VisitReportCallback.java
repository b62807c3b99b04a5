/*
 * Callback for the visit report sent by reportVisit; both success and failure are ignored, so the
 * report never changes presenter or view state.
 */
package com.melbeza.steel.hrd.goods;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class VisitReportCallback implements Callback<ResponseBody> {
    final GoodsDetailPresenter presenter;

    VisitReportCallback(GoodsDetailPresenter presenter) { this.presenter = presenter; }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {}

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {}
}
