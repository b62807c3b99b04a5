package com.melbeza.steel.workbench;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.rn.ReactFullscreenActivity;

/**
 * 小工具
 */
final class SmallToolsLauncher implements AppRegistry.Launcher {

    @Override
    public void launch(Context context) {
        // The click is tracked before the screen opens. componentName picks the React component
        // and launchOptions carries source workDesk.
        UmengTracker.trackEvent("工作台-行业小工具-点击");
        Intent intent = new Intent(context, ReactFullscreenActivity.class);
        intent.putExtra("componentName", "SteelIndustryTools");
        Bundle bundle = new Bundle();
        bundle.putString("source", "workDesk");
        intent.putExtra("launchOptions", bundle);
        context.startActivity(intent);
    }
}
