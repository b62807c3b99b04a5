/*
 * Exposes a few read-only values to page JavaScript through @JavascriptInterface methods. These
 * are the signed-in user's id and buyer/seller role, the last cached location, the platform name
 * and a fixed version string. Each method takes a string argument it never reads and returns a
 * string.
 */
package com.melbeza.steel.common;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.amap.api.location.AMapLocation;
import com.melbeza.steel.cache.LocationManager2;
import com.melbeza.steel.cache.PrefKeys;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.utils.AccountHelper;

import java.util.Locale;

/**
 * JS桥类
 * 提供一些基础方法供JS调用
 */

public class JsBridge {
    private final Context context;

    public JsBridge(Context context) {
        this.context = context;
    }

    private String getAccountId() {
        AccountHelper accountHelper = AccountHelper.getInstance(context);
        return accountHelper.getUserId();
    }

    @JavascriptInterface
    public String getRole(String s) {
        String accountId = getAccountId();
        // Not signed in yields an empty role rather than reading a preference key built from a
        // missing id.
        if (accountId == null || accountId.length() == 0) {
            return "";
        }
        String homePageStatusKey = PrefKeys.localHomePageStatusKey(accountId);
        PreferenceStore preferenceStore = PreferenceStore.getInstance(context);
        // A signed-in user with no stored home-page status counts as a buyer, so this returns "1".
        String role = preferenceStore.getString(homePageStatusKey, "buyer");
        if (PrefKeys.isBuyer(role)) {
            return "1";
        } else if (PrefKeys.isSeller(role)) {
            return "2";
        } else {
            return "";
        }
    }

    @JavascriptInterface
    public String getLocation(String s) {
        AMapLocation lastLocation = LocationManager2.getInstance(context).getLastLocation();
        if (lastLocation == null) {
            return "";
        }
        // Longitude comes first, then latitude, each with six decimals; Locale.US forces a dot
        // decimal. Example: 120.5, 30.25 gives "120.500000,30.250000".
        return String.format(Locale.US, "%f,%f", lastLocation.getLongitude(), lastLocation.getLatitude());
    }

    @JavascriptInterface
    public String getMemberId(String s) {
        return getAccountId();
    }

    @JavascriptInterface
    public String getPlatform(String s) {
        return "android";
    }

    @JavascriptInterface
    public String getVersion(String s) {
        return "5.10.33";
    }
}
