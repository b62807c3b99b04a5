/*
 * Ends the local session across the app. logout first checks two conditions that skip everything.
 * When an API URL is given, it reports an expired-login event to analytics. It then finishes every
 * stacked activity except the caller and asks the server to log out. Next it clears IM data, web
 * cookies, analytics properties, the IM account, the digest, the login key and the user id.
 * Finally it sends the caller to the login page or closes it. The method is synchronized, so
 * concurrent calls on one instance run one after another.
 */
package com.melbeza.steel.im.login;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.dplus.UMADplus;
import com.melbeza.imcore.IMAccount;
import com.melbeza.imcore.IMSysUtil;
import com.melbeza.imcore.lib.model.contact.Contact;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.libutils.MelbezaBaseApplication;
import com.melbeza.steel.libutils.business.UrlConfig;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.ActivityStack;
import com.melbeza.steel.libutils.utils.SystemUtils;
import com.melbeza.steel.login.CustomLoginActivity;
import com.melbeza.steel.login.CustomNoPasswordLoginActivity;
import com.melbeza.steel.login.LoginWebViewActivity;

import java.util.ArrayList;
import java.util.List;

public class LogoutManager {

    /**
     * Preference key for a stored time in milliseconds; logout uses it to compute the minutes
     * elapsed since that time.
     */
    public static final String LOGINKEY_TIME = "loginkey_time";

    private static long lastLogoutTime;

    /**
     * Set through setApiUrl and separate from logout's apiUrl parameter; when non-empty it is
     * appended to the analytics report as the interface URL.
     */
    private String apiUrl;


    /**
     * Returns null when no user id is stored; otherwise it asks the IM contact manager for that
     * user's contact.
     */
    private Contact loadCurrentContact() {
        String uid = AccountHelper.getInstance(MelbezaBaseApplication.instance).getUserId();
        if (TextUtils.isEmpty(uid)) {
            return null;
        }

        return IMAccount.getInstance().getContactManager().loadInfo(uid);
    }

