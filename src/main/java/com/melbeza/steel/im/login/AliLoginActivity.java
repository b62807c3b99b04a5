/*
 * Hosts a WebView login page and drives the phone-based login requests that follow it. onCreate
 * builds loadingDialog before initViews, because initViews shows it right away, then configures
 * the WebView and loads the login URL with client objects bound to this activity. checkPhoneState,
 * loadIdentityAndShape and loginWithPhone each enqueue an ImNetService request whose callback is
 * handed this activity, so later steps run from those callbacks. Back presses walk the WebView
 * history before leaving, and signParams builds an HMAC signature over sorted parameters.
 */
package com.melbeza.steel.im.login;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.alibaba.sdk.android.push.common.util.AppInfoUtil;
import com.melbeza.steel.R;
import com.melbeza.steel.im.login.material.HmacUtil;
import com.melbeza.steel.im.login.material.SignUtils;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.DialogUtils;
import com.melbeza.steel.libutils.view.Titlebar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class AliLoginActivity extends BaseActivity {
    WebView webView;
    /**
     * Starts at zero and is only ever decremented; while it is zero, onBackPressed leaves the
     * activity instead of stepping back in the WebView.
     */
    int backPressCount;
    Dialog loadingDialog;
    boolean pageLoaded;
    Titlebar titleBar;
    String callbackUrl="wx.company.example/thirdPartyLogin/wechat-callback-login";

    private void initViews() {
        // Relies on onCreate having created loadingDialog before calling this method; otherwise
        // this call fails with a NullPointerException.
        loadingDialog.show();

        titleBar = (Titlebar) findViewById(R.id.title_bar);
        webView = (WebView) findViewById(R.id.web_view);

        String url = ApiEndpoints.publicLoginHost
                + "/get1688RedirectUrl?view=mobile";
        String title = getString(R.string.login1688);
        titleBar.setTitle(title);

        titleBar.setBackClickListener(new TitlebarBackListener(this));

        //支持javascript
        webView.getSettings().setJavaScriptEnabled(true);
        // 开启缓存
        webView.getSettings().setAppCacheEnabled(true);
        // 开启 DOM storage API 功能
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setSaveFormData(true);
        //support zoom 放大缩小
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        //android4.4之后支持自动排版，之前还是使用单列
        WebSettings.LayoutAlgorithm layoutAlgorithm;
        // Text autosizing is used only from KITKAT on; older devices fall back to the
        // narrow-column layout.
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.KITKAT){
            layoutAlgorithm= WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING;
        }else{
            layoutAlgorithm= WebSettings.LayoutAlgorithm.NARROW_COLUMNS;
        }
        webView.getSettings().setLayoutAlgorithm(layoutAlgorithm);
        webView.getSettings().setUseWideViewPort(true);
        webView.setInitialScale(100);
        String userAgent = webView.getSettings().getUserAgentString();
        // Keeps the existing user agent and appends " WAGChat/" plus the app's version name, so
        // the page receives both.
        webView.getSettings().setUserAgentString(userAgent + " WAGChat/"
                + AppInfoUtil.getAppVersionName(this));
        webView.loadUrl(url);
        webView.setWebViewClient(new AliWebViewClient(this));
        webView.setWebChromeClient(new AliWebChromeClient(this));
    }


    /**
     * 调接口检查手机号的状态，是否绑定过，判断登录或者是第一次登录
     *
     * @param mobile
     */
    final void checkPhoneState(final String mobile) {
        // Showing a dialog on an activity that is already finishing can fail on Android, so the
        // dialog is shown only while the activity is alive.
        if (!isFinishing()) {
            loadingDialog.show();
        }
        //统计登录入口
        com.melbeza.steel.im.tracking.UmengTracker.trackAuthLogin(mobile);
        // The fixed "5" argument is sent with every check, and the callback keeps the mobile so it
        // can carry on with the same number.
        ServiceFactory.create(ImNetService.class).
                checkPhoneState(ApiEndpoints.APP_1688_LOGIN_URL, mobile, "5")
                .enqueue(new AliLoginCallback(this,mobile));
    }


    /**
     * 获取登录者身份信息
     */
    final void loadIdentityAndShape(String resp) {
        ServiceFactory.create(ImNetService.class).
                getIdentityAndShape(ApiEndpoints.INDUSTRY_SHAPE_URL, resp, 1)
                .enqueue(new IdentityLoginCallback(this));
    }


    /**
     * 手机号登陆
     */
    @SuppressWarnings("unchecked")
    final void loginWithPhone(final String authCode) {
        ImNetService service = ServiceFactory.create(ImNetService.class);
        // The auth code is saved as the login key before the profile request, so the account is
        // already keyed when AccountCallback runs. A null or empty code sends no request and only
        // closes the loading dialog.
        if (!TextUtils.isEmpty(authCode)) {
            AccountHelper accountHelper =
                    AccountHelper.getInstance(getApplicationContext());
            accountHelper.setLoginKey(authCode);
            service.getUserInfo(ApiEndpoints.GET_PROFILE_URL, authCode)
                    .enqueue(new AccountCallback(this,authCode));
        } else {
            if (!isFinishing()) {
                loadingDialog.dismiss();
            }
        }
    }






    public void onBackClicked() {
        onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 2 is what AuthorizeFailActivity and AuthorizeNoPhoneActivity set before
        // finishing, so a child started with request code 5 that returns it closes this login page
        // as well.
        if (requestCode == 5 && resultCode == 2) {
            finish();
        }
    }

    @SuppressWarnings("static-method")
    @Override
    protected void handleRequestCode(int code) {}

    @Override
    public void onBackPressed() {
        // With a count of zero, or no WebView history, the activity closes. Otherwise the WebView
        // goes back one page.
        if (backPressCount == 0 || !webView.canGoBack()) {
            backPressCount--;
            super.onBackPressed();
        } else {
            webView.goBack();
            backPressCount--;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alilogin_activity_layout);

        loadingDialog = DialogUtils.createLoadingDialog(this, "正在加载数据...");

        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing first keeps the dialog's window from outliving the activity.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // The WebView is detached from its parent before destroy, so no view tree still holds a
        // destroyed WebView.
        ViewGroup parent = (ViewGroup) webView.getParent();
        if (parent != null) {
            parent.removeView(webView);
        }
        webView.destroy();
    }

    /**
     * Each entry becomes key and value joined with no separator, and the list is sorted before
     * signing. For example {b=2, a=1} gives ["a1", "b2"], which is HMAC'd with the key bytes of
     * appSec and then encoded. A null map signs an empty array.
     */
    public static String signParams(Map<String, String> params, String appSec) {
        List<String> paramList = new ArrayList<String>();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                paramList.add(param.getKey() + param.getValue());
            }
        }
        Collections.sort(paramList);

        String[] paramArray = new String[paramList.size()];
        paramList.toArray(paramArray);
        byte[] sign = HmacUtil.hmacStrings(paramArray, SignUtils.toKeyBytes(appSec));
        return SignUtils.encode(sign);
    }
}
