/*
 * Routes the user once identity and shape data come back. When there is no data, or it has no
 * identity type and no buyer or seller shapes, the identity choice screen opens. Otherwise the
 * data is saved and the app config is fetched so SplashRouteListener can pick the next screen. On
 * failure it broadcasts login_complite and goes straight to the main screen. Every path ends in
 * the presenter's finishAll.
 */
package com.melbeza.steel.im.login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.melbeza.steel.cache.ConfigManager;
import com.melbeza.steel.im.MainActivity;
import com.melbeza.steel.im.model.IdentityAndShapeInfo;
import com.melbeza.steel.im.tracking.ImDataManager;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.BaseModelIMCallback;

import java.util.List;
import java.util.Map;

/**
 * 身份信息回调
 */
class IdentityCallback extends BaseModelIMCallback<BaseModelIM<IdentityAndShapeInfo>, IdentityAndShapeInfo> {
    final LoginPresenter loginManager;
    final Activity activity;

    IdentityCallback(LoginPresenter loginPresenter, Activity activity) {
        this.loginManager = loginPresenter;
        this.activity = activity;
    }

    @Override
    public void onSuccess(IdentityAndShapeInfo identityAndShape) {
        if (identityAndShape != null) {
            ImDataManager.saveIdentityInfo(identityAndShape, activity);
            String myIdentity = identityAndShape.getType();
            Map<String, List<String>> buyerShapeMap = identityAndShape.getBuyerShapeMap();
            Map<String, List<String>> sellerShapeMap = identityAndShape.getSellerShapeMap();
            // All three must be empty for the identity to count as unset, and null maps count as
            // empty; for example an empty type with one seller shape entry still takes the config
            // path.
            if (TextUtils.isEmpty(myIdentity) && (buyerShapeMap == null || buyerShapeMap.size() <= 0) && (sellerShapeMap == null || sellerShapeMap.size() <= 0)) {
                Intent intent = new Intent(activity, IdentityChoiceActivity.class);
                activity.startActivity(intent);
                loginManager.finishAll(activity);

            } else {
                ConfigManager configManager = ConfigManager.getInstance(activity);
                // The listener keeps this callback so it can reach its activity and presenter when
                // the config result arrives.
                configManager.fetchConfig(new SplashRouteListener(IdentityCallback.this));
            }
        } else {
            Intent intent = new Intent(activity, IdentityChoiceActivity.class);
            activity.startActivity(intent);
            loginManager.finishAll(activity);

        }

    }

    @Override
    public void onFail(String errorMessage) {
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("login_complite"));
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        loginManager.finishAll(activity);
    }
}