    public void setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
    }

    public synchronized void logout(int actionType, final Activity activity, String apiUrl) {
        // A null or empty release type counts as "official", so this early return happens only
        // when actionType is 1 on a "dev" build.
        if (actionType == 1 &&
                "dev".equals(
                        TextUtils.isEmpty(UrlConfig.releaseType)
                                ? "official"
                                : UrlConfig.releaseType)) {
            return;
        }
        // This snapshot is used twice: for the class-name check and for finishing activities
        // below.
        final List<Activity> activityList = ActivityStack.getInstance().getActivities();
        List<String> classNames = new ArrayList<String>();
        for (Activity activityItem : activityList) {
            classNames.add(activityItem.getComponentName().getClassName());
        }
        // If any login or registration screen is on the stack and the main screen is not, nothing
        // more is done.
        if ((classNames.contains("com.melbeza.steel.login.CustomNoPasswordLoginActivity")
                || classNames.contains("com.melbeza.steel.login.CustomLoginActivity")
                || classNames.contains("com.melbeza.steel.im.login.AliLoginActivity")
                || classNames.contains("com.melbeza.steel.login.CustomRegistActivity")
                || classNames.contains("com.melbeza.steel.login.CustomResetActvity")
                || classNames.contains("com.melbeza.steel.login.LoginWebViewActivity"))
                && !classNames.contains("com.melbeza.steel.im.MainActivity")) {
            return;
        }

        long logoutTime = System.currentTimeMillis();
        if (!TextUtils.isEmpty(apiUrl)) {
            // Minutes since the stored time, by integer division: 150000 ms gives 2. With no
            // stored time, the default 0 yields minutes since the epoch.
            long missTime = (logoutTime - PreferenceStore.getDefaultInstanceCompat(
                    MelbezaBaseApplication.instance).getLong(LOGINKEY_TIME, 0)) / (1000 * 60);
            String userId = "";
            AccountHelper mAccountHelper = AccountHelper.getInstance(MelbezaBaseApplication.instance);
            if (mAccountHelper != null) {
                userId = mAccountHelper.getUserId();
            }
            // The report is skipped when no user id is stored.
            if (!TextUtils.isEmpty(userId)) {
                // Only report whether a login key was present, never its value
                String maskedLoginKey = TextUtils.isEmpty(AccountHelper.getInstance(MelbezaBaseApplication.instance).getLoginKey()) ? "" : "***";
                // Here this.apiUrl is the field and apiUrl is the parameter; the field is added to
                // the message only when it is set.
                if (TextUtils.isEmpty(this.apiUrl)) {
                    MobclickAgent.reportError(MelbezaBaseApplication.instance, "(" + apiUrl + ")登录信息过期, loginkey:" + maskedLoginKey + ", userid:"
                            + userId + "   失效时间：" + missTime + "分钟");
                } else {
                    MobclickAgent.reportError(MelbezaBaseApplication.instance, "(" + apiUrl + ")登录信息过期, loginkey:" + maskedLoginKey + ", userid:"
                            + userId + "   失效时间：" + missTime + "分钟    接口url：" + this.apiUrl);
                }
            }
        }
        PushServiceFactory.getCloudPushService().clearNotifications();
        // Finishes every stacked activity except the caller, which is handled at the end; with a
        // null caller, every entry is finished.
        for (int index = 0; index < activityList.size(); index++) {
            Activity targetActivity = activityList.get(index);
            if (targetActivity != activity) {
                targetActivity.finish();
            }
        }
        // Must run before setLoginKey("") below, because it reads the login key while building the
        // request; moved after that line, it would send an empty key.
        requestServerLogout(MelbezaBaseApplication.instance);

        // Clears the stored "im_id" and "list" entries and every WebView cookie.
        clearLocalSession();

        //友盟统计，退出登录unregister两个super property
        UMADplus.unregisterSuperProperty(MelbezaBaseApplication.instance, "phone_number");
        UMADplus.unregisterSuperProperty(MelbezaBaseApplication.instance, "memberId");

        // The IM SDK logout reports to LogoutCallback asynchronously.
        IMAccount.getInstance().logout(new LogoutCallback(this));

        PreferenceStore.getDefaultInstanceCompat(MelbezaBaseApplication.instance).putString("digest", "");

        AccountHelper.getInstance(MelbezaBaseApplication.instance).setLoginKey("");
        AccountHelper.getInstance(MelbezaBaseApplication.instance).setUserId("");

        // With a null caller, the notifications are left in place and no screen is opened or
        // closed here.
        if (activity == null) return;
        NotificationManager notificationManager = (NotificationManager)
                activity.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
        // If an app screen is on top, the login page opens and the caller closes; otherwise the
        // caller just closes.
        if(SystemUtils.isSteelActivityOnTop(activity)) {
            openLoginWebView(activity, actionType);
        } else if (activity != null){
            activity.finish();
        }


    }

    private void requestServerLogout(Context context) {
        ServiceFactory.create(ImNetService.class)
                .logout(ApiEndpoints.APP_LOGOUT_URL, AccountHelper.getInstance(context).getLoginKey())
                .enqueue(new LogoutResponseCallback(this));
    }

    /**
     * Starts the login page with actionType, then finishes the caller so pressing back does not
     * return to it.
     */
    private void openLoginWebView(Activity activity, int actionType) {
        LoginWebViewActivity.startWithAction(activity, actionType);
        if (activity != null) {
            activity.finish();
        }
    }

    private void clearLocalSession() {
        Context context = IMSysUtil.sAppContext;
        PreferenceStore.getDefaultInstanceCompat(context).putString("im_id", "");
        PreferenceStore.getDefaultInstanceCompat(context).putString(
                "list", "");
        CookieManager cookieManager = CookieManager.getInstance();
        // removeAllCookies exists from API 21; older devices use the older synchronous call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeAllCookies(null);
        } else {
            cookieManager.removeAllCookie();
        }
    }

    /**
     * Login presenter that copies a fixed action type onto the password and no-password login
     * screens when each is shown.
     */
    private static class LoginTypeAction extends LoginPresenter {
        private final int actionType;

        public LoginTypeAction(int loginType) {
            this.actionType = loginType;
        }

        @Override
        public void onLoginPageShown(CustomLoginActivity loginActivity) {
            super.onLoginPageShown(loginActivity);
            loginActivity.actionType = actionType;
        }

        @Override
        public void onNoPasswordPageShown(CustomNoPasswordLoginActivity activity) {
            super.onNoPasswordPageShown(activity);
            activity.actionType = actionType;
        }
    }
}
