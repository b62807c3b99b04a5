/*
 * Handles the reply to saving the chosen small categories. Both outcomes dismiss the loading
 * helper. On success it also caches a buyer's selection as JSON, refreshes identity data and
 * broadcasts a local category-changed action. It then opens the selected-category page or goes to
 * the main screen.
 */
package com.melbeza.steel.im.login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.melbeza.steel.R;
import com.melbeza.steel.account.PreferenceKeys;
import com.melbeza.steel.im.mine.MySelectedCategoryActivity;
import com.melbeza.steel.im.tracking.ImDataManager;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.MelbezaBaseApplication;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ResultCallback;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.ToastUtils;

class CategorySmallSaveCallback extends ResultCallback<BaseModelIM<String>, String> {

    final CategorySmallChoiceActivity activity;

    CategorySmallSaveCallback(CategorySmallChoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String code, String msg) {
        activity.loadingHelper.dismiss();
        // With neither flag set, a failed save still moves on to the main screen; otherwise the
        // page stays open with a weak-network toast.
        if (!activity.fromMainFragment && !activity.fromMineFragment) {
            activity.gotoMainAndFinish();
        } else {
            ToastUtils.showToastOnce(activity, activity.getString(R.string.weak_network));
        }
    }

    @Override
    public void onSuccess(String result) {
        UmengTracker.trackEvent("品类设置-完成-点击");
        if (activity.fromMainFragment) {
            ToastUtils.showToastOnce(activity, activity.getString(R.string.text_save_succeed));
        }
        activity.loadingHelper.dismiss();
        // Only a buyer's selection is cached; putting the literal first means a null identity just
        // skips the cache.
        if ("buyer".equals(activity.identity)) {
            Gson gson = new Gson();
            String mapStr = gson.toJson(activity.selectedCategories);
            if (!TextUtils.isEmpty(mapStr)) {
                // The key embeds the user id, so each account on the device keeps its own buyer
                // selection.
                String buyerShapeKey = PreferenceKeys.buyerSelectedShapeMapKey(AccountHelper.getInstance(activity.getApplicationContext()).getUserId());
                PreferenceStore.getInstance(MelbezaBaseApplication.instance).putString(buyerShapeKey, mapStr);
            }
        }
        // Refreshes stored identity and shape data; the local broadcast that follows reaches only
        // receivers inside this app process.
        ImDataManager.fetchIdentityAndShape(activity);
        Intent intent = new Intent("melbeza.intent.action.CONCERNED_CATEGORY_CHANGED");
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
        // 跳转到关注品类页面
        if (activity.fromMineFragment) {
            MySelectedCategoryActivity.start(activity, activity.identity);
            // RESULT_OK tells a caller that started this screen for a result that the save
            // succeeded, before this activity finishes.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            activity.gotoMainAndFinish();
        }
    }
}
