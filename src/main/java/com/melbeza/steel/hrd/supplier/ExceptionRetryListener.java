/*
 * Retries the goods list from an error row: it re-enables load-more, shows the loading state and
 * requests page 1 through the activity the adapter was built with.
 */
package com.melbeza.steel.hrd.supplier;

import com.melbeza.steel.view.ListExceptionView;

class ExceptionRetryListener implements ListExceptionView.OnRefreshListener {
    /**
     * Holder reference
     */
    final SupplierDetailsAdapter.ExceptionViewHolder holder;

    /**
     * Adapter reference
     */
    final SupplierDetailsAdapter adapter;

    ExceptionRetryListener(SupplierDetailsAdapter.ExceptionViewHolder holder, SupplierDetailsAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onRefresh() {
        // The cast requires the adapter's context to be a SupplierDetailsActivity.
        SupplierDetailsActivity context = (SupplierDetailsActivity) adapter.context;
        context.setLoadingMoreEnabled(true);
        context.showLoading();
        context.loadGoods(1);
    }
}
