/*
 * Picks the screen that follows a successful identity check once the app config is fetched. A
 * non-empty image URL in the first splash screen entry opens SplashActivity; otherwise
 * MainActivity opens. Both outcomes, and a failed config fetch, first broadcast login_complite and
 * then run the presenter's finishAll on the owner's activity.
 */
package com.melbeza.steel.im.login;

import android.content.Intent;
import android.text.TextUtils;

import com.melbeza.steel.cache.ConfigManager;
import com.melbeza.steel.im.MainActivity;
import com.melbeza.steel.utils.model.ConfigModel;

import java.util.List;

class SplashRouteListener implements ConfigManager.ConfigListener {
    final IdentityCallback owner;

    SplashRouteListener(IdentityCallback identityCallback) {
        owner = identityCallback;
    }

    @Override
    public void onConfigLoaded(ConfigModel configModel) {
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(owner.activity).sendBroadcast(new Intent("login_complite"));
        String url = "";
        if (configModel != null) {
            List<ConfigModel.SplashScreenBean> SplashScreen = configModel.getSplashScreen();
            // Only the first entry is checked; for example a list whose first entry has an empty
            // URL goes to MainActivity even if later entries have one.
            if (SplashScreen != null && SplashScreen.size() > 0) {
                ConfigModel.SplashScreenBean splashScreenBean = SplashScreen.get(0);
                if (splashScreenBean != null) {
                    url = splashScreenBean.getImgUrl();
                }
            }
        }
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(owner.activity, SplashActivity.class);
            owner.activity.startActivity(intent);
        } else {
            Intent intent = new Intent(owner.activity, MainActivity.class);
            owner.activity.startActivity(intent);
        }
        owner.loginManager.finishAll(owner.activity);
    }

    @Override
    public void onConfigFailed() {
        // A config failure skips the splash check and goes to MainActivity.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(owner.activity).sendBroadcast(new Intent("login_complite"));
        Intent intent = new Intent(owner.activity, MainActivity.class);
        owner.activity.startActivity(intent);
        owner.loginManager.finishAll(owner.activity);
    }
}
