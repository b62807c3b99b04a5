/*
 * Debug-list action that opens the GoodsSupermarketPage React Native component in
 * ReactFullscreenActivity without launch options.
 */
package com.melbeza.steel.react;

import android.content.Intent;

import com.melbeza.steel.rn.ReactFullscreenActivity;

import java.util.function.Function;

// 启动GoodsSupermarketPage页面
class GoodsSupermarketLauncher implements Function<Void, Void> {
    final DebugListActivity activity;

    GoodsSupermarketLauncher(DebugListActivity activity) {
        this.activity = activity;
    }

    @Override
    public Void apply(Void aVoid) {
        Intent intent = new Intent(activity, ReactFullscreenActivity.class);
        intent.putExtra("componentName", "GoodsSupermarketPage");
        activity.startActivity(intent);
        // Returns null because the Function is used only for the side effect of starting the
        // activity.
        return null;
    }
}
