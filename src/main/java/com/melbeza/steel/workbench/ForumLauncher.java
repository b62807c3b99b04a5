/*
 * Opens a fixed web address in WebViewActivity; registered as the Forum app in the Service group.
 */
package com.melbeza.steel.workbench;

import android.content.Context;

import com.melbeza.steel.im.web.WebViewActivity;

/**
 * 论坛
 */
final class ForumLauncher implements AppRegistry.Launcher {

    @Override
    public void launch(Context context) {
        String url = "https://forum.company.example/member.php?mod=logging&action=login";
        WebViewActivity.startWebViewActivity(context, url);
    }
}
