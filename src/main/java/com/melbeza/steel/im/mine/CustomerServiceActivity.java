package com.melbeza.steel.im.mine;

import android.os.Bundle;
import android.webkit.WebView;

import com.melbeza.steel.R;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.view.Titlebar;

/**
 * 联系客服：the hosted customer service page. Links marked to open from the bottom go to a
 * separate web page (CustomerServiceWebViewClient).
 */
public class CustomerServiceActivity extends BaseActivity {

    Titlebar titleBar;
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.protocol_activity_layout);
        titleBar = (Titlebar) findViewById(R.id.title_bar);
        titleBar.setTitle(getString(R.string.text_mine_customer_service));
        webView = (WebView) findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new CustomerServiceWebViewClient(this));
        webView.loadUrl(ApiEndpoints.CUSTOMER_HERE_URL);
    }
}
