/*
 * Handles the banner-list response for BannerController. A non-empty list becomes BannerEntry
 * objects that are shown on the pager, and a null or empty list shows the placeholder. Both
 * network callbacks clear the owner's request field first, so a later loadBanners call can start a
 * new request. A canceled call returns without reporting a failure.
 */
package com.melbeza.steel.home;

import androidx.viewpager.widget.PagerAdapter;

import com.melbeza.steel.home.model.BannerItem;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

class BannerCallback extends ResultCallback<BaseModelIM<List<BannerItem>>, List<BannerItem>> {
    final BannerController owner;

    BannerCallback(BannerController owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(List<BannerItem> data) {
        if (data == null || data.size() <= 0) {
            owner.showPlaceholder();
            return;
        }

        ArrayList<BannerEntry> banners = new ArrayList<>(data.size());
        for (BannerItem item : data) {
            banners.add(BannerEntry.of(item.url, item.targetUrl));
        }

        owner.showBanners(banners);
    }

    @Override
    public void onFail(String error, List<BannerItem> result) {
        // A failure keeps any banners already on screen and shows the placeholder only when the
        // pager has no adapter or no pages.
        PagerAdapter adapter = owner.bannerPager.getAdapter();
        if (adapter == null || adapter.getCount() == 0) {
            owner.showPlaceholder();
        }
    }

    @Override
    public void onFailure(Call<BaseModelIM<List<BannerItem>>> call, Throwable t) {
        owner.request = null;
        if (call.isCanceled()) {
            return;
        }

        super.onFailure(call, t);
    }

    @Override
    public void onResponse(Call<BaseModelIM<List<BannerItem>>> call, Response<BaseModelIM<List<BannerItem>>> response) {
        owner.request = null;
        super.onResponse(call, response);
    }
}
