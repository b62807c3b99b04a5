/*
 * Hosts a full-screen web page with a title bar, a progress bar, a blank cover and an error page,
 * and lets the page hand work to native code. Callers build a LaunchParams and go through start(),
 * or use the file-preview starters. onCreate() reads the intent extras and either loads the URL
 * with a token or asks a network service for preview content. From there the two clients move the
 * progress bar and the cover pages, and they route or block navigation. A long press on an image
 * downloads or decodes it and offers save and QR options. The more button gathers share data from
 * ShareOptions, the page's own script or the page title and URL, then passes it to ShareHelper.
 */
package com.melbeza.steel.im.web;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.JsonReader;
import android.util.JsonToken;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.MimeTypeMap;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.sdk.android.push.common.util.AppInfoUtil;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.JsonSyntaxException;
import com.umeng.analytics.dplus.UMADplus;
import com.umeng.socialize.UMShareAPI;
import com.melbeza.steel.R;
import com.melbeza.steel.common.JsBridge;
import com.melbeza.steel.common.UriRouter;
import com.melbeza.steel.finance.MyCreditBuyingQuotaActivity;
import com.melbeza.steel.im.adapter.ShareMenuAdapter;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.im.tracking.PopupMenu;
import com.melbeza.steel.im.tracking.ShareHelper;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.im.web.model.ShareModel;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.net.ApiUrls;
import com.melbeza.steel.libutils.net.HttpClientHolder;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.DataUrl;
import com.melbeza.steel.libutils.utils.GsonUtils;
import com.melbeza.steel.libutils.utils.MainHandler;
import com.melbeza.steel.libutils.utils.ToastUtils;
import com.melbeza.steel.libutils.view.Titlebar;
import com.melbeza.steel.photoalbum.net.PhotoAlbumNetService;
import com.melbeza.steel.photoalbum.net.PhotoAlbumUrls;
import com.melbeza.steel.photoalbum.util.FileCache;
import com.melbeza.steel.cache.WebViewHelper;
import com.melbeza.steel.view.ListExceptionView;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lib.barcode.decode.qrcode.QrCodeDecoder;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The blank cover stays up until progress passes 15 or the page finishes, and it stays up for as
 * long as the error page is visible. Fields without a modifier are read by the helper callback and
 * runnable classes that receive this activity.
 */
public class WebViewActivity extends BaseActivity {

    private static final String TAG = "WebViewActivity";
    public static final boolean DEBUG = false;
    /**
     * Boolean extra, default true. When it is false, onCreate() hides the title bar's more text.
     */
    public static final String EXTRA_MORE_VIEW_STATUE = "more_view_statue";
    public static final String ACTION_FILE_PREVIEW = "file_preview";
    /**
     * Intent action for preview content fetched with EXTRA_HRD_PARAMS. onCreate() lets this action
     * through even when EXTRA_URL is empty.
     */
    public static final String ACTION_HRD_FILE_PREVIEW = "hrd_file_preview";
    public static final String EXTRA_HRD_PARAMS = "hrd_params";
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";
    /**
     * Both file chooser tasks use this request code, and onActivityResult() sends that code to
     * whichever task is stored in fileChooserTask.
     */
    private static final int REQUEST_CODE_FILE_CHOOSER = 10000;
    /**
     * Extension used by saveLocalImage() when a data URL carries no MIME type or one MimeTypeMap
     * does not know.
     */
    private static final String DEFAULT_IMAGE_EXTENSION = "png";
    public static final String EXTRA_SHOW_MORE = "show_more";
    public static final String EXTRA_CAN_BACK = "can_back";
    /**
     * Query flag read in shouldOverrideUrlLoading(). A link that carries it opens in a new
     * instance of this activity with the flag stripped out.
     */
    public static final String EXTRA_NEW_PAGE = "newpage";
    public static final String EXTRA_SHARE_OPTIONS = "share_options";
    public static final String EXTRA_TITLE_RIGHT_IMAGE_RES_ID = "title_right_button_image_res_id";
    public static final String SITE_DOMAIN = "steeltrade.example";

    String pageUrl;
    WebView webView;
    Titlebar titlebar;
    ProgressBar progressBar;
    private String pageTitle;
    private boolean hasTitleExtra;
    private boolean isFilePreview;
    private FileChooserTask fileChooserTask;
    private ChromeClient chromeClient;
    /**
     * True while hideProgressRunnable is posted on the progress bar. It lets a later progress
     * change cancel that post before it runs.
     */
    boolean hideProgressPending;
    /**
     * Posted 300 ms after progress reaches 100. The post is removed if any further progress change
     * arrives first.
     */
    private Runnable hideProgressRunnable = new ProgressResetRunnable(this);
    private View blankPage;
    private ListExceptionView errorPage;
    private ShareHelper shareTask;
    /**
     * In file-preview mode, reloadOrRetry() re-requests the preview while this field is empty and
     * reloads the web view once it is set.
     */
    String currentUrl;
    private ShareOptions shareOptions;

    /**
     * The image menu request still in progress, if any. cancelPendingImageTask() clears it, either
     * before a new long press starts one or on destroy.
     */
    ImageMenuTask pendingImageTask;

    /**
     * The share type waiting for melbezaAppShareInfo on the pre-KitKat path. It is consumed once
     * in onShareInfoReceived() and dropped in onPause().
     */
    private ShareMenuAdapter.ShareType pendingShareCallback;

    /**
     * Offered each non-web URL, after the share-scheme check and before the URL is parsed as an
     * intent.
     */
    private UriRouter urlHandler = new ShareActionHandler(this);
    NativeCallListener nativeCallListener;

    /**
     * Registered under a local broadcast action in onCreate() and unregistered in onDestroy().
     */
    BroadcastReceiver creditPayReceiver = new ReloadReceiver(this);


