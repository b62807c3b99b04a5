/*
 * Holds the app config fetched from the server. fetchConfig sends the request, and
 * ConfigFetchCallback writes the results back into the package-private fields. loadCachedConfig
 * restores the last saved model from a per-user file in the cache dir. A single instance built on
 * the application context is shared through getInstance.
 */
package com.melbeza.steel.cache;

import android.content.Context;
import android.text.TextUtils;

import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.FileUtils;
import com.melbeza.steel.utils.model.ConfigModel;

import java.io.IOException;

public class ConfigManager {
    private static ConfigManager instance;
    private static final String CONFIG_FILE_SUFFIX = "/config_obj";
    /**
     * Package-private so ConfigFetchCallback can use it for the local broadcast.
     */
    Context context;
    /**
     * Set only by loadCachedConfig, so isFestivalSkin reflects the cached model.
     */
    private ConfigModel config;
    private ImNetService netService;
    /**
     * These defaults hold until a fetch succeeds; ConfigFetchCallback overwrites them.
     */
    String priceIndexUrl = "";
    boolean openReadStatus = false;
    String splashImgUrl = "";
    String splashLinkUrl = "";

    private ConfigManager(Context context) {
        this.context = context;
        netService = ServiceFactory.create(ImNetService.class);
    }

    final String getConfigCachePath() {
        // The user id is appended with no separator, so user id 42 gives <cacheDir>/config_obj42
        // and each account has its own cache file.
        return context.getCacheDir() + CONFIG_FILE_SUFFIX + AccountHelper.getInstance(context).getUserId();
    }
    public String getPriceIndexUrl() {
        return priceIndexUrl;
    }

    public boolean isOpenReadStatus() {
        return openReadStatus;
    }

    public boolean isFestivalSkin() {
        return config != null && TextUtils.equals(config.getMainskin(), "festival");
    }

    /**
     * An IOException or ClassNotFoundException is only logged and leaves config unchanged. Of the
     * other fields, only openReadStatus is refreshed from the cache.
     */
    public void loadCachedConfig() {
        try {
            config = (ConfigModel) FileUtils.readObject(getConfigCachePath());
            if (config != null) {
                openReadStatus = config.isOpenReadStatus();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    public String getSplashLinkUrl() {
        return splashLinkUrl;
    }

    public String getSplashImgUrl() {
        return splashImgUrl;
    }

    public static synchronized ConfigManager getInstance(Context context) {
        if (instance == null) {
            instance = new ConfigManager(context.getApplicationContext());
        }
        return instance;
    }

    public void refreshConfig() {
        fetchConfig(null);
    }

    /**
     * Returns at once; the result arrives in ConfigFetchCallback. A null listener, as
     * refreshConfig passes, just skips the notifications.
     */
    public void fetchConfig(ConfigListener listener) {
        netService.getConfig(ApiEndpoints.DIAMOND_QUERY_URL).enqueue(new ConfigFetchCallback(this, listener));
    }

    public static interface ConfigListener {
        public void onConfigLoaded(ConfigModel config);

        public void onConfigFailed();
    }

}
