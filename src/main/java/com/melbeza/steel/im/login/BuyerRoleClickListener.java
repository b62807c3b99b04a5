/*
 * Handles the buyer role choice on IdentityChoiceActivity. It sends tracking events and stores
 * "buyer" as the home-page status under a key derived from the activity's userId. It then asks the
 * activity to save the identity and logs a page-view action with the role as JSON; a JSON error is
 * only printed.
 */
package com.melbeza.steel.im.login;

import android.view.View;

import com.baidu.mobads.action.BaiduAction;
import com.melbeza.steel.cache.PrefKeys;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.data.PreferenceStore;

import org.json.JSONException;
import org.json.JSONObject;

class BuyerRoleClickListener implements View.OnClickListener {

    final IdentityChoiceActivity activity;

    BuyerRoleClickListener(IdentityChoiceActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        UmengTracker.trackIdentity("buyer");
        UmengTracker.trackBuyerSelected();
        PreferenceStore.getInstance(activity).
                putString(PrefKeys.localHomePageStatusKey(activity.userId), "buyer");

        // Saving happens here for buyers only; the seller listener opens category selection
        // instead and never calls saveIdentity.
        activity.saveIdentity();

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("TYPE_OPEN_SELECT_ROLE_TYPE", "buyer");
            BaiduAction.logAction("PAGE_VIEW", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
