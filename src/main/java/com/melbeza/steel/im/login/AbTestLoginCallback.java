/*
 * Stores the result string under "LOGIN_OR_AB_TEST" in PreferenceStore, writing "B" when it is
 * empty or the request fails. If the activity is still alive, it then dismisses the dialog and
 * either shows the push-order page or goes to login.
 */
package com.melbeza.steel.im.login;

import android.app.Dialog;
import android.text.TextUtils;

import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ResultCallback;

/**
 * AB测试结果回调
 */
class AbTestLoginCallback extends ResultCallback<BaseModelIM<String>, String> {
    final GuideActivity activity;
    final Dialog dialog;

    AbTestLoginCallback(GuideActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(String result) {
        if (!TextUtils.isEmpty(result)) {
            PreferenceStore.getInstance(activity).putString("LOGIN_OR_AB_TEST", result);
        } else {
            PreferenceStore.getInstance(activity).putString("LOGIN_OR_AB_TEST", "B");
        }
        // The preference is written before this check, so a destroyed activity still records the
        // value; only the UI steps are skipped.
        if (activity.isActivityDestroyed()) {
            return;
        }
        dialog.dismiss();
        // Only the exact string "A" opens the push-order page; null, "B" or any other value goes
        // to login.
        if (result != null && "A".equals(result)) {
            UmengTracker.trackEvent("新买家发询价引导页C-访问量");
            activity.showPushOrderPage();
        } else {
            activity.gotoLogin();
        }
    }

    @Override
    public void onFail(String code, String message) {
        PreferenceStore.getInstance(activity).putString("LOGIN_OR_AB_TEST", "B");
        if (activity.isActivityDestroyed()) {
            return;
        }
        dialog.dismiss();
        activity.gotoLogin();
    }
}
