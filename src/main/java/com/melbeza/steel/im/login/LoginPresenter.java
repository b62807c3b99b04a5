/*
 * Styles the custom login, registration, reset and password-less pages when shown and turns a
 * completed auth session into server requests. handleSession branches on the session scenario.
 * Scenarios 1 and 4 exchange the auth code for a login key, 3 reports a password reset, and 2
 * registers or binds a phone. Replies go to separate callback classes that are each given this
 * presenter. loadUserInfo, sendLoginFailBroadcast, checkIdentityAndShape and finishAll are
 * package-level steps available to them. onLoginDone records an activity weakly so finishAll can
 * close it too.
 */
package com.melbeza.steel.im.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.sdk.android.openaccount.model.OpenAccountSession;
import com.melbeza.imcore.IMAccount;
import com.melbeza.imcore.lib.presenter.contact.ContactManager;
import com.melbeza.steel.R;
import com.melbeza.steel.account.ProtocolListener;
import com.melbeza.steel.cache.BannerManager;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.libutils.business.UrlConfig;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.LogUtils;
import com.melbeza.steel.libutils.utils.ToastUtils;
import com.melbeza.steel.login.CustomLoginActivity;
import com.melbeza.steel.login.CustomNoPasswordLoginActivity;
import com.melbeza.steel.login.CustomRegistActivity;
import com.melbeza.steel.login.CustomResetActvity;
import com.melbeza.steel.login.LoginListener;

