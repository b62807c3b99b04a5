/*
 * Finishes a login once the account details arrive. It stores the member id and account, closes
 * the caller's loading UI, saves the phone under login_user_name and registers it with analytics.
 * It then logs in to IM, hands control to the presenter's identity check and starts a category
 * fetch. On failure it closes the loading UI and shows a toast, and sends a login-fail broadcast
 * only when a fallback tag was given.
 */
package com.melbeza.steel.im.login;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.dplus.UMADplus;
import com.melbeza.imcore.IMSysUtil;
import com.melbeza.steel.R;
import com.melbeza.steel.account.ProtocolListener;
import com.melbeza.steel.im.tracking.ImDataManager;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.im.label.notification.NotificationSettings;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.BaseModelIMCallback;
import com.melbeza.steel.libutils.utils.AccountHelper;

class AccountLoginCallback extends BaseModelIMCallback<BaseModelIM<AccountHelper.Account>, AccountHelper.Account> {
    final LoginPresenter loginManager;
    final String source;
    final AccountHelper accountHelper;
    final Context context;
    final Activity activity;
    /**
     * Only its emptiness matters: a non-empty value makes onFail also send the presenter's
     * login-fail broadcast.
     */
    final String fallbackTag;

    AccountLoginCallback(LoginPresenter loginPresenter, AccountHelper accountHelper, Context context, Activity activity, String source, String fallbackTag) {
        loginManager = loginPresenter;
        this.accountHelper = accountHelper;
        this.context = context;
        this.activity = activity;
        this.source = source;
        this.fallbackTag = fallbackTag;
    }

    @Override
    public void onSuccess(AccountHelper.Account account) {
        String id = accountHelper.getUserId();
        // A stored user id means login already finished, so the reply is ignored and nothing
        // downstream, including the identity check, runs again.
        if (!TextUtils.isEmpty(id)) {
            return;
        }
        String memberId = account.getMemberId();
        accountHelper.setUserId(memberId);
        if (TextUtils.isEmpty(account.getPhone())) {
            MobclickAgent.reportError(IMSysUtil.sAppContext,"获取用户信息，手机号为空 memberId:" + account.getMemberId());
        }
        accountHelper.saveAccount(account);
        NotificationSettings.init(context);
        // The activity gets onCancel only when it implements ProtocolListener; any other activity
        // keeps whatever loading state it shows.
        if (activity instanceof ProtocolListener) {
            ((ProtocolListener)activity).onCancel();
        }
        String phone = account.getPhone();
        PreferenceStore.getDefaultInstanceCompat(context).putString("login_user_name", phone);
        UMADplus.registerSuperProperty(context, "phone_number", phone);
        UMADplus.registerSuperProperty(context, "memberId", memberId);
        UmengTracker.trackLoginResult(phone, memberId);

        ImLoginHelper.login(context, null);

        loginManager.checkIdentityAndShape(activity,source );

        ImDataManager.fetchCategories(context, null);
    }

    @Override
    public void onFail(String errorMessage) {
        if (activity instanceof ProtocolListener) {
            ((ProtocolListener)activity).onCancel();
        }
        Toast.makeText(activity, R.string.login_fail, Toast.LENGTH_SHORT).show();
        if (!TextUtils.isEmpty(fallbackTag)) {
            loginManager.sendLoginFailBroadcast(activity);
        }
    }
}
