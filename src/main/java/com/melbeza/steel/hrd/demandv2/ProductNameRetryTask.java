/*
 * Runnable that clears the activity's searchPending flag and then, if pendingKeyword is non-empty,
 * passes that keyword to the suggestion searcher.
 */
package com.melbeza.steel.hrd.demandv2;

import android.text.TextUtils;

class ProductNameRetryTask implements Runnable {
    final DemandOrderProductNameV2Activity activity;
    ProductNameRetryTask(DemandOrderProductNameV2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.searchPending = false;
        if (!TextUtils.isEmpty(activity.pendingKeyword)) {
            activity.suggestionSearcher.search(activity.pendingKeyword);
        }
    }
}
