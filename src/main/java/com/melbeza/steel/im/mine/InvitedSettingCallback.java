/*
 * Plays one of two roles, chosen by the constructor. Built with an activity, it handles the
 * invited-setting request: on success it stores the info, renames one region group and refreshes
 * the views, and on failure it shows the network error view. Built with a click listener, it acts
 * as the confirm callback, and its no-argument onSuccess opens the buyer settings through the
 * listener's activity. Each constructor leaves the other field null, so each role works only when
 * the object was built for it.
 */
package com.melbeza.steel.im.mine;

import android.view.View;

import com.melbeza.steel.im.model.InvitedSettingInfo;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;

class InvitedSettingCallback extends ResultCallback<BaseModelIM<InvitedSettingInfo>, InvitedSettingInfo>
        implements InvitedSettingActivity.OpenConfirmCallback {

    final InvitedSettingActivity activity;

    /** As the confirm callback of opening invitations, it opens the restricted-buyer page. */
    final InvitedSettingClickListener listener;

    InvitedSettingCallback(InvitedSettingActivity activity) {
        this.activity = activity;
        this.listener = null;
    }

    InvitedSettingCallback(InvitedSettingClickListener listener) {
        this.activity = null;
        this.listener = listener;
    }

    @Override
    public void onSuccess() {
        listener.activity.openBuyerSetting();
    }

    @Override
    public void onSuccess(InvitedSettingInfo info) {
        // Returns before touching any view once the activity is destroyed.
        if (activity.isActivityDestroyed()) {
            return;
        }
        activity.progressHelper.dismiss();
        activity.errorView.setVisibility(View.GONE);
        activity.settingInfo = info;
        HashMap<String, ArrayList<String>> preferRegionMap = activity.settingInfo.getPreferRegionMap();
        if (preferRegionMap != null && preferRegionMap.size() > 0) {
            // Show the "其他" region group under the "港澳台" label
            ArrayList<String> remove = preferRegionMap.get("其他");
            // HashMap.put replaces any list already stored under "港澳台" instead of merging the two.
            if (remove != null) {
                preferRegionMap.remove("其他");
                preferRegionMap.put("港澳台", remove);
            }
        }
        activity.refreshSettingViews();
    }

    @Override
    public void onFail(String msg, InvitedSettingInfo info) {
        super.onFail(msg, info);
        if (activity.isActivityDestroyed()) {
            return;
        }
        activity.progressHelper.dismiss();
        // Makes the error view visible only if it was GONE. Another visibility state is left as it
        // is.
        if (View.GONE == activity.errorView.getVisibility()) {
            activity.errorView.setVisibility(View.VISIBLE);
        }
        activity.errorView.showNetError();
    }

    @Override
    public void onReqFailure(String status, String msg, InvitedSettingInfo info) {
        if (activity.isActivityDestroyed()) {
            return;
        }
        activity.progressHelper.dismiss();
        if (View.GONE == activity.errorView.getVisibility()) {
            activity.errorView.setVisibility(View.VISIBLE);
        }
        activity.errorView.showNetError();
    }
}
