/*
 * Hosts the web login page. onCreate binds the views, starts a version check, configures and loads
 * the WebView, and shows a notice dialog when launched with a login or regist action type. A blank
 * overlay covers the page until load progress passes 20 or the page finishes, unless the error
 * page is up; a load error raises both the error page and the overlay, and retry hides the error
 * page and reloads. The page calls back through a JavaScript bridge whose startLogin call hands a
 * parsed login key to LoginPresenter.
 */
package com.melbeza.steel.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.melbeza.steel.R;
import com.melbeza.steel.account.ProtocolListener;
import com.melbeza.steel.cache.LoadingDialogHelper;
import com.melbeza.steel.im.login.LoginPresenter;
import com.melbeza.steel.im.model.LoginKeyInfo;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.business.UrlConfig;
import com.melbeza.steel.libutils.utils.CommonDialog;
import com.melbeza.steel.libutils.utils.LogUtils;
import com.melbeza.steel.libutils.utils.ToastUtils;
import com.melbeza.steel.view.ListExceptionView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class LoginWebViewActivity extends BaseActivity implements ProtocolListener {
    /**
     * Extra read in onCreate; absent means 0, and only TYPE_LOGIN or TYPE_REGIST bring up the
     * notice dialog.
     */
    public static final String EXTRA_ACTION_TYPE = "extra_action_type";
    private LoadingDialogHelper loadingDialog;
    /**
     * Package-visible so ErrorRetryListener can reload it.
     */
    WebView webView;
    private ProgressBar progressBar;
    private View blankPage;
    private ListExceptionView errorPage;

    /**
     * Created on the first startLogin bridge call by ensureLoginHelper and reused after that.
     */
    private LoginPresenter loginHelper;

    private int actionType = 0;
    private void hideBlankPage() {
        blankPage.setVisibility(View.GONE);
    }

    /**
     * Package-visible because ErrorRetryListener calls it before reloading the page.
     */
    final void hideErrorPage() {
        errorPage.setVisibility(View.GONE);
    }

    private void ensureLoginHelper() {
        if (loginHelper == null) {
            loginHelper = new LoginPresenter();
        }
    }
    private class ProgressChromeClient extends WebChromeClient {
        private static final String TAG = "MyWebChromeClient";
        /**
         * Load percentage above which the overlay may lift before onPageFinished fires.
         */
        private static final int PROGRESS_THRESHOLD = 20;

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Example: at 25 the overlay hides while the bar stays visible, and at 100 the bar
            // goes too; the error check keeps the overlay over a failed page.
            if (newProgress > PROGRESS_THRESHOLD) {
                if (!isErrorShowing()) {
                    hideBlankPage();
                }
            }

            if (newProgress >= 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setEnableSmoothTransition(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // Cache and database files go in app-private directories that getDir creates with mode 0.
        webSettings.setAppCachePath(this.getDir("appcache", 0).getPath());
        webSettings.setDatabasePath(this.getDir("databases", 0).getPath());
        // The geolocation database path is only set below Android N.
        if (Build.VERSION.SDK_INT< Build.VERSION_CODES.N) {
            webSettings.setGeolocationDatabasePath(this.getDir("geolocation", 0).getPath());
        }

        webSettings.getUserAgentString();
        webSettings.setUserAgentString("APP");

        WebSettings.LayoutAlgorithm algorithm;
        // TEXT_AUTOSIZING needs KitKat, and older versions use NARROW_COLUMNS.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            algorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING;
        } else {
            algorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS;
        }
        webSettings.setLayoutAlgorithm(algorithm);

        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        // From API 21, the WebView refuses to load HTTP resources inside HTTPS pages.
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webView.setWebViewClient(new PageWebViewClient());
        webView.setWebChromeClient(new ProgressChromeClient());
        webView.setHapticFeedbackEnabled(false);
        LoginWebViewActivity.JsBridge bridge = new LoginWebViewActivity.JsBridge();
        // Page scripts reach JsBridge under this name, and only its @JavascriptInterface methods
        // are callable.
        webView.addJavascriptInterface(bridge, "nativecallback");

        String releaseType;
        // An empty release type counts as official: dev and pre each pick their own host, and any
        // other value gets the production host.
        if (TextUtils.isEmpty(UrlConfig.releaseType)) {
            releaseType = "official";
        } else {
            releaseType = UrlConfig.releaseType;
        }
        String url;
        if (TextUtils.equals("dev", releaseType)) {
            url = "https://login-comm.portal.example/saasapplogin/index";
        } else if (TextUtils.equals("pre", releaseType)) {
            url = "https://login-pre.portal.example/saasapplogin/index";
        } else {
            url = "https://login.portal.example/saasapplogin/index";
        }
        LogUtils.log("xiaoming", "--------url=" + url);
        webView.loadUrl(url);
    }

    /**
     * Object exposed to page scripts; WebView calls its methods on a background thread, not the
     * main thread.
     */
    public class JsBridge {
         @JavascriptInterface
         public String callNative(String callName, String param) {
             LogUtils.log("xiaoming", callName);
             if ("startLogin".equals(callName)) {
                 try {
                     // param is JSON mapped to LoginKeyInfo; a null result, an empty loginKey and
                     // any parse exception all end in the same failure toast.
                     LoginKeyInfo info = new com.google.gson.Gson().fromJson(param, LoginKeyInfo.class);
                     if (info != null && !TextUtils.isEmpty(info.loginKey)) {
                         ensureLoginHelper();
                         loginHelper.prepareAccountLogin(LoginWebViewActivity.this, info.loginKey);
                     } else {
                         ToastUtils.showToastOnce(LoginWebViewActivity.this, "loginKey获取失败");
                     }
                 } catch (Exception e) {
                     LogUtils.log("xiaoming", "startLogin failed: " + e);
                     ToastUtils.showToastOnce(LoginWebViewActivity.this, "loginKey获取失败");
                 }
             }
             return "native ret:" + param;
        }
    }

    private boolean isErrorShowing() {
        return errorPage.getVisibility() == View.VISIBLE;
    }

    private class PageWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            if (!isErrorShowing()) {
                hideBlankPage();
            }

        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            super.onReceivedError(webView, errorCode, description, failingUrl);
            // Raising the error page also raises the overlay, and both progress and finish
            // handlers then leave the overlay in place until retry.
            showErrorPage();
        }
    }

    private void showErrorPage() {
        errorPage.setVisibility(View.VISIBLE);
        blankPage.setVisibility(View.VISIBLE);
        errorPage.showNetError();
    }

    @Override
    public void onBackPressed() {
        // Back steps through web history first and closes the activity only when the WebView has
        // no earlier page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected boolean canSwipe(MotionEvent e) {
        return false;
    }

    /**
     * Built while the activity is constructed on the main thread; LoginWebKeyboardListener posts
     * the delayed keyboard toggle on it.
     */
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_web_view);
        loadingDialog = new LoadingDialogHelper();

        webView = (WebView) findViewById(R.id.web_view);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        blankPage = findViewById(R.id.blank_page);
        errorPage = (ListExceptionView) findViewById(R.id.error_page);
        errorPage.setRefreshListener(new ErrorRetryListener(this));
        UpdateManager updateManager = new UpdateManager();
        // Each creation builds its own UpdateManager and starts a check before the page begins
        // loading.
        updateManager.checkVersion(LoginWebViewActivity.this, true);
        initWebView();

        // Read after initWebView, so the page load has already begun when the dialog is decided.
        actionType = getIntent().getIntExtra(EXTRA_ACTION_TYPE, 0);

        if (actionType == LoginListener.TYPE_LOGIN || actionType == LoginListener.TYPE_REGIST) {
            showKickoffDialog();
        }
    }

    /**
     * 展示被踢弹窗
     */
    private void showKickoffDialog() {
        CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(this);
        builder.setShowCancel(false);
        builder.setConfirmText("知道了");
        builder.setConfirmColor(R.color.kickoff_bt_color);
        builder.setTitleSize(15);
        CharSequence msg;
        // TYPE_LOGIN puts the current time, formatted with the time_form pattern, into the
        // message; TYPE_REGIST uses the fixed loginkey_invalidate text.
        if (actionType == LoginListener.TYPE_LOGIN) {
            SimpleDateFormat sdf = new SimpleDateFormat(getString(R.string.time_form));
            String curDate = sdf.format(new Date(System.currentTimeMillis()));
            msg= getString(R.string.kickoff_message, curDate);
        } else {
            msg = getString(R.string.loginkey_invalidate);
        }
        builder.setTitle(msg);
        builder.setShowMessage(false);
        // The cancel button is hidden and outside touches do not close it, and confirming posts
        // the delayed keyboard toggle.
        builder.setCanceledOnTouchOutside(false);
        builder.setCallback(new LoginWebKeyboardListener(this));
        builder.create(CommonDialog.class).show();
    }

    /**
     * Opens the page with action type 0, so no notice dialog appears.
     */
    public static void start(Activity context) {
        startWithAction(context, 0);
    }

    public static void startWithAction(Activity context, int actionType) {
        Intent intent = new Intent(context, LoginWebViewActivity.class);
        intent.putExtra(EXTRA_ACTION_TYPE, actionType);
        context.startActivity(intent);
    }

    @Override
    public void onConfirm() {
        // ProtocolListener confirm shows the loading dialog, and cancel dismisses it.
        loadingDialog.show(this, "登录中..");

    } @Override
    public void onCancel() {
        // The dismiss is skipped once the window is finishing or destroyed.
        if (!this.isFinishing() && !isDestroyed()) {
            loadingDialog.dismiss();
        }
    }
}