    /**
     * Builder of launch options for start(). Only url is required. showMore starts as true, and a
     * rightImageResId of 0 means no image.
     */
    public static class LaunchParams {
        private final String url;
        private String title;
        private ShareOptions shareOptions;
        private boolean showMore = true;
        private int rightImageResId;

        /**
         * 构造函数
         * @param url 加载的 URL
         */
        public LaunchParams(String url) {
            this.url = url;
        }

        /**
         * 设置 Title
         */
        public LaunchParams withTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * 设置分享选项
         */
        public LaunchParams withShareOptions(ShareOptions shareOptions) {
            this.shareOptions = shareOptions;
            return this;
        }

        /**
         * 设置是否右上角显示更多
         */
        public LaunchParams withShowMore(boolean showMore) {
            this.showMore = showMore;
            return this;
        }

        /**
         * 设置右上角显示的图片
         * @param resId 资源 id
         */
        public LaunchParams withRightImageResId(int resId) {
            this.rightImageResId = resId;
            return this;
        }
    }

    /**
     * Data URLs are decoded and written locally by a background task. Any other URL is fetched
     * asynchronously with the shared OkHttp client.
     */
    final void saveImage(String url) {
        //  如果 url 直接可以读取数据就不用 okhttp 下载了
        if (DataUrl.isDataUrl(url)) {
            decodeAndSaveImage(url);
        } else {
            downloadImage(url);
        }
    }

    private void downloadImage(final String url) {
        Request request = new Request.Builder().url(url).build();
        HttpClientHolder.getHttpClient().newCall(request).enqueue(new ImageDownloadCallback(this, url));

    }

    /**
     * Returns the decoded content when the text is a single JSON string literal, and returns the
     * input unchanged otherwise. For example, the text "a\nb" written with its quotes gives a, a
     * newline and b. The number 42 or the bare word null comes back as written. Empty input makes
     * peek() throw EOFException, which is logged, and the input is returned. Lenient mode lets the
     * reader accept a bare top-level value.
     */
    static String unescapeJson(String json) {
        JsonReader reader = new JsonReader(new StringReader(json));
        reader.setLenient(true);
        try {
            if (reader.peek() == JsonToken.NULL || reader.peek() != JsonToken.STRING) {
                return json;
            }
            return reader.nextString();
        } catch (IOException ex) {
            Log.e(TAG, "unescapeJson: IOException", ex);
            return json;
        } finally {
            try {
                reader.close();
            } catch (IOException ignore) {
            }
        }
    }

    private void decodeAndSaveImage(String url) {
        new LocalImageSaveTask(this, url).execute(new Void[0]);
    }

    /**
     * Builds the target name from FileCache's cache name for the URL plus an extension taken from
     * the data URL's MIME type. For example, image/jpeg gives ".jpg", and a missing or unknown
     * type gives ".png". Returns the file only when all bytes were written, and returns null on a
     * malformed data URL or a failed write.
     */
    final File saveLocalImage(String url) {
        File file;
        boolean saved;
        try {
            DataUrl dataUrl = new DataUrl(url);
            String mimeType = dataUrl.getMimeType();
            String ext;
            if (!TextUtils.isEmpty(mimeType)) {
                ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
            } else {
                ext = null;
            }
            String suffix = "." + (TextUtils.isEmpty(ext) ? DEFAULT_IMAGE_EXTENSION : ext);
            String name = FileCache.getCacheName(url, "") + suffix;
            file = new File(FileCache.imageDir, name);
            saved = writeBytesToFile(dataUrl.getBytes(), file);
        } catch (MalformedURLException ex) {
            ex.printStackTrace();
            return null;
        }
        if (saved) {
            return file;
        }
        return null;
    }

    /**
     * Asks the preview endpoint for content for this URL, sending the account token, and handles
     * the reply in UrlRequestCallback. reloadOrRetry() calls this again while currentUrl is still
     * empty.
     */
    final void loadFilePreview(String url) {
        ServiceFactory.create(ImNetService.class)
                .getFilePreView(ApiUrls.FILE_PREVIEW, url,
                        AccountHelper.getInstance(getApplicationContext()).getToken())
                .enqueue(new UrlRequestCallback(this));
    }

    private void loadHrdFilePreview(String params) {
        ServiceFactory.create(PhotoAlbumNetService.class)
                .getImageUrls(PhotoAlbumUrls.IMAGE_URLS, params)
                .enqueue(new ListResultCallback(this));
    }

    /**
     * Holds state for one long-press image menu: the download call, the 1 s timeout runnable, the
     * menu dialog and any decoded QR text. state is volatile because decodeQrAndShowMenu() checks
     * it and then posts to the main handler. It moves from NONE to MENU_SHOWN when the menu
     * appears, and to CANCELLED once cancelPendingImageTask() runs.
     */
    static class ImageMenuTask {

        static final int STATE_NONE = 0;
        static final int STATE_MENU_SHOWN = 1;
        static final int STATE_CANCELLED = 2;

        volatile int state = STATE_NONE;

        PopupMenu menuDialog;
        Call call;
        String qrcodeText;

        Runnable timeoutRunnable;

        private ImageMenuTask() {

        }

        /**
         * Cancels the in-flight download once and clears the reference, so later calls do nothing.
         */
        void cancelCall() {
            if (call != null) {
                call.cancel();
                call = null;
            }
        }

        boolean isCancelled() {
            return state == STATE_CANCELLED;
        }

        boolean isMenuShown() {
            return state == STATE_MENU_SHOWN;
        }
    }

    /**
     * Inner class, so it reads the activity's progress bar, cover pages and title flags directly.
     */
    private class ChromeClient extends WebChromeClient {

        private static final int MAX_PROGRESS_FOR_HIDE = 15;

        private static final String TAG = "MyWebChromeClient";

