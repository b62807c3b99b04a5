/*
 * Picks the screen after login from the identity-and-shape reply. Both outcomes first broadcast
 * "login_complite" locally and always finish the login activity. A failure goes to MainActivity,
 * as does a member with a type or any shape entries. A null result goes to IdentityChoiceActivity,
 * as does a member with neither.
 */
package com.melbeza.steel.im.login;

import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.melbeza.steel.im.MainActivity;
import com.melbeza.steel.im.model.IdentityAndShapeInfo;
import com.melbeza.steel.im.tracking.ImDataManager;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.BaseModelIMCallback;

import java.util.List;
import java.util.Map;

class IdentityLoginCallback extends BaseModelIMCallback<BaseModelIM<IdentityAndShapeInfo>, IdentityAndShapeInfo> {

    final AliLoginActivity loginActivity;

    IdentityLoginCallback(AliLoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onSuccess(IdentityAndShapeInfo info) {
        LocalBroadcastManager.getInstance(loginActivity).sendBroadcast(new Intent("login_complite"));
        if (info != null) {
            ImDataManager.saveIdentityInfo(info, loginActivity);
            String identity = info.getType();
            Map<String, List<String>> career = info.getBuyerShapeMap();
            Map<String, List<String>> seller = info.getSellerShapeMap();
            // Identity choice needs all three empty; e.g. an empty type with one buyer shape entry
            // still goes to MainActivity.
            if (TextUtils.isEmpty(identity) && ((career == null || career.size() <= 0) && (seller == null || seller.size() <= 0))) {
                Intent intent = new Intent(loginActivity, IdentityChoiceActivity.class);
                loginActivity.startActivity(intent);
            } else {
                Intent intent = new Intent(loginActivity, MainActivity.class);
                loginActivity.startActivity(intent);
            }
        } else {
            Intent intent = new Intent(loginActivity, IdentityChoiceActivity.class);
            loginActivity.startActivity(intent);
        }
        loginActivity.finish();
    }

    @Override
    public void onFail(String code) {
        LocalBroadcastManager.getInstance(loginActivity).sendBroadcast(new Intent("login_complite"));
        // A failed lookup does not block login: the user reaches the main screen with no identity
        // info saved.
        Intent intent = new Intent(loginActivity, MainActivity.class);
        loginActivity.startActivity(intent);
        loginActivity.finish();
    }
}
