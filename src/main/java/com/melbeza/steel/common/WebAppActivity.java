/*
 * Hosts a web page whose URL and title come from Intent extras, with a title bar, a loading dialog
 * and a cover plus error view over the WebView. The WebView comes from a WebFragment in the
 * layout; this activity installs its own view and chrome clients and the default JS bridge. A page
 * start shows the loading dialog, which closes when loading finishes or progress reaches 50. A
 * load error shows the error view, whose retry reloads. Cancelling the loading dialog finishes the
 * activity.
 */
package com.melbeza.steel.common;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.melbeza.steel.R;
import com.melbeza.steel.cache.WebViewHelper;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.utils.DialogUtils;
import com.melbeza.steel.libutils.view.Titlebar;
import com.melbeza.steel.view.ListExceptionView;

public class WebAppActivity extends BaseActivity {
    private static final String TAG = "WebAppActivity";
    private static final boolean DEBUG = false;
    private Dialog loadingDialog;
    public static final String URL_KEY = "url";
    public static final String TITLE_KEY = "title";
    public Titlebar titlebar;
    /**
     * Package-visible so RetryListener can reload it and hide errorView.
     */
    WebView webView;
    private View coverView;
    ListExceptionView errorView;

    /**
     * Adds loading and error UI on top of BrowserWebViewClient's intent-scheme handling.
     */
    private class WebAppViewClient extends BrowserWebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            dismissLoadingDialog();
            // While the error view is showing, the cover stays up so the failed page is hidden.
            if (errorView.getVisibility() != View.VISIBLE) {
                coverView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            showLoadingDialog();
        }

        @Override
        public void onReceivedError(WebView webview, int errorCode, String description, String failingUrl) {
            // Same steps as showError.
            coverView.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.VISIBLE);
            errorView.showNetError();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // handleUrlOverride gets the first chance; only when it declines does intent-scheme
            // routing run.
            if (handleUrlOverride(view, url)) {
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    /**
     * A dismissed dialog is released, so a new one is created for each page load.
     */
    private void showLoadingDialog() {
        if (loadingDialog == null) {
            createLoadingDialog();
            loadingDialog.show();
        } else if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Nulling the reference makes the next showLoadingDialog build a fresh dialog; calling this
     * twice is harmless.
     */
    private void dismissLoadingDialog() {
        if (loadingDialog != null) {
            DialogUtils.dismiss(loadingDialog);
            loadingDialog = null;
        }
    }

    private class WebAppChromeClient extends WebChromeClient {
        @Override
        public boolean onConsoleMessage(android.webkit.ConsoleMessage cm) {
            return super.onConsoleMessage(cm);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            new AlertDialog.Builder(WebAppActivity.this)
                    .setMessage(origin)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The last argument false means the answer is not retained, so the
                            // page asks again next time.
                            callback.invoke(origin, true, false);
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.invoke(origin, false, false);
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            callback.invoke(origin, false, false);
                        }
                    })
                    .show();
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Closes the loading UI before the page finishes, but never hides the cover while the
            // error view is shown.
            if (newProgress >= 50 && errorView.getVisibility() != View.VISIBLE) {
                dismissLoadingDialog();
                coverView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void handleRequestCode(int webRequestCode) {}

    /**
     * 处理重载URL
     * @param view WebView
     * @param url 重载的URL
     * @return true:自己处理，false:让webView自动处理
     */
    public boolean handleUrlOverride(WebView view, String url) {
        // Returning false sends every URL on to BrowserWebViewClient; returning true would stop
        // the WebView from loading it.
        return false;
    }

    private void createLoadingDialog() {
        // Touches outside do not close the dialog, but Back cancels it and CancelListener then
        // finishes the activity.
        loadingDialog = DialogUtils.createProgressDialog(this, getString(R.string.loading_progress));
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setOnCancelListener(new CancelListener(this));
    }

    private void initViews() {
        titlebar = (Titlebar) findViewById(R.id.title_bar);
        WebFragment webFragment = (WebFragment) getSupportFragmentManager().findFragmentById(R.id.web_fragment);
        // findFragmentById requires the layout to contain the web fragment, so this must run after
        // setContentView.
        webView = webFragment.getWebView();
        coverView = findViewById(R.id.cover);
        errorView = (ListExceptionView) findViewById(R.id.error_view);
        webView.setWebViewClient(new WebAppViewClient());
        webView.setWebChromeClient(new WebAppChromeClient());
        // Attaches the default JS bridge to this WebView.
        WebViewHelper.attachDefaultJsBridge(webView);
        errorView.setRefreshListener(new RetryListener(this));
    }

    public Titlebar getTitlebar() {
        return titlebar;
    }

    public WebView getWebView() {
        return webView;
    }

    /**
     * 显示错误页面
     */
    public void showError() {
        coverView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.VISIBLE);
        errorView.showNetError();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_app);
        initViews();
        Intent intent = getIntent();
        // The URL extra is passed straight to loadUrl, so callers should build the Intent with
        // createIntent or start.
        titlebar.setTitle(intent.getStringExtra(TITLE_KEY));
        String url = intent.getStringExtra(URL_KEY);
        webView.loadUrl(url);
    }

    @NonNull
    public static Intent createIntent(Context context, String url, String title) {
        Intent intent = new Intent(context, WebAppActivity.class);
        intent.putExtra(URL_KEY, url);
        intent.putExtra(TITLE_KEY, title);
        return intent;
    }

    public static void start(Context context, String url, String title) {
        Intent intent = createIntent(context, url, title);
        context.startActivity(intent);
    }
}
