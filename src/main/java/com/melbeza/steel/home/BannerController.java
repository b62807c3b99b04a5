/*
 * Drives the banner carousel on a home screen. It finds the looping pager and page indicator in
 * the root view and runs at most one banner request at a time. It switches the pager between a
 * list of banners and a buyer- or seller-specific placeholder. The request field is shared with
 * BannerCallback, which clears it when a response or failure arrives. pause and resume only stop
 * and restart the pager's automatic looping.
 */
package com.melbeza.steel.home;

import android.view.View;

import com.melbeza.steel.R;
import com.melbeza.steel.cache.ConfigManager;
import com.melbeza.steel.home.model.BannerItem;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.view.LoopPager;
import com.melbeza.steel.view.LoopPagerListener;
import com.melbeza.steel.view.PageIndicator;

import java.util.List;

import retrofit2.Call;

public class BannerController {
    private final PushBinder host;
    private final boolean isBuyer;

    final LoopPager bannerPager;
    private final PageIndicator pageIndicator;
    Call<BaseModelIM<List<BannerItem>>> request;

    public BannerController(boolean isBuyer, PushBinder host, View root) {
        this.isBuyer = isBuyer;
        this.host = host;

        if (ConfigManager.getInstance(root.getContext()).isFestivalSkin()) {
            root.setBackground(null);
        }

        bannerPager = (LoopPager) root.findViewById(R.id.banner_pager);
        pageIndicator = (PageIndicator) root.findViewById(R.id.page_indicator);

        new LoopPagerListener(bannerPager, pageIndicator);
    }

    final void showPlaceholder() {
        bannerPager.stopLoop();
        bannerPager.setBackgroundResource(isBuyer ? R.drawable.buyer_banner_default : R.drawable.seller_banner_default);
        // Clearing the adapter leaves only the background drawable visible, and
        // BannerCallback.onFail checks for exactly this empty state.
        bannerPager.setAdapter(null);
    }

    public void pause() {
        bannerPager.stopLoop();
    }

    public void resume() {
        bannerPager.startLoop();
    }

    public void cancelLoad() {
        if (request != null) {
            request.cancel();
            request = null;
        }
    }

    public void loadBanners() {
        // While a request is in flight, this call does nothing, so repeated calls never stack up
        // requests.
        if (request != null) {
            return;
        }

        request = ServiceFactory.create(ImNetService.class)
                .getBannerData(isBuyer ? ApiEndpoints.BUYER_BANNER_URL : ApiEndpoints.SELLER_BANNER_URL);
        request.enqueue(new BannerCallback(this));
    }

    final void showBanners(List<BannerEntry> banners) {
        // Looping is stopped around the adapter swap and restarted only if it was already running,
        // so a paused pager stays paused.
        boolean isLooping = bannerPager.isLooping();
        if (isLooping) {
            bannerPager.stopLoop();
        }
        bannerPager.setBackground(null);
        bannerPager.setAdapter(new BannerPagerAdapter(host.getContext(), banners, this.isBuyer));
        if (isLooping) {
            bannerPager.startLoop();
        }
    }
}
