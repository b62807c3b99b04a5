/*
 * Shows the order list as a web page inside a child WebFragment. The list URL is built from the
 * role and order-type arguments and loaded with a JS bridge and token, and a cover view is hidden
 * once loading is far enough along. Page errors replace the cover with a network error view, and
 * each link is offered to UrlActionHandler first. A credit-pay local broadcast reloads the page
 * through CreditPayReceiver, which is registered in onCreateView and unregistered in onDestroy.
 * Geolocation is granted only to pages whose scheme, host and port match the order URL.
 */
package com.melbeza.steel.order.fragment;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.melbeza.steel.R;
import com.melbeza.steel.cache.WebViewHelper;
import com.melbeza.steel.common.BrowserWebViewClient;
import com.melbeza.steel.common.UriRouter;
import com.melbeza.steel.common.WebFragment;
import com.melbeza.steel.libutils.BaseFragment;
import com.melbeza.steel.order.OrderListActivity;
import com.melbeza.steel.view.ListExceptionView;

public class OrderListFragment extends BaseFragment {

    public static final String ARG_ORDER_TYPE = "order_type";
    public static final String ARG_ROLE = "role";
    private String mOrderType;
    private int mRole;
    private WebFragment mFragment;
    /**
     * Package-private so that CreditPayReceiver can reload it.
     */
    WebView webView;
    private View coverView;
    private ListExceptionView errorView;
    private UriRouter urlHandler = new UrlActionHandler(this);
    /**
     * Set in onCreateView. While it is null, isOrderPageOrigin denies every origin.
     */
    private String orderPageUrl;

    BroadcastReceiver reloadReceiver = new CreditPayReceiver(this);

    private void registerCreditReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("melbeza.intent.action_credit_pay");
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(reloadReceiver, filter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, mOrderType stays null and mRole stays 0, which produces a non-credit
        // URL with role=0.
        if (getArguments() != null) {
            mOrderType = getArguments().getString(ARG_ORDER_TYPE);
            mRole = getArguments().getInt(ARG_ROLE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_list, container, false);
        coverView = view.findViewById(R.id.cover);
        errorView = view.findViewById(R.id.error_view);
        // The layout must contain a WebFragment under R.id.web_fragment, otherwise the cast or
        // getWebView fails.
        mFragment = (WebFragment) getChildFragmentManager().findFragmentById(R.id.web_fragment);
        webView = mFragment.getWebView();
        webView.setWebViewClient(new OrderWebViewClient());
        webView.setWebChromeClient(new OrderWebChromeClient());

        String orderUrl = "https://m.example/manage/trade/list?role=" + mRole;
        // For example, role 2 with the credit type ends in role=2&orderChannel=3. Any other type,
        // including null, ends in orderChannel=1.
        if ("order_type_credit".equals(mOrderType)) {
            orderUrl += "&orderChannel=3";
        } else {
            orderUrl += "&orderChannel=1";
        }

        orderPageUrl = orderUrl;
        WebViewHelper.attachDefaultJsBridge(webView);
        WebViewHelper.loadUrlWithToken(webView, orderUrl);
        // Paired with the unregister call in onDestroy.
        registerCreditReceiver();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(reloadReceiver);
    }

    /**
     * Compares scheme, host and port only, so any path on the same server matches. Uri.getPort
     * returns -1 when no port is written, so an explicit default port does not equal an omitted
     * one.
     */
    private boolean isOrderPageOrigin(String origin) {
        if (origin == null || orderPageUrl == null) return false;
        Uri originUri = Uri.parse(origin);
        Uri orderUri = Uri.parse(orderPageUrl);
        return TextUtils.equals(originUri.getScheme(), orderUri.getScheme())
                && TextUtils.equals(originUri.getHost(), orderUri.getHost())
                && originUri.getPort() == orderUri.getPort();
    }

    private class OrderWebViewClient extends BrowserWebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Returns early once detached. The cast requires the host Activity to be
            // OrderListActivity.
            if (getActivity() == null) return;
            ((OrderListActivity) getActivity()).dismissLoading();
            // Keeps the cover until the error view decides otherwise, so a failed load does not
            // reveal a blank page.
            if (errorView.getVisibility() != View.VISIBLE) {
                coverView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            coverView.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
            errorView.showNetError();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Uri uri = Uri.parse(url);
            // Returning true consumes URIs that the router handles, so the WebView does not also
            // navigate to them.
            if (urlHandler.handleUri(view.getContext(), uri)) {
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    private class OrderWebChromeClient extends WebChromeClient {

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            return super.onConsoleMessage(consoleMessage);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // The final false means the decision is not retained, so the prompt is asked again on
            // later requests.
            callback.invoke(origin, isOrderPageOrigin(origin), false);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Hides the cover at 70% progress under the same conditions as onPageFinished, so the
            // list appears before the load fully completes.
            if (newProgress >= 70) {
                if (errorView.getVisibility() != View.VISIBLE) {
                    if (getActivity() == null) return;
                    ((OrderListActivity) getActivity()).dismissLoading();
                    coverView.setVisibility(View.GONE);
                }
            }
        }
    }
}
