package com.melbeza.steel.home.widget;

import com.melbeza.steel.hrd.ordermanager.model.PublicOrderInfo;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ResultCallback;

import java.util.List;

import retrofit2.Call;

/**
 * Every outcome that reaches the widget clears listCall first, so onModuleDestroy() never cancels a call that
 * has already finished.
 */
class OrderListCallback extends ResultCallback<BaseModelIM<List<PublicOrderInfo>>, List<PublicOrderInfo>> {
    final OrderListWidget widget;

    OrderListCallback(OrderListWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onSuccess(List<PublicOrderInfo> data) {
        widget.listCall = null;
        widget.onDataLoaded(data);
    }

    @Override
    public void onFail(String code, List<PublicOrderInfo> data) {
        widget.listCall = null;
        widget.showLoadError();
    }

    @Override
    public void onFailure(Call<BaseModelIM<List<PublicOrderInfo>>> call, Throwable t) {
        // A cancelled call, such as one cancelled from onModuleDestroy(), is dropped without touching the
        // widget.
        if (call.isCanceled()) return;
        super.onFailure(call, t);
    }

    @Override
    public void onReqFailure(String code, String message, List<PublicOrderInfo> data) {
        // A request failure goes on to the widget's loadMore instead of showing the load error.
        widget.listCall = null;
        widget.loadMore();
    }
}
