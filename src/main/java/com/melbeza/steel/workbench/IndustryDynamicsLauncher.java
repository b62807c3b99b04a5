/*
 * Opens a fixed web address in WebViewActivity, with no user data added; registered as the
 * IndustryDynamics app.
 */
package com.melbeza.steel.workbench;

import android.content.Context;

import com.melbeza.steel.im.web.WebViewActivity;

/**
 * 行业动态
 */
final class IndustryDynamicsLauncher implements AppRegistry.Launcher {

    @Override
    public void launch(Context context) {
        String url = "https://www.company.example/dongtai/";
        WebViewActivity.startWebViewActivity(context, url);
    }
}
