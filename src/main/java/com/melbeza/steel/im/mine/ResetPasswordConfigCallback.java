/*
 * Chooses how the account-safety screen resets the password once app config arrives. When the
 * config enables the new login flow, it opens a web reset page for the account's phone number;
 * otherwise it falls back to the activity's own reset flow.
 */
package com.melbeza.steel.im.mine;

import android.text.TextUtils;

import com.melbeza.steel.cache.ConfigManager;
import com.melbeza.steel.im.web.WebViewActivity;
import com.melbeza.steel.libutils.business.UrlConfig;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.utils.model.ConfigModel;

class ResetPasswordConfigCallback implements ConfigManager.ConfigListener {
    final AccountSafeActivity activity;

    ResetPasswordConfigCallback(AccountSafeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfigLoaded(ConfigModel model) {
        if (model != null) {
            if (model.isUseNewLogin()) {
                // An empty release type counts as production; only "dev" and "pre" switch to their
                // own hosts, and any other value keeps the production page.
                String env = TextUtils.isEmpty(UrlConfig.releaseType) ? "official" : UrlConfig.releaseType;
                String phoneNum = AccountHelper.getInstance(activity).getAccount().getPhone();
                String url = "https://login.shop.example/saasreset/index?mobile=" + phoneNum + "&pageType=H5&lChannel=APP";
                if (TextUtils.equals("dev", env)) {
                    url = "https://login-test.shop.example/saasreset/index?mobile=" + phoneNum + "&pageType=H5&lChannel=APP";
                } else if (TextUtils.equals("pre", env)) {
                    url = "https://login-pre.shop.example/saasreset/index?mobile=" + phoneNum + "&pageType=H5&lChannel=APP";
                }
                WebViewActivity.startWebViewActivity(activity, url);
            } else {
                activity.resetPassword();
            }
        } else {
            // A null model and a failed config load both take the fallback, so every path ends in
            // either the web page or the activity's reset flow.
            activity.resetPassword();
        }
    }

    @Override
    public void onConfigFailed() {
        activity.resetPassword();
    }
}
