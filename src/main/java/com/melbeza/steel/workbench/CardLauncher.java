/*
 * Opens the user's business card: reads the current user ID from AccountHelper, builds a URL from
 * it with SecureUrlBuilder.buildEncryptedUrl, and shows that URL in WebViewActivity.
 */
package com.melbeza.steel.workbench;

import android.content.Context;

import com.melbeza.steel.im.tracking.SecureUrlBuilder;
import com.melbeza.steel.im.web.WebViewActivity;
import com.melbeza.steel.libutils.utils.AccountHelper;

/**
 * 打开名片
 */
final class CardLauncher implements AppRegistry.Launcher {

    @Override
    public void launch(Context context) {
        AccountHelper helper = AccountHelper.getInstance(context);
        String userId = helper.getUserId();
        String url = SecureUrlBuilder.buildEncryptedUrl(userId);
        WebViewActivity.startWebViewActivity(context, url);
    }
}