        /**
         * When the page reports 100, the bar is hidden 300 ms later. Any progress report arriving
         * first cancels that pending hide. For example, if 100 is followed by 10 for a redirect,
         * the hide is removed and the bar stays visible.
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress > MAX_PROGRESS_FOR_HIDE && !isErrorShowing()) {
                hideBlankPage();
            }
            progressBar.setProgress(newProgress);

            if (hideProgressPending) {
                progressBar.removeCallbacks(hideProgressRunnable);
                hideProgressPending = false;
            }

            if (newProgress == 100) {
                progressBar.postDelayed(hideProgressRunnable, 300);
                hideProgressPending = true;
            }
        }

        /**
        * 说明：覆盖openFileChooser方法可以兼容Android3.0+的呢
        */
        public void openFileChooser(ValueCallback<Uri> uploadFile, String accept, String capture) {
            // The task is stored before it opens so that onActivityResult() can hand it the
            // chooser result.
            LegacyFileChooserTask task = new LegacyFileChooserTask(WebViewActivity.this, REQUEST_CODE_FILE_CHOOSER);
            fileChooserTask = task;

            task.open(uploadFile, accept, capture);
        }

        //For Android 5.0+
        @Override
        @RequiresApi(api = 21)
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            LollipopFileChooserTask task = new LollipopFileChooserTask(WebViewActivity.this, REQUEST_CODE_FILE_CHOOSER);
            fileChooserTask = task;

            task.open(filePathCallback, fileChooserParams);

            return true;
        }

        /**
         * A title passed in the intent, or any file preview, keeps its title. Otherwise the page's
         * own title replaces the loading text.
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (!isFilePreview && !hasTitleExtra) {
                titlebar.setTitle(title);
            }
        }
    }

    private class PageClient extends WebViewClient implements PageClientCallbacks {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        /**
         * Removes the blank cover only if no error is showing, so an error page stays on top of a
         * finished load.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            if (!isErrorShowing()) {
                hideBlankPage();
            }
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            Log.i(TAG, "onLoadResource: url=" + url);
            super.onLoadResource(view, url);
        }

        /**
         * Shows the error page for every error this callback reports. The error page's refresh
         * listener is wired up in initTitlebar().
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description,
                                    String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            showErrorPage();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Web URLs stay in this WebView, apart from two cases: the newpage flag and the
            // finance prefix. Everything else goes to the share scheme check, then urlHandler,
            // then the system as an intent.
            if(Patterns.WEB_URL.matcher(url).matches()){
                //如果网页带 newpage 参数，去掉该参数后用新页面打开
                Uri u = Uri.parse(url);
                if(u != null && u.getBooleanQueryParameter(EXTRA_NEW_PAGE,false)) {
                    StringBuilder sb = new StringBuilder();
                    String query = u.getQuery();
                    // The flag is cut from the query together with the & after it. For
                    // "a=1&newpage=true&b=2", startIndex is 4 and endIndex is 16, so the result is
                    // "a=1&b=2". For "newpage=1&x=2", the result is "x=2".
                    int startIndex = query.indexOf("newpage");
                    int endIndex = query.indexOf("&", startIndex);
                    if (startIndex != 0) {
                        sb.append(query.substring(0, startIndex));
                    }
                    if (endIndex != -1) {
                        sb.append(query.substring(endIndex + 1, query.length()));
                    }
                    if (!TextUtils.isEmpty(query)) {
                        // The new query is swapped in by text replacement, and the stripped URL
                        // goes through start(), which applies its own URL rules.
                        url = url.replace(query, sb.toString());
                    }
                    WebViewActivity.startWebViewActivity(WebViewActivity.this, url);
                    return true;
                }
                // This fixed finance page opens the native credit quota screen in place of the web
                // page.
                if(u != null && url.startsWith("https://m.steeltrade.example/manage/finance")){
                    startActivity(new Intent(WebViewActivity.this, MyCreditBuyingQuotaActivity.class));
                    return true;
                }
                return false;
            }
            // Not a web URL, so it may be the share scheme, a link urlHandler knows, or an
            // intent:, tel: or similar link.
            Uri uri = Uri.parse(url);

            if (isHrdShareUri(uri)) {
                handleShareUri(uri);
                return true;
            }

            if (urlHandler.handleUri(view.getContext(), uri)) {
                return true;
            }

            Intent intent;

            try {
                // URI_INTENT_SCHEME parses both "intent:" URIs with extras and plain URIs such as
                // tel:. If parsing fails, the method returns false and the WebView tries the URL
                // itself.
                intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            } catch (URISyntaxException ex) {
                Log.w("Browser", "Bad URI " + url + ": " + ex.getMessage());
                return false;
            }

            // With the component and selector cleared and BROWSABLE added, the intent can be
            // resolved only to browsable activities. A component named inside the link is not
            // used.
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                intent.setSelector(null);
            }

            try {
                //直接跳转应用，电话，链接，短信等
                if (startActivityIfNeeded(intent, -1)) {
                    return true;
                }
            } catch (Exception e) {
                // IGNORED
            }

            return false;
        }


    }

    private boolean isErrorShowing() {
        return errorPage.getVisibility() == View.VISIBLE;
    }

    /**
     * The receiver is registered with LocalBroadcastManager, so it only gets broadcasts sent
     * inside this app. onDestroy() unregisters it.
     */
    private void registerCreditPayReceiver(){
        IntentFilter filter = new IntentFilter();
        filter.addAction("melbeza.intent.action_credit_pay");
        LocalBroadcastManager.getInstance(WebViewActivity.this).registerReceiver(creditPayReceiver,filter);
    }

