/*
 * Delivers one page of supplier search results to the manager's SortType listener. On success it
 * first fills in each supplier's distance from the point the search was made with, then passes the
 * page and result on. Transport failures show a network error and request failures a request
 * error.
 */
package com.melbeza.steel.hrd.supplier.area;

import com.amap.api.location.DPoint;
import com.melbeza.steel.hrd.supplier.model.SupplierRecommendResult;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ResultCallback;

class SupplierSearchCallback extends ResultCallback<BaseModelIM<SupplierRecommendResult>, SupplierRecommendResult> {
    final DPoint point;
    final int page;
    final SupplierSearchManager manager;

    SupplierSearchCallback(SupplierSearchManager manager, DPoint point, int page) {
        this.manager = manager;
        this.point = point;
        this.page = page;
    }

    @Override
    public void onSuccess(SupplierRecommendResult result) {
        // Distances are computed only when there is at least one supplier and a search point. A
        // null result is not forwarded to the listener at all.
        if (result == null || result.getSuppliers() == null || result.getSuppliers().size() <= 0 || point == null) {

        } else {
            manager.calculateDistances(point, result.getSuppliers());
        }
        if (manager.listener == null || result == null) {
            return;
        } else {
            manager.listener.onRecommendResult(page, result);
        }
    }

    @Override
    public void onFail(String code, SupplierRecommendResult result) {
        super.onFail(code, result);
        if (manager.listener != null) {
            manager.listener.showNetError();
        }
    }

    @Override
    public void onReqFailure(String errCode, String errMsg, SupplierRecommendResult result) {
        if (manager.listener != null) {
            manager.listener.showRepError();
        }
    }

}
