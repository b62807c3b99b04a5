/*
 * Shows a web page inside a fragment. The page address comes from the fragment arguments under
 * ARG_URL. The WebView is configured for JavaScript, DOM storage, app cache, form data and wide
 * viewports before loading, and horizontal scrolling is hidden.
 */
package com.melbeza.steel.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.melbeza.steel.R;

public class SellerPointFragment extends Fragment {
    public static final String ARG_URL = "url";
    private static final String APP_OPEN_STYLE_KEY = "appopenstyle";
    private WebView webView;

    private void initWebView(View view) {
        webView = view.findViewById(R.id.web_view);
        // 设置WebView属性，能够执行JavaScript脚本
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setSaveFormData(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webView.getSettings().setUseWideViewPort(true);
        // 去掉水平滚动条
        webView.setHorizontalScrollBarEnabled(false);
        String url;
        // getArguments is dereferenced directly, so the fragment must be created with an arguments
        // bundle.
        Bundle bundle = getArguments();
        url = bundle.getString(ARG_URL);
        // An empty URL returns before anything is loaded and before BottomInWebViewClient is
        // attached, leaving a blank configured WebView.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        webView.loadUrl(url);
        webView.setWebViewClient(new BottomInWebViewClient(this));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = View.inflate(getContext(), R.layout.seller_point_fragment_layout, null);
        initWebView(view);
        return view;
    }

}