    /**
     * Configures the title bar and the query-driven buttons, then calls initWebView(). It must run
     * after setContentView(). It also looks up the progress bar and both cover pages, which the
     * clients use once loading starts in onCreate().
     */
    private void initTitlebar() {
        titlebar = (Titlebar) findViewById(R.id.title_bar);
        titlebar.setLeftImageResource(R.drawable.close);
        titlebar.setRightTextColor(R.color.textColorButton);
        titlebar.setTitleRightText(getString(R.string.more));
        titlebar.setRightClickListener(new MoreClickListener(this));
        if (TextUtils.isEmpty(pageTitle)) {
            titlebar.setTitle(R.string.loading);
        } else {
            titlebar.setTitle(pageTitle);
        }
        if(!TextUtils.isEmpty(pageUrl)) {
            Uri uri = Uri.parse(pageUrl);
            // A page opened with show_more=true hides the more button. The comment's reasoning is
            // not shown in this code.
            if (uri.getBooleanQueryParameter(EXTRA_SHOW_MORE, false)) {
                //  对于显示更多的链接不显示更多按钮
                titlebar.setRightTextVisibility(View.GONE);
            }
            // With can_back=true, the close icon becomes a back icon that has its own listener.
            if (uri.getBooleanQueryParameter(EXTRA_CAN_BACK, false)) {
                titlebar.setLeftImageResource(R.drawable.back);
                titlebar.setBackClickListener(new BackClickListener(this));
            }
        }
        initWebView();
        progressBar = ((ProgressBar) findViewById(R.id.progress_bar));
        blankPage = findViewById(R.id.blank_page);
        errorPage = ((ListExceptionView) findViewById(R.id.error_page));
        errorPage.setRefreshListener(new ErrorRefreshListener(this));
    }

    final void hideErrorPage() {
        errorPage.setVisibility(View.GONE);
    }

    private void hideBlankPage() {
        blankPage.setVisibility(View.GONE);
    }

    /**
     * Shows the blank cover together with the error page. isErrorShowing() then stops later
     * progress and page-finished callbacks from hiding it.
     */
    final void showErrorPage() {
        errorPage.setVisibility(View.VISIBLE);
        blankPage.setVisibility(View.VISIBLE);
        errorPage.showNetError();
    }

    /**
     * Turns on JavaScript, DOM storage, database and app cache, with storage paths in private app
     * directories. It adds a version token to the user agent and attaches the two clients, the
     * long-press handler and the two script bridges. The geolocation database path is set only
     * below Android N.
     */
    private void initWebView() {
        webView = (WebView) findViewById(R.id.web_view);
        WebSettings settings = webView.getSettings();
        settings.setEnableSmoothTransition(true);
        settings.setGeolocationEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setAppCachePath(getDir("appcache", MODE_PRIVATE).getPath());
        settings.setDatabasePath(getDir("databases", MODE_PRIVATE).getPath());
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            settings.setGeolocationDatabasePath(getDir("geolocation", MODE_PRIVATE).getPath());
        }
        // Appends " WAGChat/" and the app version name to the default user agent, so pages can
        // recognise this app.
        settings.setUserAgentString(settings.getUserAgentString()
                + " WAGChat/" + AppInfoUtil.getAppVersionName(this));

