/*
 * Keeps the system banner configuration in memory. requestBanner sends an asynchronous request
 * with the banner URL and the current login key, and BannerConfigCallback sets bannerConfig when
 * it succeeds. getBannerConfig returns null until then.
 */
package com.melbeza.steel.cache;

import android.content.Context;

import com.melbeza.steel.home.model.BannerConfigModel;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;

/**
 * @descride:并没有做本地缓存
 */

public class BannerManager {
    private static BannerManager instance;
    private Context context;
    /**
     * Package-private so BannerConfigCallback can write it.
     */
    BannerConfigModel bannerConfig;

    public BannerConfigModel getBannerConfig() {
        return bannerConfig;
    }


    /**
     * 系统广告位配置
     */
    private BannerManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Synchronized lazy singleton: only the first caller's context is used, and it is reduced to
     * the application context.
     */
    public static synchronized BannerManager getInstance(Context context) {
        if (instance == null) {
            instance = new BannerManager(context);
        }
        return instance;
    }

    /**
     * 广告位-系统广告
     */
    public void requestBanner() {
        ImNetService netService = ServiceFactory.create(ImNetService.class);
        netService.getBanner(ApiEndpoints.SYSTEM_BANNER_URL, AccountHelper.getInstance(context).getLoginKey())
                .enqueue(new BannerConfigCallback(this));
    }

}
