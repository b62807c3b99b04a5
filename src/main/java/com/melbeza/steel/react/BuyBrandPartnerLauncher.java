/*
 * Debug-list action that opens the BuyBrandPartner React Native screen inside ReactPageActivity.
 * The component name and a launchOptions bundle holding only the page title travel as intent
 * extras.
 */
package com.melbeza.steel.react;

import android.content.Intent;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.melbeza.steel.rn.ReactPageActivity;

import java.util.function.Function;

// 启动BuyBrandPartner页面
class BuyBrandPartnerLauncher implements Function<Void, Void> {
    final DebugListActivity activity;

    BuyBrandPartnerLauncher(DebugListActivity activity) {
        this.activity = activity;
    }

    @Override
    public Void apply(Void aVoid) {
        Intent intent = new Intent(activity, ReactPageActivity.class);
        intent.putExtra("componentName", "BuyBrandPartner");
        WritableMap map = Arguments.createMap();
        map.putString("title", "购买品牌拍档");
        // Converted to a Bundle because an intent extra cannot hold a WritableMap.
        intent.putExtra("launchOptions", Arguments.toBundle(map));
        activity.startActivity(intent);
        return null;
    }
}