        settings.setLayoutAlgorithm(
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                        ? WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
                        : WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);

        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Android 5.0, WebView does not allow mixed content by default.
            // setMixedContentMode(MIXED_CONTENT_NEVER_ALLOW) keeps http content blocked
            // on https pages.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        webView.setWebViewClient(new PageClient());
        chromeClient = new ChromeClient();
        webView.setWebChromeClient(chromeClient);
        webView.setOnLongClickListener(new WebViewLongClickListener(this));
        webView.setHapticFeedbackEnabled(false);
        // Exposed to page scripts as window.nativecallback. It only carries callNative().
        webView.addJavascriptInterface(new NativeCallback(), "nativecallback");
        WebViewHelper.attachJsBridge(webView, new JsShareBridge());
    }

    /**
     * Reacts only when the long press lands on an image, using the hit-test extra as the image
     * URL. Linked images report a different hit type and are ignored.
     */
    final void onWebViewLongClick() {
        WebView.HitTestResult result = webView.getHitTestResult();
        if (result == null) {
            return;
        }
        if (result.getType() == WebView.HitTestResult.IMAGE_TYPE) {
            showImageMenu(result.getExtra());
        }
    }

    /**
     * Any earlier image request is cancelled first. A data URL is decoded and scanned for a QR
     * code right here, on the calling thread. A remote URL is downloaded asynchronously, and the
     * menu appears later.
     */
    private void showImageMenu(String imageUrl) {
        cancelPendingImageTask();
        if (DataUrl.isDataUrl(imageUrl)) {
            String qrcodeText;
            try {
                // If the bytes are not a decodable image, bitmap is null, and the menu shows
                // without the QR item.
                byte[] bytes = new DataUrl(imageUrl).getBytes();
                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                if (bitmap != null) {
                    qrcodeText = QrCodeDecoder.decode(bitmap);
                } else {
                    qrcodeText = null;
                }
            } catch (MalformedURLException ex) {
                ex.printStackTrace();
                qrcodeText = null;
            }
            showImageActionMenu(new ImageMenuTask(), imageUrl, qrcodeText);

        } else {
            fetchImageForMenu(imageUrl);
        }
    }

    /**
     * Starts the download and a 1000 ms timeout runnable, both tied to one task. The task is kept
     * in pendingImageTask so the next long press or onDestroy() can cancel both.
     */
    private void fetchImageForMenu(final String imageUrl) {
        final ImageMenuTask task = new ImageMenuTask();
        task.call = loadBitmap(imageUrl, new MenuImageCallback(this, task, imageUrl));
        task.timeoutRunnable = new MenuTimeoutRunnable(this, task, imageUrl);
        MainHandler.get().postDelayed(task.timeoutRunnable, 1000);
        pendingImageTask = task;
    }

    /**
     * Removes the timeout runnable, marks the task CANCELLED so late callbacks stop, and aborts
     * the download.
     */
    private void cancelPendingImageTask() {
        if (pendingImageTask != null) {
            MainHandler.get().removeCallbacks(pendingImageTask.timeoutRunnable);
            pendingImageTask.state = ImageMenuTask.STATE_CANCELLED;
            pendingImageTask.cancelCall();
            pendingImageTask = null;
        }
    }

    /**
     * A null bitmap still leads to a menu, without the QR item. The cancel flag is checked before
     * the decode, which can be slow, and again after it. The menu is built on the main thread
     * through MainHandler, because this method posts the runnable rather than showing the menu
     * itself.
     */
    void decodeQrAndShowMenu(Bitmap bitmap, ImageMenuTask task, String imageUrl) {
        String qrcodeText;
        if (bitmap == null) {
            qrcodeText = null;
        } else {
            if (task.isCancelled()) {
                return;
            }
            qrcodeText = QrCodeDecoder.decode(bitmap);
        }
        if (!task.isCancelled()) {
            MainHandler.get().post(new ShowImageMenuRunnable(this, task, qrcodeText, imageUrl));
        }
    }

    /**
     * Save image is always listed. Recognize QR code is added only when decoding found text, and
     * that text is kept on the task for the item listener. Each item uses its string resource as
     * its id.
     */
    void showImageActionMenu(ImageMenuTask task, String imageUrl, String qrcodeText) {
        PopupMenu.Builder builder = new PopupMenu.Builder(this);
        builder.addItem(R.string.save_image, R.string.save_image);
        if (qrcodeText != null) {
            task.qrcodeText = qrcodeText;
            builder.addItem(R.string.recognize_qrcode, R.string.recognize_qrcode);
        }
        builder.setItemListener(new ImageMenuItemListener(this, imageUrl, task));
        PopupMenu dialog = builder.build();
        // State is set to MENU_SHOWN before show(), so callbacks see that the menu is open.
        task.state = ImageMenuTask.STATE_MENU_SHOWN;
        task.menuDialog = dialog;
        dialog.setOnDismissListener(new ImageMenuCancelListener(this, task));
        dialog.show();
    }

    /**
     * 发起一个图片下载调用，并设置指定的回调
     *
     * @param url      url
     * @param callback image callback
     * @return 调用对象
     */
    private Call loadBitmap(String url, ValueCallback<Bitmap> callback) {
        final Call call = HttpClientHolder.getHttpClient().newCall(new Request.Builder()
                .url(url).build());
        call.enqueue(new BitmapDownloadCallback(this, callback));
        return call;
    }

    /**
     * Writes the whole array and returns true only after a flush succeeds. A failure to create the
     * directory is only logged, and the open that follows then fails with FileNotFoundException. A
     * partial file is deleted after any other I/O error.
     */
    private boolean writeBytesToFile(
            byte[] data, File file) {
        if (!ensureDirectory(file.getParentFile())) {
            Log.e(TAG, "saveDataToFile: creating parent dir failure");
        }
        BufferedOutputStream output = null;
        try {
            output = new BufferedOutputStream(new FileOutputStream(file));
            output.write(data);
            output.flush();
            return true;
        } catch (FileNotFoundException ex) {
            Log.e(TAG, "saveDataToFile: open file error", ex);
        } catch (IOException ex) {
            Log.e(TAG, "saveDataToFile: save file fail", ex);
            if (file.exists()) {
                if (!file.delete()) {
                    Log.e(TAG, "saveDataToFile: remove file fail");
                }
            }
        } finally {
            closeQuietly(output);
        }
        return false;
    }

    /**
     * Asks the media scanner to index the file so it appears in the gallery, then shows the saved
     * toast.
     */
    void notifyGallery(File file) {
        Uri uri = Uri.fromFile(file);
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
        sendBroadcast(intent);
        showToastResource(R.string.saved_to_system_album);
    }

    /**
     * Writes the response body into FileCache.imageDir. The file is named after the remote URL
     * with an extension taken from the response. If the body is missing, has no stream or fails to
     * copy, the user gets the failure toast.
     */
    void saveResponseImage(Response response, String remoteUrl) {
        File dir = new File(FileCache.imageDir);
        String name = buildFileName(response, remoteUrl);

        File imageFile = new File(dir, name);
        ResponseBody body = response.body();
        InputStream stream;
        boolean saved = true;

        if (body == null
                || (stream = body.byteStream()) == null
                || !copyStreamToFile(stream, imageFile)) {
            saved = false;
        }
        if (saved) {
            notifyGallery(imageFile);
        } else {
            showSaveImageFailure();
        }
    }

    /**
     * The extension comes from the Content-Type header first, then from the URL, and otherwise is
     * left off. For example, "image/jpeg" gives name + ".jpg". A header with parameters, such as
     * "image/png; charset=x", is not recognised, so the URL's extension is used.
     */
    @NonNull
    private static String buildFileName(Response response, String imageUrl) {
        String ext = null;
        String type = response.header("Content-Type");
        if (!TextUtils.isEmpty(type)) {
            ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        }
        if (TextUtils.isEmpty(ext)) {
            ext = MimeTypeMap.getFileExtensionFromUrl(imageUrl);
        }
        StringBuilder builder = new StringBuilder(FileCache.getCacheName(imageUrl, ""));
        if (!TextUtils.isEmpty(ext)) {
            builder.append(".").append(ext);
        }
        return builder.toString();
    }

    final void showSaveImageFailure() {
        showToastResource(R.string.saving_image_failure);
    }

    /**
     * Copies the stream in 4 KB chunks and closes the input stream as well as the file. Returns
     * false if the directory cannot be made, the file cannot be opened, or the copy fails. A copy
     * failure also deletes the partial file.
     */
    private boolean copyStreamToFile(
            InputStream input, File file) {
        if (!ensureDirectory(file.getParentFile())) {
            Log.e(TAG, "creating parent dir failure");
            return false;
        }
        BufferedOutputStream output = null;
        byte[] buf = null;
        try {
            output = new BufferedOutputStream(new FileOutputStream(file));
            buf = new byte[4096];
            int count;
            while ((count = input.read(buf)) != -1) {
                output.write(buf, 0, count);
            }
            output.flush();

            return true;
        } catch (FileNotFoundException ex) {
            Log.e(TAG, "open file error", ex);
        } catch (IOException ex) {
            Log.e(TAG, "save file fail", ex);
            if (file.exists()) {
                if (!file.delete()) {
                    Log.e(TAG, "remove file fail");
                }
            }
        } finally {
            closeQuietly(input);
            closeQuietly(output);
        }
        return false;
    }

    /**
     * Treats an existing directory as success, and otherwise tries mkdirs(). It repeats the exists
     * and mkdirs pair once before reporting failure.
     */
    private boolean ensureDirectory(File parentDir) {
        if (parentDir.exists()) {
            // success
        } else if (parentDir.mkdirs()){
            // success
        } else if (parentDir.exists()) {
            // success
        } else if (parentDir.mkdirs()) {
            // success
        } else {
            return false;
        }
        return true;
    }

    static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignore) {
            }
        }
    }

    @Override
    protected void handleRequestCode(int t) {
        // Not support sub title.
    }

    /**
     * A non-null listener, such as the one from the share scheme, overrides the default. A null
     * listener falls back to ShareSheetListener for the URL on screen.
     */
    void showShareMenu(
            ShareMenuAdapter.OnShareItemClickListener ext) {
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(R.layout.webview_activity_options_menu);
        // 网址部分
        TextView siteView = (TextView) dialog.findViewById(R.id.provider);
        final String currentUrl = webView.getUrl();
        // The provider line uses ShareOptions' provider when one is set. Otherwise it names the
        // host when it ends with the site's own domain suffix, and it is hidden in every other
        // case.
        if (shareOptions != null && !TextUtils.isEmpty(shareOptions.getProvider())) {
            siteView.setText(shareOptions.getProvider());
        } else if (!TextUtils.isEmpty(currentUrl)) {
            Uri uri = Uri.parse(currentUrl);
            String host = uri.getHost();
            if (host != null && host.endsWith(".steeltrade.example")) {
                siteView.setText(getString(R.string.webpage_provider, host));
            } else {
                siteView.setVisibility(View.GONE);
            }
        } else {
            siteView.setVisibility(View.GONE);
        }
        // 动作部分
        RecyclerView rv = (RecyclerView) dialog.findViewById(R.id.share_recyclerView);
        rv.setLayoutManager(new GridLayoutManager(this, 3));
        // With no ShareOptions, the adapter is told to shrink the more entries. Otherwise
        // ShareOptions decides.
        boolean shrinkMore = shareOptions == null || shareOptions.shouldShrinkMore();
        ShareMenuAdapter shareMenuAdapter = new ShareMenuAdapter(this, shrinkMore);
        rv.setAdapter(shareMenuAdapter);
        if (ext == null) {
            ext = new ShareSheetListener(this, dialog, currentUrl);
        }
        shareMenuAdapter.setListener(ext);
        dialog.findViewById(R.id.cancel).setOnClickListener(new BottomSheetCloseListener(this, dialog));

        dialog.show();
    }


    /**
     * Shows the toast directly on the main thread and posts it through MainHandler from any other
     * thread, so callers off the main thread can use it too.
     */
    void showToast(final String msg) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            ToastUtils.show(this, msg, Toast.LENGTH_SHORT);
        } else {
            MainHandler.get().post(new ToastRunnable(this, msg));
        }
    }

    /**
     * Sends an analytics event only for the personal card prefix or the shop subdomain, in either
     * http or https. All other URLs, and null, are ignored.
     */
    final void trackUrlEvent(String url, String type) {
        if (url != null){
            if (url.startsWith(ApiEndpoints.PERSONAL_CARD_URL)) {
                UmengTracker.onCardEvent(type);
            } else if (url.startsWith("https://shoplet.steeltrade.example")
                    || url.startsWith("http://shoplet.steeltrade.example")) {
                UmengTracker.onShopletEvent(type);
            }
        }
    }

    void showToastResource(int msgRes) {
        showToast(getString(msgRes));
    }

    /**
     * Steps back through the WebView's history first, and closes the screen only when there is no
     * history left.
     */
    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
            return;
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeEnabled(false);

        /*判断moreViewStatus是否需要更多按钮*/
        boolean more_view_statue = getIntent().getBooleanExtra(EXTRA_MORE_VIEW_STATUE, true);

        Intent intent = getIntent();
        pageUrl = intent.getStringExtra(EXTRA_URL);
        String action = intent.getAction();
        pageTitle = intent.getStringExtra(EXTRA_TITLE);
        // This flag keeps onReceivedTitle() from replacing a caller-supplied title.
        hasTitleExtra = !TextUtils.isEmpty(pageTitle);

        // Without a URL there is nothing to load, unless the HRD preview action is used, which
        // takes its input from EXTRA_HRD_PARAMS.
        if (TextUtils.isEmpty(pageUrl) && !ACTION_HRD_FILE_PREVIEW.equals(action)) {
            finish();
            return;
        }

        shareOptions = intent.getParcelableExtra(EXTRA_SHARE_OPTIONS);
        setContentView(R.layout.activity_webview);

        // Must come after setContentView(), because it looks up the title bar, the web view, the
        // progress bar and the cover pages.
        initTitlebar();

        // Only the plain page path loads pageUrl into the WebView. Both preview actions fetch
        // their content over the network first and turn on isFilePreview, which also freezes the
        // title.
        if (!TextUtils.isEmpty(action) && action.equals(ACTION_FILE_PREVIEW)) {
            isFilePreview = true;
            loadFilePreview(pageUrl);
        } else if (!TextUtils.isEmpty(action) && action.equals(ACTION_HRD_FILE_PREVIEW)) {
            isFilePreview = true;
            loadHrdFilePreview(intent.getStringExtra(EXTRA_HRD_PARAMS));
        } else {
            WebViewHelper.loadUrlWithToken(webView, pageUrl);
        }

        // The more button is hidden when there is no page URL, or when the caller turned it off.
        if (TextUtils.isEmpty(pageUrl)) {
            titlebar.setRightTextVisibility(View.GONE);
        } else if (!more_view_statue) {
            titlebar.setRightTextVisibility(View.GONE);
        }
        // A resource id of 0 means no image. A bad id is logged without failing the launch.
        int titleRightImageResId = intent.getIntExtra(EXTRA_TITLE_RIGHT_IMAGE_RES_ID, 0);
        if (titleRightImageResId != 0) {
            try {
                titlebar.setTitleRightImage(titleRightImageResId);
            } catch (Resources.NotFoundException ignored) {
                Log.e(TAG, "onCreate: resource not found, resId=" + titleRightImageResId, ignored);
            } catch (Exception e){
                e.printStackTrace();
            }
        }

        registerCreditPayReceiver();
    }

    @Override
    protected void onActivityResult(
            int requestCode, int resultCode, Intent data) {
        // The share API sees every result first. After that, the chooser code is sent to the
        // stored task and cleared, and any other code goes to the base class.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_FILE_CHOOSER:
                if (fileChooserTask != null) {
                    fileChooserTask.onResult(resultCode, data);
                    fileChooserTask = null;
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Unregisters the receiver and cancels any image request. A chooser that is still open is
     * answered with RESULT_CANCELED, so the page's callback still gets a reply. The WebView is
     * detached from its parent before destroy().
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(creditPayReceiver);
        cancelPendingImageTask();
        if (fileChooserTask != null && !fileChooserTask.isDone()) {
            fileChooserTask.onResult(Activity.RESULT_CANCELED, null);
            fileChooserTask = null;
        }
        if (webView != null) {
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.destroy();
        }
    }

    /**
     * Pauses the WebView, forgets any share type still waiting for the page's answer, and cancels
     * the current share.
     */
    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
        pendingShareCallback = null;
        if (shareTask != null) {
            shareTask.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    /**
     * Attached through WebViewHelper.attachJsBridge(). On older Android versions the page reaches
     * it as melbezaJs.
     */
    class JsShareBridge extends JsBridge {

        JsShareBridge() {
            super(WebViewActivity.this);
        }


        /**
         * Serves only the pre-KitKat share path. On KitKat and above, evaluateJavascript returns
         * the share info directly, so calls arriving here are ignored. The call comes in on the
         * WebView's script thread, so the work is moved to the UI thread.
         */
        @JavascriptInterface
        public void melbezaAppShareInfo(final String info) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                return;
            }
            MainHandler.runOnUiThread(new ShareInfoRunnable(this, info));
        }

        /**
         * Reads and clears pendingShareCallback so each request is answered once. An answer that
         * arrives with no share pending is dropped.
         */
        final void onShareInfoReceived(String info) {
            ShareMenuAdapter.ShareType typeToShare = pendingShareCallback;
            pendingShareCallback = null;
            if (typeToShare == null) {
                return;
            }
            shareWithJsonModel(typeToShare, info);
        }
    }

    /**
     * Uses the page's JSON only when it parses and contains a url. Empty text, invalid JSON, a
     * null model or an empty url all fall back to the page title and address.
     */
    void shareWithJsonModel(ShareMenuAdapter.ShareType type, String info) {
        if (TextUtils.isEmpty(info)) {
            shareWithPageInfo(type);
        } else {
            try {
                ShareModel model = GsonUtils.getPlainGson().fromJson(info, ShareModel.class);
                if (model != null && !TextUtils.isEmpty(model.url)) {
                    startShare(type, model.title, model.desc, model.imgUrl, model.url);
                } else {
                    shareWithPageInfo(type);
                }
            } catch (JsonSyntaxException ex) {
                shareWithPageInfo(type);
            }
        }
    }

    /**
     * With ShareOptions set, each empty field falls back: the title to the title bar, and the
     * description and URL to the current page. Without them, pages on the app's own hosts are
     * asked for getShareInfo(). Other hosts share the title and URL, and a URL that is null or has
     * no host shares nothing.
     */
    void shareCurrentPage(ShareMenuAdapter.ShareType type) {
        String currentUrl = webView.getUrl();
        if (shareOptions != null) {
            String title = TextUtils.isEmpty(shareOptions.getTitle()) ? titlebar.getTitle() : shareOptions.getTitle();
            String desc = TextUtils.isEmpty(shareOptions.getDescription()) ? currentUrl : shareOptions.getDescription();
            startShare(type, title, desc, shareOptions.getImageUrl(), TextUtils.isEmpty(shareOptions.getUrl()) ? currentUrl : shareOptions.getUrl());
            return;
        }

        if (currentUrl == null) {
            return;
        }
        Uri uri = Uri.parse(currentUrl);
        String host = uri.getHost();
        if (host == null) {
            return;
        }
        if (WebViewHelper.isOwnHost(host)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // If the page defines no getShareInfo, the expression gives an empty string, and
                // JsResultCallback receives the result for this share type.
                webView.evaluateJavascript("window.getShareInfo?getShareInfo():''",
                        new JsResultCallback(this, type));
            } else {
                pendingShareCallback = type;
                // The share type is stored first, because the answer comes back later through
                // melbezaAppShareInfo. The script calls that method with null itself only when
                // getShareInfo is absent.
                webView.loadUrl("javascript:window.getShareInfo?getShareInfo():melbezaJs.melbezaAppShareInfo(null)");
            }
        } else {
            shareWithPageInfo(type);
        }
    }

    private void shareWithPageInfo(ShareMenuAdapter.ShareType type) {
        startShare(type, titlebar.getTitle(), webView.getUrl(), null, webView.getUrl());
    }

    /**
     * Replaces shareTask with a new helper, so onPause() cancels only the latest share.
     */
    private void startShare(ShareMenuAdapter.ShareType type, String title, String desc, String imgUrl, String url) {
        shareTask = new ShareHelper(this);
        shareTask.share(type, title, desc, imgUrl, url, false,
                new RefreshCallback(this));
    }

    public interface NativeCallListener {
        void onNativeCall(String callbackName, String eventName);
    }

    public class NativeCallback {
        /**
         * Called from the page's script thread. The callback name "reset" shows a one-time success
         * toast and closes the screen. Every name, "reset" included, is then passed to the
         * listener with a null event name.
         */
        @JavascriptInterface
        public void callNative(final String callbackName) {

            //  修改密码成功之后提示成功，并直接返回到上个页面
            if ("reset".equals(callbackName)) {
                ToastUtils.showToastOnce(WebViewActivity.this, "修改密码成功");
                finish();
            }
            if (nativeCallListener != null) {
                nativeCallListener.onNativeCall(callbackName, null);
            }
        }

        public Object passThrough(Object data) {
            return null;
        }
    }

    /**
     * In file-preview mode with no currentUrl yet, the preview request is sent again, because
     * reloading the WebView would have nothing to reload. Otherwise the page is reloaded.
     */
    public void reloadOrRetry() {
        if (isFilePreview && TextUtils.isEmpty(currentUrl)) {
            loadFilePreview(pageUrl);
        } else {
            webView.reload();
        }
    }

    void startShareModel(ShareMenuAdapter.ShareType type, ShareModel model) {
        shareTask = new ShareHelper(this);
        shareTask.share(type, model.title, model.desc, model.imgUrl, model.url, true,
                new RetryCallback(this));
    }

    private boolean isHrdShareUri(Uri uri) {
        String scheme = uri.getScheme();
        String host = uri.getHost();
        List<String> paths = uri.getPathSegments();
        return paths != null && paths.size() > 0
                && TextUtils.equals("wuageseller", scheme)
                && TextUtils.equals(host, "hrd")
                && TextUtils.equals(paths.get(0), "share");
    }

    /**
     * Copies each query parameter into a map. For a repeated name, getQueryParameter returns the
     * first value. The map fills title, desc, imgUrl and url, and absent keys stay null. The share
     * menu then opens with a listener bound to this model.
     */
    private void handleShareUri(Uri uri) {
        UMADplus.track(this, "web调用分享");
        Map<String, String> args = new HashMap<>();
        for (String queryParameterName : uri.getQueryParameterNames()) {
            args.put(queryParameterName, uri.getQueryParameter(queryParameterName));
        }
        ShareModel model = new ShareModel();
        model.title = args.get("title");
        model.desc = args.get("desc");
        model.imgUrl = args.get("imgUrl");
        model.url = args.get("url");
        showShareMenu(new ShareResultListener(this, model));
    }

    public void setNativeCallListener(
            NativeCallListener nativeCallListener) {
        this.nativeCallListener = nativeCallListener;
    }

    public static void startWebViewActivity(Context context, String pageUrl) {
        start(context, new LaunchParams(pageUrl));
    }

    /**
     * 标准的界面使用方式，除了 URL 外，也可以提供标题，分享参数，更多按钮是否可显示，右上角图片。
     * @param context 上下文
     * @param launchParams 发起参数
     */
    /** The same start under the name the order detail links use. */
    public static void startWebView(Context context, WebViewActivity.LaunchParams launchParams) {
        start(context, launchParams);
    }

    public static void start(Context context, WebViewActivity.LaunchParams launchParams) {
        String pageUrl = launchParams.url;
        if (TextUtils.isEmpty(pageUrl)) {
            Log.e(TAG, "startWebViewActivity: the url is empty");
            return;
        }
        if (pageUrl.contains("www.steeltrade.example/u/")) {
            if(pageUrl.contains("?")){
                pageUrl = pageUrl + "&from=chat";
            }else{
                pageUrl = pageUrl + "?from=chat";
            }
        }

        if (pageUrl.startsWith("//")) {
            // merge the scheme
            pageUrl = "https:" + pageUrl;
        }
        Uri uri = Uri.parse(pageUrl);
        if (uri.getHost() == null) {
            Log.e(TAG, "startWebViewActivity: the url has no host. url=" + pageUrl);
            return;
        }
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(EXTRA_URL, pageUrl);
        intent.putExtra(EXTRA_MORE_VIEW_STATUE, launchParams.showMore);
        if (!TextUtils.isEmpty(launchParams.title)) {
            intent.putExtra(EXTRA_TITLE, launchParams.title);
        }
        if (launchParams.shareOptions != null) {
            intent.putExtra(EXTRA_SHARE_OPTIONS, launchParams.shareOptions);
        }
        if (launchParams.rightImageResId != 0) {
            intent.putExtra(EXTRA_TITLE_RIGHT_IMAGE_RES_ID, launchParams.rightImageResId);
        }
        // Starting from a non-Activity context, such as a service or the application, needs a new
        // task.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 文件预览
     */
    public static void openFilePreview(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.setAction(ACTION_FILE_PREVIEW);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        context.startActivity(intent);
    }

    public static void openHrdFilePreview(Context context, String params, String previewUrl, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.setAction(ACTION_FILE_PREVIEW);
        intent.putExtra(EXTRA_HRD_PARAMS, params);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_URL, previewUrl);
        context.startActivity(intent);
    }

}
