/*
 * Debug-list action that starts ReactPageActivity on the BuyQuoteSuccessPage component. It sets no
 * launchOptions extra, so the page starts without launch properties from this intent.
 */
package com.melbeza.steel.react;

import android.content.Intent;

import com.melbeza.steel.rn.ReactPageActivity;

import java.util.function.Function;

// 启动BuyQuoteSuccess页面
class BuyQuoteSuccessLauncher implements Function<Void, Void> {
    final DebugListActivity activity;

    BuyQuoteSuccessLauncher(DebugListActivity activity) {
        this.activity = activity;
    }

    @Override
    public Void apply(Void aVoid) {
        Intent intent = new Intent(activity, ReactPageActivity.class);
        intent.putExtra("componentName", "BuyQuoteSuccessPage");
        activity.startActivity(intent);
        return null;
    }
}
