/*
 * Shows a web page in a WebView under a title bar, taking the title and URL from intent extras and
 * falling back to built-in defaults. onCreate inflates the layout, then configures and loads the
 * WebView, then creates the progress dialog. ProtocolWebViewClient and ProtocolChromeClient
 * receive this activity and dismiss that dialog. They also set loadFailed, which they share with
 * the activity through its non-private fields. onDestroy detaches and destroys the WebView.
 */
package com.melbeza.steel.account;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.melbeza.steel.R;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.view.Titlebar;

public class ProtocolActivity extends BaseActivity {

    /**
     * Intent extra keys. initViews reads the title and URL, and a missing or empty value falls
     * back to a default.
     */
    public static final String EXTRA_TITLE = "protocol_title";
    public static final String EXTRA_URL = "protocol_url";
    public static final String EXTRA_WEB_TYPE = "web_type";

    /**
     * Public so the two web clients can dismiss it.
     */
    public ProgressDialog progressDialog;

    Titlebar titleBar;
    WebView webView;

    /**
     * Set by ProtocolWebViewClient on a load error and by ProtocolChromeClient once progress
     * passes 60. The Chrome client also reads it, so its own dismissal runs only once.
     */
    boolean loadFailed = false;
    int retryCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.protocol_activity_layout);
        initViews();

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在加载中...");
    }

    @Override
    protected void handleRequestCode(int state) {

    }

    private void initViews() {
        titleBar = (Titlebar) findViewById(R.id.title_bar);
        webView = (WebView) findViewById(R.id.web_view);
        String extraTitle = getIntent().getStringExtra(EXTRA_TITLE);
        String extraUrl = getIntent().getStringExtra(EXTRA_URL);
        // TextUtils.isEmpty treats null and "" alike, so an absent extra and an empty one both
        // select the default.
        String title = TextUtils.isEmpty(extraTitle) ? "云材app注册协议" : extraTitle;
        String url = TextUtils.isEmpty(extraUrl) ? "https://www.steelapp.example/mobile1482151558019.shtml" : extraUrl;
        titleBar.setTitle(title);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setSaveFormData(true);
        webView.loadUrl(url);
        webView.setWebViewClient(new ProtocolWebViewClient(this));
        webView.setWebChromeClient(new ProtocolChromeClient(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A WebView should be removed from the view hierarchy before destroy() is called, hence
        // the detach first. A null parent means it is already detached.
        ViewGroup parent = (ViewGroup) webView.getParent();
        if (parent != null) {
            parent.removeView(webView);
        }
        webView.destroy();
    }
}
