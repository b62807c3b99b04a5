/*
 * Retrofit callback for a request whose reply is not used. Both a response and a failure are
 * ignored, so nothing on the screen changes either way.
 */
package com.melbeza.steel.hrd.supplier;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class EmptyResponseCallback implements Callback<ResponseBody> {
    final SupplierDetailsActivity supplierDetailsActivity;

    EmptyResponseCallback(SupplierDetailsActivity activity) {
        supplierDetailsActivity = activity;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // 什么都不需要做
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // 什么都不需要做
    }
}
