package com.melbeza.steel.im.login;

import android.view.View;

import com.baidu.mobads.action.BaiduAction;
import com.melbeza.steel.cache.PrefKeys;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.data.PreferenceStore;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the seller role choice. It opens CategoryBigChoiceActivity for "seller" with request
 * code 1000, then sends tracking events and stores "seller" as the home-page status under the
 * activity's user key. It finishes by logging a page-view action as JSON, where a JSON error is
 * only printed. Unlike the buyer listener, it does not call saveIdentity.
 */
class SellerRoleClickListener implements View.OnClickListener {

    final IdentityChoiceActivity activity;

    SellerRoleClickListener(IdentityChoiceActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The category screen is started before the preference is written; both happen in the same
        // click.
        CategoryBigChoiceActivity.
                start(activity, "seller", 1000);
        //统计选择供应商身份信息
        UmengTracker.trackIdentity("seller");
        UmengTracker.trackSellerSelected();
        //保存供应商身份
        PreferenceStore.getInstance(activity).
                putString(PrefKeys.localHomePageStatusKey(activity.userId), "seller");

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("TYPE_OPEN_SELECT_ROLE_TYPE", "seller");
            BaiduAction.logAction("PAGE_VIEW", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
