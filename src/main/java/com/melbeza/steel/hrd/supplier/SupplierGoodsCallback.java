/*
 * Applies one page of a supplier's goods to the details screen, for the page number fixed at
 * construction. Page 1 replaces the list; when page 1 is empty, the adapter switches to its empty
 * state and load-more is turned off. Later pages are appended. After a non-empty page, pageIndex
 * becomes the next page. The list then stops loading more when the current page has reached the
 * total pages; otherwise it just marks the load-more as complete. Failures on page 1 show an error
 * state in the adapter, while failures on later pages only complete the load-more.
 */
package com.melbeza.steel.hrd.supplier;

import com.melbeza.steel.hrd.supplier.model.SupplierGoodsInfo;
import com.melbeza.steel.libutils.net.SimpleResultCallback;

class SupplierGoodsCallback extends SimpleResultCallback<SupplierGoodsInfo> {
    final SupplierDetailsActivity supplierDetailsActivity;
    final int page;

    SupplierGoodsCallback(SupplierDetailsActivity activity, int i) {
        supplierDetailsActivity = activity;
        page = i;
    }

    @Override
    public void onSuccess(SupplierGoodsInfo result) {
        if (supplierDetailsActivity.isActivityGone()) {
            return;
        }
        supplierDetailsActivity.loadingDialog.dismiss();
        supplierDetailsActivity.supplierAdapter.setStateNormal();
        if (page == 1) {
            if (result != null && result.getFatherListBean().size() > 0) {
                supplierDetailsActivity.goodsList.clear();
                // Example: page 1 with currentPage 1 and totalPages 3 sets pageIndex to 2 and
                // keeps load-more on, so the next scroll asks for page 2; with totalPages 1,
                // setNoMoreData is called instead.
                supplierDetailsActivity.pageIndex = page + 1;
                supplierDetailsActivity.goodsList.addAll(result.getFatherListBean());
                if (result.getCurrentPage() >= result.getTotalPages()) {
                    supplierDetailsActivity.setNoMoreData();
                } else {
                    supplierDetailsActivity.supplierListView.loadMoreComplete();
                }
            } else {
                supplierDetailsActivity.supplierAdapter.setStateEmpty();
                supplierDetailsActivity.setLoadingMoreEnabled(false);
            }
        } else {
            if (result != null && result.getFatherListBean().size() > 0) {
                supplierDetailsActivity.pageIndex = page + 1;
                supplierDetailsActivity.goodsList.addAll(result.getFatherListBean());
                if (result.getCurrentPage() >= result.getTotalPages()) {
                    supplierDetailsActivity.setNoMoreData();
                } else {
                    supplierDetailsActivity.supplierListView.loadMoreComplete();
                }
            } else {
                // An empty later page leaves pageIndex unchanged, so the next load-more asks for
                // the same page again unless the totals show there is no more data.
                supplierDetailsActivity.supplierListView.loadMoreComplete();
                if (result != null && result.getCurrentPage() >= result.getTotalPages()) {
                    supplierDetailsActivity.setNoMoreData();
                }
            }
        }
        // Reached on every success path, so the adapter is refreshed after both a replacement and
        // an append.
        supplierDetailsActivity.refreshGoodsAdapter();
    }

    @Override
    public void onFail(String error, SupplierGoodsInfo result) {
        if (supplierDetailsActivity.isActivityGone()) {
            return;
        }
        super.onFail(error, result);
        supplierDetailsActivity.loadingDialog.dismiss();
        if (page == 1) {
            supplierDetailsActivity.setLoadingMoreEnabled(false);
            supplierDetailsActivity.supplierAdapter.setStateNetError();
            supplierDetailsActivity.refreshGoodsAdapter();
        } else {
            supplierDetailsActivity.supplierListView.loadMoreComplete();
        }
    }

    @Override
    public void onReqFailure(String errorCode, String errorInfo, SupplierGoodsInfo result) {
        if (supplierDetailsActivity.isActivityGone()) {
            return;
        }
        super.onReqFailure(errorCode, errorInfo, result);
        supplierDetailsActivity.loadingDialog.dismiss();
        if (page == 1) {
            supplierDetailsActivity.setLoadingMoreEnabled(false);
            supplierDetailsActivity.supplierAdapter.setStateReqError(errorInfo);
            supplierDetailsActivity.refreshGoodsAdapter();
        } else {
            supplierDetailsActivity.supplierListView.loadMoreComplete();
        }
    }
}
