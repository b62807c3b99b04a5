/*
 * Handles one page request from SellerRecommendCache.requestPage, keeping its page number and
 * refresh flag. A non-empty page 1 is written to disk as the new cache before the listener sees
 * it, while other pages are only passed on. Failures are forwarded without the response.
 */
package com.melbeza.steel.home.data;

import com.melbeza.steel.home.model.SellerRecommendModel;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ResultCallback;

class SellerRecommendCallback extends ResultCallback<BaseModelIM<SellerRecommendModel>, SellerRecommendModel> {

    final SellerRecommendCache cache;
    final int pageIndex;
    final boolean refresh;
    SellerRecommendCallback(SellerRecommendCache cache, int pageIndex, boolean refresh) {
        this.cache = cache;
        this.pageIndex = pageIndex;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(SellerRecommendModel model) {
        if (pageIndex == 1 && model != null
                && model.getData() != null && model.getData().size() > 0) {
            cache.saveModel(model);
        }
        // The listener is read when the reply arrives, so whichever listener is set then receives
        // it.
        if (cache.listener != null) {
            cache.listener.onPageLoaded(pageIndex, model, refresh);
        }
    }

    @Override
    public void onReqFailure(String errCode, String errMsg, SellerRecommendModel model) {
        if (cache.listener != null) {
            cache.listener.onReqFailure(errCode, errMsg);
        }
    }

    @Override
    public void onFail(String msg, SellerRecommendModel model) {
        if (cache.listener != null) {
            cache.listener.onFail(msg);
        }
    }
}
