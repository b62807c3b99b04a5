/*
 * Shows a supplier's detail web page in a WebView owned by a WebFragment. The page address is
 * built from the member id in the intent, with the caller's coordinates appended when both are
 * given. PageStateClient and ChromeClient drive a loading dialog, a cover view and an error view
 * from page events. Special links from the page go through ShareHandler, a UriRouter whose hooks
 * restyle the title bar, start shares and record tracking events. The share menu either shares the
 * page address directly or asks the page's own script to share.
 */
package com.melbeza.steel.hrd.supplier;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.melbeza.steel.R;
import com.melbeza.steel.common.BrowserWebViewClient;
import com.melbeza.steel.common.UriRouter;
import com.melbeza.steel.common.WebFragment;
import com.melbeza.steel.cache.WebViewHelper;
import com.melbeza.steel.im.adapter.ShareMenuAdapter;
import com.melbeza.steel.im.tracking.ShareHelper;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.utils.DialogUtils;
import com.melbeza.steel.view.ListExceptionView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

public class SupplierDetailsWebActivity extends BaseActivity {
    private static final String TAG = "SupplierDetails";
    private static final boolean DEBUG = false;

    private static final String MEMBER_ID_KEY = "member_id";
    private static final String COMPANY_NAME_KEY = "company_name";
    private static final String MY_LONGITUDE_KEY = "my_longitude";
    private static final String MY_LATITUDE_KEY = "my_latitude";

    /**
     * Style codes that the page sends through the router's main-tab hook; ShareHandler.openMainTab
     * maps each one to a title bar background.
     */
    public static final int STYLE_DEFAULT = 1;
    public static final int STYLE_IDENTIFIED_SELLER = 2;
    public static final int STYLE_STEEL_PARTNER = 3;
    public static final int STYLE_BRAND_PARTNER = 4;

    WebView webView;
    private WebFragment webFragment;
    private View coverView;
    ListExceptionView errorView;

    /**
     * Created lazily by showLoading and set to null by hideLoading, so each show after a hide
     * builds a new dialog.
     */
    private Dialog loadingDialog;
    private View titleBar;

    private ShareHelper shareHelper;
    /**
     * The page address without coordinates. isPageOrigin compares geolocation origins against it,
     * and shareTo shares it.
     */
    private String url;

    /**
     * Gets the first chance at every link the page navigates to, through
     * PageStateClient.shouldOverrideUrlLoading.
     */
    private UriRouter urlHandler = new ShareHandler();

    /**
     * Overrides UriRouter hooks so that links from this page act on this activity instead of the
     * hooks' default behaviour.
     */
    private class ShareHandler extends UriRouter {
        @Override
        protected void openMainTab(Context context, int index) {
            // Codes 2 to 4 pick a drawable background, code 1 sets plain white and returns before
            // setBackgroundResource, and any other code leaves the title bar unchanged.
            int id;
            switch (index) {
                case STYLE_IDENTIFIED_SELLER:
                    id = R.drawable.title_bar_bg_identified_seller;
                    break;
                case STYLE_STEEL_PARTNER:
                    id = R.drawable.title_bar_bg_steel_partner;
                    break;
                case STYLE_BRAND_PARTNER:
                    id = R.drawable.title_bar_bg_brand_partner;
                    break;
                case STYLE_DEFAULT:
                    titleBar.setBackgroundColor(Color.WHITE);
                    return;
                default:
                    return;
            }
            titleBar.setBackgroundResource(id);

        }

        @Override
        protected void share(Context context, ShareMenuAdapter.ShareType type, String title, String content, String imgUrl, String targetUrl) {
            // Each share replaces the held helper, and onPause releases the current one.
            shareHelper = new ShareHelper(context);
            // Spaces in the image address are escaped; an empty address is passed as null
            if (!TextUtils.isEmpty(imgUrl)) {
                imgUrl = imgUrl.replace(" ", "%20");
            } else {
                imgUrl = null;
            }
            shareHelper.share(type, title, content, imgUrl, targetUrl, false);
        }

        /**
         * The three open hooks keep the base router behaviour and only add a tracking event after
         * it.
         */
        @Override
        protected void openWithContent(Context context, String title, String content) {
            super.openWithContent(context, title, content);
            UmengTracker.trackOpenWithContent();
        }

        @Override
        protected void openWithImage(Context context, String title, String content, String imgUrl) {
            super.openWithImage(context, title, content, imgUrl);
            UmengTracker.trackOpenWithImage();
        }

        @Override
        protected void openWithTitle(Context context, String title) {
            super.openWithTitle(context, title);
            UmengTracker.trackOpenWithTitle();
        }
    }

    /**
     * Touching outside does not close the dialog, but back can still cancel it, which goes to the
     * cancel listener.
     */
    private void createLoadingDialog() {
        loadingDialog = DialogUtils.createLoadingDialog(this, getString(R.string.loading_progress));
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setOnCancelListener(new SupplierDetailsWebCancelListener(this));
    }

    /**
     * Clients and the JS bridge are attached here, before onCreate loads the first address, so the
     * first page's events reach PageStateClient and ChromeClient.
     */
    private void initViews() {
        titleBar = findViewById(R.id.title_bar);
        WebActivityClickListener clickListener = new WebActivityClickListener(this);
        titleBar.findViewById(R.id.back_btn).setOnClickListener(clickListener);
        titleBar.findViewById(R.id.share_btn).setOnClickListener(clickListener);
        webFragment = (WebFragment) getSupportFragmentManager().findFragmentById(R.id.web_fragment);
        webView = webFragment.getWebView();
        coverView = findViewById(R.id.cover);
        errorView = (ListExceptionView) findViewById(R.id.error_view);
        webView.setWebViewClient(new PageStateClient());
        webView.setWebChromeClient(new ChromeClient());
        WebViewHelper.attachDefaultJsBridge(webView);
        errorView.setRefreshListener(new WebErrorRetryListener(this));
    }

