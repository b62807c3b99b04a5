/*
 * Watches navigation in the login WebView. A redirect to the activity's callback URL ends web
 * navigation and, if it carries a non-empty code parameter, hands the code to the activity's
 * phone-state check. The first hit on the error page that contains the callback URL reloads the
 * page once, guarded by the activity's pageLoaded flag. Page finish and load errors close the
 * loading dialog.
 */
package com.melbeza.steel.im.login;

import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.utils.ToastUtils;

class AliWebViewClient extends WebViewClient {
    final AliLoginActivity activity;

    AliWebViewClient(AliLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (!activity.isFinishing()) {
            activity.loadingDialog.dismiss();
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        if (!activity.isFinishing()) {
            activity.loadingDialog.dismiss();
            UmengTracker.trackLoginWithParams("打开web界面失败", "", "", "");
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling on every SSL error means pages with certificate problems are never loaded.
        handler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, String url) {
        if (url != null && (url.startsWith("http://" + activity.callbackUrl) || url.startsWith("https://" + activity.callbackUrl))) {
            if (url.contains("code=")) {
                Uri uri = Uri.parse(url);
                String code = uri.getQueryParameter("code");
                if (!TextUtils.isEmpty(code)) {
                    activity.checkPhoneState(code);
                } else {
                    UmengTracker.trackLoginWithParams("获取授权码失败", "", "", "");
                }
            }
            return true;
        }
        // 出错页面只自动重新加载一次
        if (url != null && url.contains("err.steelmarket.example") && url.contains(activity.callbackUrl) && !activity.pageLoaded) {
            activity.pageLoaded = true;
            activity.webView.reload();
            ToastUtils.showToastOnce(activity, "登录失败，请重试");
            return true;
        }
        // Counts each navigation left to the WebView; callback URLs and the handled error page
        // return earlier and are not counted.
        activity.backPressCount = activity.backPressCount + 1;
        return super.shouldOverrideUrlLoading(view, url);
    }
}
