/*
 * Debug-list action that starts ReactFullscreenActivity with componentName set to MessageBox and
 * no launch options.
 */
package com.melbeza.steel.react;

import android.content.Intent;

import com.melbeza.steel.rn.ReactFullscreenActivity;

import java.util.function.Function;

// 启动MessageBox页面
class MessageBoxLauncher implements Function<Void, Void> {
    final DebugListActivity activity;

    MessageBoxLauncher(DebugListActivity activity) {
        this.activity = activity;
    }

    @Override
    public Void apply(Void aVoid) {
        Intent intent = new Intent(activity, ReactFullscreenActivity.class);
        intent.putExtra("componentName", "MessageBox");
        activity.startActivity(intent);
        // Returns null, since only the side effect of starting the activity matters.
        return null;
    }
}