    /**
     * Builds a bottom sheet with the share options in a three-column grid; the adapter's listener
     * receives the chosen option together with the dialog.
     */
    final void showShareMenu() {
        BottomSheetDialog mDialog = new BottomSheetDialog(this);
        mDialog.setContentView(R.layout.umeng_share_options_menu);
        ((TextView) mDialog.findViewById(R.id.tv_hint)).setText(R.string.share_supplier_details_title);
        RecyclerView recyclerView = mDialog.findViewById(R.id.share_recyclerView);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        ShareMenuAdapter adapter = new ShareMenuAdapter(this, false);
        recyclerView.setAdapter(adapter);
        adapter.setListener(new SupplierDetailsSubmitListener(this, mDialog));
        mDialog.findViewById(R.id.cancel).setOnClickListener(new SupplierDetailsCloseListener(this, mDialog));
        mDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supplier_details_web);
        initViews();
        Intent intent = getIntent();
        // url keeps the address without coordinates, because the geolocation origin check uses
        // it. Coordinates are added only to loadUrl.
        url = "https://m.melbeza.com/shop/list?app=1&memberId=" + intent.getStringExtra(MEMBER_ID_KEY);
        String loadUrl = url;
        String myLongitude = intent.getStringExtra(MY_LONGITUDE_KEY);
        String myLatitude = intent.getStringExtra(MY_LATITUDE_KEY);
        // Coordinates are added only when both are present, URL-encoded as UTF-8. For example
        // "121.47" and "31.23" append "&longitude=121.47&latitude=31.23".
        if (myLongitude != null && myLatitude != null) {
            try {
                loadUrl += "&longitude=" + URLEncoder.encode(myLongitude, "UTF-8") + "&latitude=" + URLEncoder.encode(myLatitude, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        webView.loadUrl(loadUrl);
    }

    /**
     * Releases the helper from the last share and drops it, so a later share creates a new one.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (shareHelper != null) {
            shareHelper.release();
            shareHelper = null;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Shows the existing dialog only if it is hidden, so repeated page starts do not stack
     * dialogs.
     */
    private void showLoading() {
        if (loadingDialog == null) {
            createLoadingDialog();
            loadingDialog.show();
        } else if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }

    }

    /**
     * Safe to call again: after the first call the field is null and later calls do nothing.
     */
    private void hideLoading() {
        if (loadingDialog != null) {
            DialogUtils.dismiss(loadingDialog);
            loadingDialog = null;
        }
    }

    /**
     * Turns page events into UI state: loading dialog on start, cover and error view on failure,
     * and cover removal on success.
     */
    private class PageStateClient extends BrowserWebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            hideLoading();
            // Once an error has shown the error view, finishing the page keeps the cover in place
            // and does not call the page script.
            if (errorView.getVisibility() != View.VISIBLE) {
                coverView.setVisibility(View.GONE);
                // Calls the page's partnerFlag function, through which the page can report its
                // style back via a router link.
                webView.loadUrl("javascript:partnerFlag()");
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            showLoading();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            coverView.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.VISIBLE);
            errorView.showNetError();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Uri uri = Uri.parse(url);
            if (urlHandler.handleUri(view.getContext(), uri)) {
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    private class ChromeClient extends WebChromeClient {

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            return super.onConsoleMessage(consoleMessage);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // Location access is granted only to the page's own origin, and the third argument
            // false means the decision is not kept for later requests.
            callback.invoke(origin, isPageOrigin(origin), false);
        }

        /**
         * The page is revealed from 50% progress on, before onPageFinished. hideLoading then runs
         * at that point, so the later call from onPageFinished finds no dialog and does nothing.
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (newProgress >= 50) {
                if (errorView.getVisibility() != View.VISIBLE) {
                    hideLoading();
                    coverView.setVisibility(View.GONE);
                }
            }
        }
    }

    private boolean isPageOrigin(String origin) {
        if (origin == null || url == null) {
            return false;
        }
        Uri originUri = Uri.parse(origin);
        Uri pageUri = Uri.parse(url);
        return TextUtils.equals(originUri.getScheme(), pageUri.getScheme())
                && TextUtils.equals(originUri.getHost(), pageUri.getHost())
                && originUri.getPort() == pageUri.getPort();
    }

    public static void openSupplierDetails(Context context, String memberId, String companyName) {
        openSupplierDetails(context, memberId, companyName, null, null);
    }

    /**
     * Does nothing for an empty member id. Otherwise it starts SupplierDetailsActivity with the
     * member id and company name; the coordinate arguments are not forwarded.
     */
    public static void openSupplierDetails(Context context, String memberId, String companyName, String myLongitude, String myLatitude) {
        if (TextUtils.isEmpty(memberId)) {
            return;
        }
        SupplierDetailsActivity.start(context, memberId, companyName);
    }

    /**
     * Browser and copy-link options share the stored page address straight away; every other
     * option is handed to the page's script by its numeric value.
     */
    void shareTo(ShareMenuAdapter.ShareType shareType) {
        if (shareType == ShareMenuAdapter.ShareType.OPEN_FROM_CHROME || shareType == ShareMenuAdapter.ShareType.COPE_LINE) {
            ShareHelper shareHelper = new ShareHelper(this);
            shareHelper.share(shareType, "", "", null, url, false);
        } else {
            // Locale.US keeps the number in ASCII digits whatever the device locale, so share type
            // 2 becomes "javascript:share(2)".
            webView.loadUrl(String.format(Locale.US, "javascript:share(%d)", shareType.getValue()));
        }
    }


    @Override
    protected void handleRequestCode(int id) {
    }
}
