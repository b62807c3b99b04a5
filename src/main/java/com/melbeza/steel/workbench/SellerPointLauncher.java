package com.melbeza.steel.workbench;

import android.content.Context;
import android.content.Intent;

import com.melbeza.steel.home.SellerPointActivity;
import com.melbeza.steel.im.tracking.UmengTracker;

/**
 * 卖家指南
 */
final class SellerPointLauncher implements AppRegistry.Launcher{

    @Override
    public void launch(Context context) {
        // The click is tracked before the seller guide screen opens.
        UmengTracker.trackEvent("工作台-卖家指南-点击");
        Intent intent = new Intent(context,SellerPointActivity.class);
        context.startActivity(intent);
    }
}
