/*
 * Handles the config fetch started by ConfigManager.fetchConfig. On success it copies the price
 * index URL, the read-status flag and the first splash screen into the manager's fields, sends a
 * local price-index broadcast and writes the model to the per-user cache file. On failure it loads
 * that cache instead. The optional listener hears of both outcomes.
 */
package com.melbeza.steel.cache;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.melbeza.steel.libutils.net.SimpleResultCallback;
import com.melbeza.steel.libutils.utils.FileUtils;
import com.melbeza.steel.utils.model.ConfigModel;

import java.io.IOException;
import java.util.List;

class ConfigFetchCallback extends SimpleResultCallback<ConfigModel> {

    final ConfigManager outer;
    final ConfigManager.ConfigListener listener;

    ConfigFetchCallback(ConfigManager outer, ConfigManager.ConfigListener listener) {
        this.outer = outer;
        this.listener = listener;
    }

    @Override
    public void onSuccess(ConfigModel result) {
        // The listener is told first and may receive a null result; the manager's fields are
        // touched only for a non-null one.
        if (listener != null) {
            listener.onConfigLoaded(result);
        }
        if (result == null) {
            return;
        }
        outer.priceIndexUrl = result.getPriceIndexUrl();
        outer.openReadStatus = result.isOpenReadStatus();
        // Only the first splash entry is used. An empty list or a null first entry keeps the
        // previous splash URLs.
        List<ConfigModel.SplashScreenBean> splashScreen = result.getSplashScreen();
        if (splashScreen != null && splashScreen.size() > 0) {
            ConfigModel.SplashScreenBean splashScreenBean = splashScreen.get(0);
            if (splashScreenBean != null) {
                outer.splashImgUrl = splashScreenBean.getImgUrl();
                outer.splashLinkUrl = splashScreenBean.getLinkUrl();
            }
        }
        // Sent after the fields are set, so receivers that read getPriceIndexUrl see the new
        // value.
        Intent indexIntent = new Intent("melbeza.intent.action_price_index");
        LocalBroadcastManager.getInstance(outer.context).sendBroadcast(indexIntent);
        try {
            // A failed write is only logged; the fields and the broadcast have already taken
            // effect.
            FileUtils.writeObject(result, outer.getConfigCachePath());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFail(String error, ConfigModel rl_order_fail_out) {
        // The cache is read before the listener is told, so onConfigFailed can already see the
        // cached values through isFestivalSkin and isOpenReadStatus. The URL fields keep their
        // previous values.
        outer.loadCachedConfig();
        if (listener != null) {
            listener.onConfigFailed();
        }
    }
}
