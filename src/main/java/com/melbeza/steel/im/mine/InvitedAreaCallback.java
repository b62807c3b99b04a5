/*
 * Handles the invited-region load for InviteRegionSettingActivity: each outcome first checks
 * resetTouchState and then dismisses the loading dialog. A non-null payload fills the business
 * address and the selected regions; a null payload or a request failure shows the response error,
 * and a network-level failure shows the network error.
 */
package com.melbeza.steel.im.mine;

import android.view.View;

import com.melbeza.steel.im.model.InvitedAreaInfo;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ResultCallback;

import java.util.HashMap;
import java.util.List;

class InvitedAreaCallback extends ResultCallback<BaseModelIM<InvitedAreaInfo>, InvitedAreaInfo> {
    final InviteRegionSettingActivity activity;

    InvitedAreaCallback(InviteRegionSettingActivity inviteRegionSettingActivity) {
        activity = inviteRegionSettingActivity;
    }

    @Override
    public void onSuccess(InvitedAreaInfo data) {
        // When resetTouchState returns true, the dialog and the views are left untouched.
        if (activity.resetTouchState()) {
            return;
        }
        activity.loadingDialog.dismiss();
        if (data != null) {
            // A missing region map becomes an empty map, so showSelectedRegions never receives
            // null from here.
            HashMap<String, List<String>> map = data.getPreferRegionMap();
            if (map == null) {
                map = new HashMap<>();
            }
            activity.businessAddress = data.getBusinessAddress();
            activity.showSelectedRegions(map);
            return;
        }
        // Reached only when the success payload is null; it shows the same response error as
        // onReqFailure.
        activity.exceptionView.setVisibility(View.VISIBLE);
        activity.exceptionView.showRepError();
    }

    @Override
    public void onFail(String msg, InvitedAreaInfo data) {
        if (activity.resetTouchState()) {
            return;
        }
        activity.loadingDialog.dismiss();
        activity.exceptionView.setVisibility(View.VISIBLE);
        activity.exceptionView.showNetError();
    }

    @Override
    public void onReqFailure(String msg, String errorCode, InvitedAreaInfo data) {
        if (activity.resetTouchState()) {
            return;
        }
        activity.loadingDialog.dismiss();
        activity.exceptionView.setVisibility(View.VISIBLE);
        activity.exceptionView.showRepError();
    }
}
