/*
 * Completes a repeal request started by RepealReasonDialog.repealInquire. Both outcomes hide the
 * loading dialog that repealInquire showed and notify the dialog's RepealCallback if one is set.
 * Success also sends a local buyer-cancel-quote broadcast before that.
 */
package com.melbeza.steel.hrd.my_inquire.filter;

import android.app.Activity;
import android.content.Intent;

import com.melbeza.steel.hrd.my_inquire.model.InquireRepealReasonInfo;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ResultCallback;
import com.melbeza.steel.libutils.utils.DialogUtils;

import java.util.List;

class RepealInquireCallback extends ResultCallback<BaseModelIM<List<InquireRepealReasonInfo>>, List<InquireRepealReasonInfo>> {
    final RepealReasonDialog parent;
    final Activity activity;

    RepealInquireCallback(RepealReasonDialog parent, Activity activity) {
        this.parent = parent;
        this.activity = activity;
    }

    @Override
    public void onFail(String hint, List<InquireRepealReasonInfo> inquireRepealReasonInfos) {
        super.onFail(hint, inquireRepealReasonInfos);
        // Once the activity is finishing, failure handling stops here, so neither the loading
        // dialog nor the callback is touched.
        if (activity.isFinishing()) return;
        DialogUtils.dismissDialog(parent.loadingDialog);
        RepealReasonDialog.RepealCallback callback = parent.callback;
        if (callback != null) callback.onRepealFail();
    }

    @Override
    public void onSuccess(List<InquireRepealReasonInfo> inquireRepealReasonInfos) {
        // The broadcast and the callback run before the finishing check, so listeners learn of the
        // repeal even while the activity is closing.
        Intent intent = new Intent("melbeza.intent.action_buyer_cancle_quote");
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
        RepealReasonDialog.RepealCallback callback = parent.callback;
        if (callback != null) callback.onRepealSuccess();
        if (activity.isFinishing()) return;
        DialogUtils.dismissDialog(parent.loadingDialog);
    }
}
