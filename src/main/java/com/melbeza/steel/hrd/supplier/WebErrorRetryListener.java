/*
 * Retries a failed page load by hiding the error view and reloading the activity's web view.
 */
package com.melbeza.steel.hrd.supplier;

import android.view.View;

import com.melbeza.steel.view.ListExceptionView;

class WebErrorRetryListener implements ListExceptionView.OnRefreshListener {
    /**
     * Activity reference
     */
    final SupplierDetailsWebActivity activity;

    WebErrorRetryListener(SupplierDetailsWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // INVISIBLE rather than GONE keeps the error view's layout space while the page reloads.
        activity.errorView.setVisibility(View.INVISIBLE);
        activity.webView.reload();
    }
}
