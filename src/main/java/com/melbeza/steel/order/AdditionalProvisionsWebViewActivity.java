/*
 * Hosts a web page for editing a trade order's additional clauses and returns the page's result to
 * the caller. onCreate reads the order type, company names and clause JSON from the launch intent,
 * then setupWebView configures the WebView and loads an environment-specific URL whose read_only
 * flag depends on the order type. The page talks back through the "nativecallback" JavaScript
 * bridge, and handleJsCall dispatches its calls: fill the page, submit data as the activity
 * result, or close. PageClient and ProgressChromeClient keep a blank cover, an error view and a
 * progress bar in step with loading, with the error view taking priority over the blank cover.
 */
package com.melbeza.steel.order;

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

import com.alibaba.sdk.android.push.common.util.AppInfoUtil;
import com.melbeza.steel.R;
import com.melbeza.steel.account.ProtocolListener;
import com.melbeza.steel.cache.LoadingDialogHelper;
import com.melbeza.steel.im.login.LoginPresenter;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.business.UrlConfig;
import com.melbeza.steel.libutils.utils.LogUtils;
import com.melbeza.steel.view.ListExceptionView;

public class AdditionalProvisionsWebViewActivity extends BaseActivity implements ProtocolListener {
    WebView webView;
    private ProgressBar progressBar;
    private LoginPresenter loginManager;
    private ListExceptionView errorPage;
    private View blankPage;
    private LoadingDialogHelper loadingDialog;

    /**
     * Kept so that submitData can attach the callback JSON to the same intent that launched the
     * activity and hand it back through setResult.
     */
    private Intent intent;

    public static final String EXTRA_ACTION_TYPE = "extra_action_type";
    /**
     * 附加条款 json
     */
    public static String additionalJsonKey = "additionalProvisionsJson";
    /**
     * 卖家公司名称
     */
    public static String sellerCompanyNameKey = "seller_company_name";
    /**
     * 买家公司名称
     */
    public static String buyerCompanyNameKey = "buyer_company_name";
    /**
     * 订单类型
     */
    public static String orderTypeKey = "order_type";

    String additionalJson;
    String sellerCompanyName;
    String buyerCompanyName;

    /**
     * 订单类型
     */
    private String orderType;

    private int pageState = 0;


    Handler handler = new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read first and the views bound before setupWebView, because that method
        // starts loading the page and the page callbacks touch the views.
        super.onCreate(savedInstanceState);
        intent = getIntent();
        additionalJson = intent.getStringExtra(additionalJsonKey);
        sellerCompanyName = intent.getStringExtra(sellerCompanyNameKey);
        buyerCompanyName = intent.getStringExtra(buyerCompanyNameKey);

        orderType = intent.getStringExtra(orderTypeKey);

