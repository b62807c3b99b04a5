/*
 * Records a click event through UmengTracker, then starts ReactFullscreenActivity with
 * componentName "DemandCreatePage". The launchOptions extra is a nested Bundle whose source is
 * "workDesk", not flat extras.
 */
package com.melbeza.steel.workbench;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.rn.ReactFullscreenActivity;

/**
 * 物流询价
 */
final class LogisticsLauncher implements AppRegistry.Launcher {

    @Override
    public void launch(Context context) {
        UmengTracker.trackEvent("工作台-物流询价-点击");
        Intent intent = new Intent(context, ReactFullscreenActivity.class);
        intent.putExtra("componentName", "DemandCreatePage");
        Bundle bundle = new Bundle();
        bundle.putString("source", "workDesk");
        intent.putExtra("launchOptions", bundle);
        context.startActivity(intent);
    }
}
