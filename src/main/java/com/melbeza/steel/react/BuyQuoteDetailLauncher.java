/*
 * Debug-list action that opens the BuyQuoteDetailPage React Native screen with fixed launch
 * options: quote count, price, years, a multi-line description and a title.
 */
package com.melbeza.steel.react;

import android.content.Intent;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.melbeza.steel.rn.ReactPageActivity;

import java.util.function.Function;

// 启动BuyQuoteDetail页面
class BuyQuoteDetailLauncher implements Function<Void, Void> {
    final DebugListActivity activity;

    BuyQuoteDetailLauncher(DebugListActivity activity) {
        this.activity = activity;
    }

    @Override
    public Void apply(Void aVoid) {
        Intent intent = new Intent(activity, ReactPageActivity.class);
        intent.putExtra("componentName", "BuyQuoteDetailPage");
        WritableMap map = Arguments.createMap();
        // Numbers go in as strings, so the page receives quoteCount as "9998" rather than as a
        // number.
        map.putString("quoteCount", "9998");
        map.putString("price", "5555");
        map.putString("years", "3");
        map.putString("rightDescription", "ljy\n\nllll");
        map.putString("title", "产品信息");
        intent.putExtra("launchOptions", Arguments.toBundle(map));
        activity.startActivity(intent);
        return null;
    }
}
