/*
 * Forwards an XRecyclerView's pull-to-refresh and load-more callbacks to QuotationTaskActivity's
 * refreshTasks and loadNextPage methods.
 */
package com.melbeza.steel.order;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

class QuotationTaskRefreshListener implements XRecyclerView.LoadingListener {
	final QuotationTaskActivity activity;

	QuotationTaskRefreshListener(QuotationTaskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore() {
		activity.loadNextPage();

	}

	@Override
	public void onRefresh() {
		activity.refreshTasks();
	}
}
