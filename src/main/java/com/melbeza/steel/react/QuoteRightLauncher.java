/*
 * Debug-list action that opens the QuoteRightPage React Native component in
 * ReactFullscreenActivity without launch options.
 */
package com.melbeza.steel.react;

import android.content.Intent;

import com.melbeza.steel.rn.ReactFullscreenActivity;

import java.util.function.Function;

// 启动QuoteRightPage页面
class QuoteRightLauncher implements Function<Void, Void> {
    final DebugListActivity activity;

    QuoteRightLauncher(DebugListActivity activity) {
        this.activity = activity;
    }

    @Override
    public Void apply(Void aVoid) {
        Intent intent = new Intent(activity, ReactFullscreenActivity.class);
        intent.putExtra("componentName", "QuoteRightPage");
        activity.startActivity(intent);
        // Returns null, as starting the activity is the action's only effect.
        return null;
    }
}
