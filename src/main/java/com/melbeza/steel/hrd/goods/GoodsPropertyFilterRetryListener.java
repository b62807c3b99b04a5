/*
 * Retry handler for the property filter's exception view: it hides the error, shows progress and
 * resubmits the parameters, in that order.
 */
package com.melbeza.steel.hrd.goods;

import com.melbeza.steel.view.ListExceptionView;

class GoodsPropertyFilterRetryListener implements ListExceptionView.OnRefreshListener{

    final GoodsPropertyFilterView view;

    GoodsPropertyFilterRetryListener(GoodsPropertyFilterView view) {
        this.view = view;
    }

    @Override
    public void onRefresh() {
        view.hideErrorView();
        view.showProgress();
        view.submitParams();
    }
}