        setContentView(R.layout.additional_provisions_web_view);
        loadingDialog = new LoadingDialogHelper();
        webView = (WebView) findViewById(R.id.web_view);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        blankPage = findViewById(R.id.blank_page);
        errorPage = (ListExceptionView) findViewById(R.id.error_page);
        // The error view's refresh action goes to a separate retry listener that holds this
        // activity.
        errorPage.setRefreshListener(new AdditionalProvisionsRetryListener(this));
        setupWebView();
    }

    @Override
    protected boolean canSwipe(MotionEvent motionEvent) {
        // Returns false for every event, so swipe handling in the base activity is switched off on
        // this screen.
        return false;
    }

    /**
     * Hide blank page
     */
    private void hideBlankPage() {
        blankPage.setVisibility(View.GONE);
    }

    /**
     * 隐藏错误页面
     */
    final void hideErrorPage() {
        errorPage.setVisibility(View.GONE);
    }

    /**
     * 初始化登录管理
     */
    private void initLoginManager() {
        // Created lazily so repeated calls reuse one presenter.
        if (loginManager == null) {
            loginManager = new LoginPresenter();
        }
    }

    private void setupWebView() {
        final WebSettings settings = webView.getSettings();
        // enable smooth transition
        settings.setEnableSmoothTransition(true);

        // Enable JavaScript
        settings.setJavaScriptEnabled(true);

        // Set the geolocation database path
        if (Build.VERSION.SDK_INT < 24) {
            // The path is only set below API 24; from API 24 on the setting is ignored by the
            // platform.
            settings.setGeolocationDatabasePath(getDir("geolocation", MODE_PRIVATE).getPath());
        }

        // Append ua string
        settings.setUserAgentString(
                settings.getUserAgentString() + " WAGChat/" + AppInfoUtil.getAppVersionName(this));


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        }

        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final WebSettings webSettings = webView.getSettings();
            // From Lollipop on, an HTTPS page may not load HTTP subresources at all.
            webSettings.setMixedContentMode(
                    WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        webView.setWebViewClient(new PageClient());
        webView.setWebChromeClient(
                new ProgressChromeClient());
        webView.setHapticFeedbackEnabled(false);

        // The page reaches the bridge as window.nativecallback; both callNative overloads below
        // are exposed under that name.
        webView.addJavascriptInterface(new JsBridge(), "nativecallback");

        String releaseType;
        // An unset release type counts as the production environment.
        if (TextUtils.isEmpty(UrlConfig.releaseType)) {
            releaseType = "official";
        } else {
            releaseType = UrlConfig.releaseType;
        }

        // Order type "5" gives read_only=1; anything else, including a null order type, gives
        // read_only=2.
        String readOnly = TextUtils.equals("5", orderType) ? "1" : "2";
        String url = "https://m.shopsite.example/manage/pages/clause?read_only=" + readOnly;
        // "dev" and "pre" switch to the test and pre-release hosts; any other value keeps the
        // production URL.
        if (TextUtils.equals("dev", releaseType)) {
            url = "https://m-test.shopsite.example/manage/pages/clause?read_only=" + readOnly;
        } else if (TextUtils.equals("pre", releaseType)) {
            url = "https://m-pre.shopsite.example/manage/pages/clause?read_only=" + readOnly;
        }
        LogUtils.log("devuser", "--------url=" + url);
        webView.loadUrl(url);
    }

    public class JsBridge {
        //定义JavaScript方法
        @JavascriptInterface
        public String callNative(String type, String json) {
            LogUtils.log("JavascriptInterface:::callNative:000000", type + ": " + json);
            handleJsCall(type, json);
            // The string is returned to the JavaScript caller as the call's result.
            return "native ret:" + json;
        }

        @JavascriptInterface
        public String callNative(String type) {
            LogUtils.log("JavascriptInterface:::callNative:111111", type);
            // The one-argument form stands for a call with an empty JSON object.
            handleJsCall(type, "{}");
            return "native ret:";
        }
    }

    // 处理网页通过 nativecallback 发起的调用
    private void handleJsCall(String type, String json) {
        LogUtils.log("setJsFunc type:", type + "  json::" + json);
        // Types outside the three cases are ignored.
        switch (type) {
            case "paramCallback":
                // Filling the page is posted onto the WebView's thread, because this method runs
                // on the bridge thread.
                webView.post(new AdditionalProvisionsFillRunnable(this));
                break;
            case "submitData":
                // The page's JSON goes back to the caller under "callBackJson" with RESULT_OK, and
                // the activity closes.
                intent.putExtra("callBackJson", json);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case "goBack":
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page's own history first and closes the activity only when there
        // is none.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onConfirm() {
        loadingDialog.show(this, "登录中..");
    }

    @Override
    public void onCancel() {

        // The dismiss is skipped once the activity is finishing or destroyed, so no dialog is
        // dismissed on a window that is going away.
        if (!isFinishing() && !isDestroyed()) {
            loadingDialog.dismiss();
        }
    }


    /**
     * 加载页面
     */
    private class PageClient extends WebViewClient {
        /**
         * {@inheritDoc}
         *
         * @param view 页面视图
         * @param url  url
         */
        @Override
        public void onPageFinished(WebView view, String url) {

            // The blank cover stays if a load error has already shown the error view.
            if (!isErrorPageShowing()) {
                hideBlankPage();
            }
        }

        /**
         * {@inheritDoc}
         *
         * @param view        页面视图
         * @param errorCode   错误编码
         * @param description 错误描述
         * @param failingUrl  失败Url
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description,
                                    String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);

            // Uses the older four-argument error callback.
            showErrorPage();
        }
    }

    private class ProgressChromeClient extends WebChromeClient {
        private static final String LOG_TAG = "MyWebChromeClient";
        private static final int PROGRESS_THRESHOLD = 20;

        /**
         * {@inheritDoc}.
         *
         * @param webView     webView
         * @param newProgress 新的进度
         */
        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            // The blank cover is removed once progress passes 20 percent, before the load
            // completes, unless the error view is showing.
            if (newProgress > PROGRESS_THRESHOLD && !isErrorPageShowing()) {
                hideBlankPage();
            }
            // The bar hides at 100 and shows again for any lower value, so a fresh load brings it
            // back.
            if (newProgress >= 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    private boolean isErrorPageShowing() {
        // Error state is read from the view's visibility rather than kept in a separate flag.
        return errorPage.getVisibility() == View.VISIBLE;
    }

    /**
     * 显示错误视图
     */
    private void showErrorPage() {
        errorPage.setVisibility(View.VISIBLE);
        // The blank cover is shown as well, so a later progress or finish callback leaves the
        // error view in place.
        blankPage.setVisibility(View.VISIBLE);
        errorPage.showNetError();
    }

}
