/*
 * Shows an agreement page in a WebView. The title and URL come from the intent, falling back to
 * the registration agreement when either is empty. onCreate builds the view and starts the load,
 * then shows a loading dialog through LoadingDialogHelper. The WebView and Chrome clients receive
 * this activity. onDestroy detaches the WebView and destroys it.
 */
package com.melbeza.steel.im.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.alibaba.sdk.android.push.common.util.AppInfoUtil;
import com.melbeza.steel.R;
import com.melbeza.steel.im.tracking.LoadingDialogHelper;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.view.Titlebar;

public class ProtocolActivity extends BaseActivity {

    public static final String PROTOCOL_URL_KEY = "protocol_url";
    public static final String PROTOCOL_TITLE_KEY = "protocol_title";
    Titlebar titleBar;
    WebView webView;
    LoadingDialogHelper loadingHelper;
    /**
     * State for the loading dialog and page load. These flags are not set anywhere in this class.
     */
    boolean loadingHidden;
    boolean loaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.protocol_activity_layout);
        initViews();
        loadingHelper = new LoadingDialogHelper(this);
        loadingHelper.showDialog(true,"正在加载中...");
    }

    private void initViews() {
        titleBar = (Titlebar) findViewById(R.id.title_bar);
        webView = (WebView) findViewById(R.id.web_view);

        String protocolTitle = getIntent().getStringExtra(PROTOCOL_TITLE_KEY);
        String url = getIntent().getStringExtra(PROTOCOL_URL_KEY);

        if (TextUtils.isEmpty(protocolTitle)) {
            protocolTitle = "采钢宝app注册协议";
        }
        if (TextUtils.isEmpty(url)) {
            url = "https://www.steel-portal.example/mobile-protocol.shtml";
        }
        titleBar.setTitle(protocolTitle);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setSaveFormData(true);
        String userAgentString = webView.getSettings().getUserAgentString();
        // The app's version name is appended to the default user agent, after a " WAGChat/"
        // marker, so the page can tell it is loaded inside the app.
        String userAgent = userAgentString + " WAGChat/" + AppInfoUtil.getAppVersionName(this);
        webView.getSettings().setUserAgentString(userAgent);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);//自适应屏幕
        // Wide viewport plus narrow columns lets the page use its own viewport width while text
        // reflows to fit the screen.
        webView.getSettings().setUseWideViewPort(true);
        webView.loadUrl(url);

        webView.setWebViewClient(new ProtocolWebViewClient(this));
        webView.setWebChromeClient(new ProtocolChromeClient(this));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(webView != null){
            // The WebView is removed from its parent before destroy(), because a WebView should
            // not be destroyed while it is still attached to the window.
            ViewGroup parent = (ViewGroup) webView.getParent();
            if(parent != null)
                parent.removeView(webView);
            webView.destroy();
        }
    }

    @Override
    protected void handleRequestCode(int eventCode) {

    }
}
