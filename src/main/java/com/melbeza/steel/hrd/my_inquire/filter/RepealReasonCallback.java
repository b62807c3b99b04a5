/*
 * Stores the repeal reasons from the server as JSON in preferences, under the key that
 * RepealReasonDialog.showRepealDialog reads. Without a cached value there, that method shows
 * nothing and returns false.
 */
package com.melbeza.steel.hrd.my_inquire.filter;

import android.app.Activity;
import android.text.TextUtils;

import com.melbeza.steel.hrd.my_inquire.model.InquireRepealReasonInfo;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ResultCallback;

import java.util.List;

class RepealReasonCallback extends ResultCallback<BaseModelIM<List<InquireRepealReasonInfo>>, List<InquireRepealReasonInfo>> {
    final RepealReasonDialog parent;
    final Activity activity;

    RepealReasonCallback(RepealReasonDialog parent, Activity activity) {
        this.parent = parent;
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<InquireRepealReasonInfo> inquireRepealReasonInfos) {
        // A null list leaves any earlier cached value untouched.
        if (inquireRepealReasonInfos != null) {
            com.google.gson.Gson converter = new com.google.gson.Gson();
            String value = converter.toJson(inquireRepealReasonInfos);
            if (!TextUtils.isEmpty(value)) {
                PreferenceStore.getInstance(activity).putString("inquireRepealReason", value);
            }
        }
    }

    @Override
    public void onFail(String hint, List<InquireRepealReasonInfo> inquireRepealReasonInfos) {
    }
}
