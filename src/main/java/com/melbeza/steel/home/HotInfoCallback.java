package com.melbeza.steel.home;

import com.melbeza.steel.home.model.HomeHotInfo;
import com.melbeza.steel.libutils.net.SimpleResultCallback;

/**
 * Handles the recommendation list result.  The fragment field is a same-package
 * handle so we can refresh the RecyclerView adapter after copying the list.
 */
class HotInfoCallback extends SimpleResultCallback<HomeHotInfo> {
    /** The fragment whose {@link com.melbeza.steel.home.adapter.HomeClassifyAdapter}
     *  needs to be refreshed after the data arrives. */
    final ClassifyFragment fragment;

    HotInfoCallback(ClassifyFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * On null data the previous lists stay, and the adapter is still refreshed.
     */
    @Override
    public void onSuccess(HomeHotInfo data) {
        // Guard against the fragment being removed between enqueue and callback.
        if (!fragment.isUnavailable() && !fragment.isDetached()) {
            // Cleared and refilled in place, never reassigned, since these list objects are the
            // ones passed to the HomeClassifyAdapter constructor.
            if (data != null) {
                fragment.merchantList.clear();
                fragment.productList.clear();
                fragment.merchantList.addAll(data.getMerchantList());
                fragment.productList.addAll(data.getProductList());
            }
            fragment.refreshAdapter();
        }
    }

    /**
     * Failure leaves the current lists untouched and only refreshes, under the same attachment
     * guard.
     */
    @Override
    public void onFail(String msg, HomeHotInfo data) {
        if (!fragment.isUnavailable() && !fragment.isDetached()) {
            fragment.refreshAdapter();
        }
    }
}