import java.lang.ref.WeakReference;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class LoginPresenter implements LoginListener {

    /**
     * Computed once at class load; an empty UrlConfig.releaseType gives "official", and "dev"
     * switches pages and session handling to the getTestLoginKey calls and prefilled test fields.
     */
    public static String loginType =  TextUtils.isEmpty(UrlConfig.releaseType) ? "official" : UrlConfig.releaseType;

    /**
     * Set through setScenario and read only by onResetPageShown; separate from the scenario each
     * session carries.
     */
    private int scenario;
    /**
     * Weak, so the presenter does not keep that activity alive; set by onLoginDone and cleared by
     * finishAll.
     */
    private WeakReference<Activity> activityRef;
    /**
     * Set by setAuthCode; when non-empty, scenario 2 sends it as bindRegist's phone argument
     * instead of the register call.
     */
    public String bindPhone;

    /**
     * Left empty; sessions reach handleSession through onLoginSuccess instead.
     */
    @Override
    public void onSuccess(OpenAccountSession session) {

    }


    /**
     * Scenarios other than 1, 2, 3 and 4 do nothing.
     */
    public void handleSession(OpenAccountSession session, Activity activity) {
        String authCode = session.getAuthorizationCode();
        final ImNetService service = ServiceFactory.create(ImNetService.class);
        if (1 == session.getScenario() || 4 == session.getScenario()) {
            // Precondition: the activity must implement ProtocolListener or this cast throws;
            // onConfirm runs before any request and onCancel on each early return.
            ProtocolListener protocolListener = (ProtocolListener) activity;
            protocolListener.onConfirm();
            Call<ResponseBody> codeCall;
            if ("dev".equals(loginType)) {
                // In "dev" the password-less page cancels at once; any other page is cast to
                // CustomLoginActivity to read otherIdEdit, so it must be that type.
                if (activity instanceof CustomNoPasswordLoginActivity) {
                    protocolListener.onCancel();
                    return;
                }
                String testUrl = "https://mock.tradeapp.example/applogin";
                String phone = ((CustomLoginActivity)activity).otherIdEdit.getText().toString();
                // An empty account shows a toast and cancels, leaving the page usable.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToastOnce(activity, "请输入账号");
                    protocolListener.onCancel();
                    return;
                }
                codeCall = service.getTestLoginKey(testUrl, phone);
            } else {
                // The empty third argument is what separates this call from scenario 2's
                // "register" call.
                codeCall = service.loginOrRegister(ApiEndpoints.appLoginBase, authCode, "");
            }
            // One callback serves both the test and the real call, since both return a raw
            // ResponseBody.
            codeCall.enqueue(new LoginResponseCallback(this, protocolListener, activity, service));
        } else if (3 == session.getScenario()) {
            // A missing login key is sent as an empty string rather than null.
            String loginKey = AccountHelper.getInstance(activity).getLoginKey();
            if (loginKey == null) {
               loginKey = "";
            }
            service.reportResetPassword(ApiEndpoints.EDIT_PASSWORD_URL, loginKey, authCode).enqueue(new JsonCheckCallback(this));
        } else if (2 == session.getScenario()) {
            // A saved temporary user name becomes the remembered login_user_name; an empty one
            // leaves the stored name as it was.
            String tempPhone = PreferenceStore.getInstance(activity.getApplicationContext()).getString("login_user_name_temp", "");
            if (!TextUtils.isEmpty(tempPhone)) {
                PreferenceStore.getInstance(activity.getApplicationContext()).putString("login_user_name", tempPhone);
            }
            Intent intent = new Intent();
            intent.setAction("show_progress");
            LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
            // Without bindPhone this is a plain registration; in "dev" a fixed test number
            // replaces the auth code exchange.
            if (TextUtils.isEmpty(bindPhone)) {
                Call<ResponseBody> codeCall;
                if ("dev".equals(loginType)) {
                    codeCall = service.getTestLoginKey(ApiEndpoints.appLoginBase, "13800000002");
                } else {
                    codeCall = service.loginOrRegister(ApiEndpoints.appLoginBase, authCode, "register");
                }
                codeCall.enqueue(new LoginKeyCallback(this, tempPhone, activity, service));
            } else {
                service.bindRegist(ApiEndpoints.APP_LOGIN_OR_REGISTER_URL, bindPhone, "5", authCode)
                        .enqueue(new LoginCheckCallback(this, activity, service));
            }
        }
    }

    /**
     * Only logs code and message; nothing is shown to the user.
     */
    @Override
    public void onFailure(int code, String msg) {
        LogUtils.log("dev_user", "登录失败原因：" + code + msg);
    }

    public void setScenario(int scenario) {
        this.scenario = scenario;
    }

    /**
     * 处理登录成功后的结果
     */
    @Override
    public void onLoginSuccess(OpenAccountSession result, Activity activity) {
        // A null session is ignored, and a login page already finishing starts no requests, so a
        // late result after leaving is dropped.
        if (result == null) {
            return;
        }
        if (activity instanceof CustomLoginActivity && activity.isFinishing()) {
            return;
        }

        handleSession(result, activity);
    }


    /**
     * Logs in with a login key already in hand: confirms the protocol (the activity must implement
     * ProtocolListener) and loads the profile with a null type.
     */
    public void prepareAccountLogin(Activity activity, String code) {
        final ImNetService service = ServiceFactory.create(ImNetService.class);
        ProtocolListener protocolListener = (ProtocolListener) activity;
        protocolListener.onConfirm();
        loadUserInfo(activity, code, service, null);
    }

    /**
     * Local broadcast with action login_fail, heard only by receivers in this process.
     */
    void sendLoginFailBroadcast(Context context) {
        Intent intent = new Intent();
        intent.setAction("login_fail");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Saves code as the login key before the profile request, then requests banners and the
     * profile together. The profile reply goes to AccountLoginCallback with code and type passed
     * on unchanged.
     */
    final void loadUserInfo(final Activity activity, final String code, final ImNetService service,
                      final String type) {
        Context context = activity.getApplicationContext();
        AccountHelper accountHelper = AccountHelper.getInstance(context);
        accountHelper.setLoginKey(code);

        BannerManager.getInstance(context).requestBanner();
        service.getUserInfo(ApiEndpoints.GET_PROFILE_URL, code)
                .enqueue(new AccountLoginCallback(this, accountHelper, context, activity, code, type));
    }


    /**
     * Hides the agree checkbox and makes the protocol line a link handled by
     * ProtocolLinkClickListener.
     */
    @Override
    public void onRegistPageShown(CustomRegistActivity customRegistActivity) {
        customRegistActivity.protocolInfoText.setText(customRegistActivity.getString(R.string.steel_protorol));
        customRegistActivity.agreeCheckBox.setVisibility(View.GONE);
        customRegistActivity.protocolText.setText(R.string.read_and_agreen);
        customRegistActivity.protocolInfoText.setOnClickListener(new ProtocolLinkClickListener(this, customRegistActivity));
    }


    /**
     * Picks the screen after login from the member's identity; the source is not needed for it.
     */
    void checkIdentityAndShape(Activity activity, String source) {
        fetchIdentity(activity, AccountHelper.getInstance(activity).getLoginKey());
    }

    /**
     * Creates a fresh service per call and hands the reply to IdentityCallback with the activity.
     */
    private void fetchIdentity(final Activity activity, final String loginKey) {
        ImNetService service = ServiceFactory.create(ImNetService.class);
        service.getIdentityAndShape(ApiEndpoints.INDUSTRY_SHAPE_URL, loginKey, 1)
                .enqueue(new IdentityCallback(this, activity));
    }

    /**
     * Outside "dev" the test layout is hidden. In "dev" the normal fields are prefilled and hidden
     * and next is enabled, so the test fields drive login.
     */
    @Override
    public void onLoginPageShown(CustomLoginActivity customLoginActivity) {
        customLoginActivity.titleBar.setBackgroundColor(Color.WHITE);
        customLoginActivity.logoView.setImageResource(R.drawable.login_icon_wuagelogo_defaultx);
        if (!loginType.equals("dev")) {
            customLoginActivity.testLayout.setVisibility(View.GONE);
        } else {
            customLoginActivity.targetIdEdit.setVisibility(View.GONE);
            customLoginActivity.loginIdEditText.setText("13800000000");
            customLoginActivity.passwordEditText.setText("<TEST_PASSWORD>");
            customLoginActivity.loginIdView.setVisibility(View.GONE);
            customLoginActivity.passwordView.setVisibility(View.GONE);
            customLoginActivity.nextButton.setEnabled(true);
        }
    }

    @Override
    public void onNoPasswordPageShown(final CustomNoPasswordLoginActivity activity) {
        activity.logoView.setVisibility(View.VISIBLE);
        activity.logoView.setImageResource(R.drawable.login_icon_wuagelogo_defaultx);
        String sourceString = activity.getResources().getString(R.string.no_password_login_text);
        SpannableString spannableString = new SpannableString(sourceString);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(activity.getResources().getColor(R.color.common_blue));
        ProtocolClickSpan clickableSpan = new ProtocolClickSpan(this, activity);
        // Spans run from index 26 to the end, so the string must be at least 26 characters; e.g. a
        // 40-character string gets a 14-character link.
        spannableString.setSpan(colorSpan, 26, sourceString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickableSpan, 26, sourceString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what lets the TextView pass taps to the ClickableSpan.
        activity.protocolText.setMovementMethod(new LinkMovementMethod());
        activity.protocolText.setText(spannableString);
    }



    Handler handler = new Handler();

    /**
     * Finishes the argument and, if onLoginDone recorded a live, unfinished activity, that one
     * too; the reference is cleared either way, so a second call finishes only its argument.
     */
    void finishAll(Activity activity) {
        activity.finish();
        if (activityRef != null) {
            final Activity activityOrigin = activityRef.get();
            if (activityOrigin != null && !activityOrigin.isFinishing()) {
                activityOrigin.finish();
            }
        }
        activityRef = null;
    }


    @Override
    public void setAuthCode(String authCode) {
        bindPhone = authCode;
    }

    @Override
    public void onResetPageShown(CustomResetActvity customResetActvity) {
        // Scenario 2 is the change-password form with the phone locked. The phone comes from the
        // current user's contact info, else from the remembered login_user_name.
        if (this.scenario == 2) {
            // If the lookup throws, the text is left unset and the field is still locked below.
            try {
                customResetActvity.titleBar.setTitle("修改密码");
                ContactManager contactManager = IMAccount.getInstance().getContactManager();
                String userId = AccountHelper.getInstance(customResetActvity.getApplication()).getUserId();
                String mobile = "";
                if (!TextUtils.isEmpty(userId)) {
                    mobile = contactManager.loadInfo(userId).getPhone();
                }
                if (TextUtils.isEmpty(mobile)) {
                    mobile = PreferenceStore.getDefaultInstanceCompat(customResetActvity).getString("login_user_name", "");
                }
                customResetActvity.mobileEditText.setText(mobile);
            } catch (Exception e) {
            }
            customResetActvity.mobileEditText.setEnabled(false);
            customResetActvity.mobileEditText.setFocusable(false);
            customResetActvity.mobileEditText.setTextColor(Color.parseColor("#959595"));
            customResetActvity.mobileEditText.setFocusableInTouchMode(false);
            customResetActvity.clearView.setVisibility(View.GONE);
        } else {
            customResetActvity.titleBar.setTitle("重置密码");
        }
    }

    @Override
    public void onLoginDone(Activity activity) {
        this.activityRef = new WeakReference<>(activity);

    }
}
