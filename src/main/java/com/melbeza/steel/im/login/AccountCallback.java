/*
 * Handles the account-info reply after the web login screen obtains a login key. It closes the
 * activity's loading dialog and stores the returned account as the current user. It then starts
 * the IM login and asks the activity to load identity and shape data with the same login key. If
 * the activity is finishing, or a user id is already stored, the reply is dropped before any
 * account data is saved.
 */
package com.melbeza.steel.im.login;

import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.dplus.UMADplus;
import com.melbeza.imcore.IMSysUtil;
import com.melbeza.steel.im.label.notification.NotificationSettings;
import com.melbeza.steel.libutils.MelbezaBaseApplication;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.BaseModelIMCallback;
import com.melbeza.steel.libutils.utils.AccountHelper;

/**
 * 拉取用户信息回调 登录成功
 */
class AccountCallback extends BaseModelIMCallback<BaseModelIM<AccountHelper.Account>, AccountHelper.Account> {
    final AliLoginActivity activity;
    /**
     * Login key that produced this account; it is passed on to loadIdentityAndShape once the
     * account is saved.
     */
    final String loginKey;

    AccountCallback(AliLoginActivity aliLoginActivity, String loginKey) {
        activity = aliLoginActivity;
        this.loginKey = loginKey;
    }

    @Override
    public void onSuccess(AccountHelper.Account account) {
        if (activity.isFinishing()) {
            return;
        }
        if (!activity.isFinishing()) {
            activity.loadingDialog.dismiss();
        }
        // A stored user id means a login has already completed, so returning here keeps a second
        // reply from overwriting the saved account.
        if (!TextUtils.isEmpty(AccountHelper.getInstance(activity.getApplication()).getUserId())) {
            return;
        }
        PreferenceStore.getDefaultInstanceCompat(MelbezaBaseApplication.instance).
                putLong("loginkey_time", System.currentTimeMillis());
        AccountHelper accountHelper = AccountHelper.getInstance(activity.getApplicationContext());
        accountHelper.setUserId(account.getMemberId());
        if (TextUtils.isEmpty(account.getPhone())) {
            MobclickAgent.reportError(IMSysUtil.sAppContext, "获取用户信息，手机号为空 memberId:" + account.getMemberId());
        }
        accountHelper.saveAccount(account);
        NotificationSettings.init(activity.getApplicationContext());

        ImLoginHelper.login(activity.getApplicationContext(), null);
        String phone = account.getPhone();
        PreferenceStore.getDefaultInstanceCompat(activity).putString("login_user_name", phone);
        activity.loadIdentityAndShape(loginKey);
        UMADplus.registerSuperProperty(activity, "phone_number", phone);
        UMADplus.registerSuperProperty(activity, "memberId", account.getMemberId());
    }

    @Override
    public void onFail(String errorMessage) {
        super.onFail(errorMessage);
    }
}
