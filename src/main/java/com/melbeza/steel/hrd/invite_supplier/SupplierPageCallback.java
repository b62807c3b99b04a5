/*
 * Handles one page of the my-supplier list request. It sets the load-more footer, replaces the
 * list for page 1 or merges later pages into it, and advances the fragment's next page number.
 * Failures reset the footer, and they bring up the full error view only while the list is empty.
 * Both transport hooks clear the fragment's pending call when it is this call, before the base
 * class handles the result.
 */
package com.melbeza.steel.hrd.invite_supplier;

import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.melbeza.steel.hrd.invite_supplier.model.SupplierInfo;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.model.ListModel;
import com.melbeza.steel.libutils.net.ResultCallback;
import com.melbeza.steel.libutils.utils.SystemUtils;

import java.util.List;

class SupplierPageCallback
        extends ResultCallback<BaseModelIM<ListModel<SupplierInfo>>, ListModel<SupplierInfo>> {

    final MySupplierFragment2 activity;
    /**
     * The page this request asked for, counted from 1; page 1 replaces the list.
     */
    final int page;

    SupplierPageCallback(MySupplierFragment2 activity, int page) {
        super();
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onSuccess(ListModel<SupplierInfo> ret) {
        activity.hideProgress();
        activity.recyclerView.refreshComplete();

        if (ret != null) {
            int totalPage = ret.getTotalPage();
            // Example with totalPage 3: page 3 shows the end footer. A single-page result at page
            // 1 keeps the normal footer.
            if (this.page >= totalPage && this.page != 1) {
                RecyclerViewStateUtils.setFooterViewState(activity.recyclerView, LoadingFooter.State.TheEnd);
            } else {
                RecyclerViewStateUtils.setFooterViewState(activity.recyclerView, LoadingFooter.State.Normal);
            }

            List<SupplierInfo> suppliers = ret.getData();
            // An empty later page leaves the list and the page number unchanged; only an empty
            // first page clears the list and shows the no-data state.
            if (suppliers == null || suppliers.size() == 0) {
                if (this.page == 1) {
                    activity.suppliers.clear();
                    activity.wrapperAdapter.notifyDataSetChanged();
                    activity.showNoData();
                }
            } else {
                // Distances are set on the new page before merging, so the merged rows already
                // carry them.
                if (activity.location != null) {
                    SupplierAdapter.calculateDistances(activity.location, suppliers);
                }

                if (this.page == 1) {
                    activity.suppliers.clear();
                    activity.suppliers.addAll(suppliers);
                } else {
                    SystemUtils.addAllIfAbsent(activity.suppliers, suppliers);
                }

                activity.adapter.setSuppliers(activity.suppliers);
                activity.wrapperAdapter.notifyDataSetChanged();
                activity.showRecyclerView();
                // Advances only on a non-empty page; for example, after page 2 loads, the next
                // onBottom asks for page 3.
                activity.currentPage = this.page + 1;
            }
        } else {
            RecyclerViewStateUtils.setFooterViewState(activity.recyclerView, LoadingFooter.State.Normal);
            if (this.page == 1) {
                activity.suppliers.clear();
                activity.wrapperAdapter.notifyDataSetChanged();
                activity.showNoData();
            }
        }
    }

    @Override
    public void onFailure(retrofit2.Call<BaseModelIM<ListModel<SupplierInfo>>> call, Throwable t) {
        // The reference is cleared only while it still points at this call, so a newer request
        // started in the meantime is kept.
        if (activity.call == call) {
            activity.call = null;
        }

        super.onFailure(call, t);
    }

    @Override
    public void onResponse(retrofit2.Call<BaseModelIM<ListModel<SupplierInfo>>> call,
                           retrofit2.Response<BaseModelIM<ListModel<SupplierInfo>>> response) {
        if (activity.call == call) {
            activity.call = null;
        }

        super.onResponse(call, response);
    }

    @Override
    public void onFail(String errorCode, ListModel<SupplierInfo> errorData) {
        activity.recyclerView.refreshComplete();
        RecyclerViewStateUtils.setFooterViewState(activity.recyclerView, LoadingFooter.State.Normal);
        activity.hideProgress();

        // While rows are on screen, the base class reports the failure and the list stays; with no
        // rows, the error view takes over, with false here and true for request failures.
        if (activity.suppliers.isEmpty()) {
            activity.showErrorState(false);
        } else {
            super.onFail(errorCode, errorData);
        }
    }

    @Override
    public void onReqFailure(String errorCode, String errorMessage, ListModel<SupplierInfo> errorData) {
        activity.recyclerView.refreshComplete();
        RecyclerViewStateUtils.setFooterViewState(activity.recyclerView, LoadingFooter.State.Normal);
        activity.hideProgress();

        if (activity.suppliers.isEmpty()) {
            activity.showErrorState(true);
        } else {
            super.onFail(errorMessage, errorData);
        }
    }
}
