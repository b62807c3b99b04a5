/*
 * Retry handler for the provisions page's error view: it hides the error page and then reloads the
 * web view's current page.
 */
package com.melbeza.steel.order;

import com.melbeza.steel.view.ListExceptionView;

class AdditionalProvisionsRetryListener implements ListExceptionView.OnRefreshListener {
    final AdditionalProvisionsWebViewActivity activity;

    AdditionalProvisionsRetryListener(AdditionalProvisionsWebViewActivity additionalProvisionsWebViewActivity) {
        this.activity = additionalProvisionsWebViewActivity;
    }

    @Override
    public void onRefresh() {
        this.activity.hideErrorPage();
        this.activity.webView.reload();
    }
}
