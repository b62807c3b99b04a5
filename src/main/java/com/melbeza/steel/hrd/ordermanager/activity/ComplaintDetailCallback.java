/*
 * Receives the result of the complaint detail request and updates the activity. It dismisses the
 * loading dialog, then shows either the detail or the error view. Every callback first asks the
 * activity's resetTouchState(); when that returns true, the callback returns at once and leaves
 * the dialog and error view untouched.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import android.view.View;

import com.melbeza.steel.hrd.model.ComplaintDetailInfo;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ResultCallback;
import com.melbeza.steel.libutils.utils.DialogUtils;

class ComplaintDetailCallback extends ResultCallback<BaseModelIM<ComplaintDetailInfo>, ComplaintDetailInfo> {
    final ComplaintActivity activity;

    ComplaintDetailCallback(ComplaintActivity view) {
        activity = view;
    }

    @Override
    public void onSuccess(ComplaintDetailInfo data) {
        if (activity.resetTouchState()) {
            return;
        }
        DialogUtils.dismissDialog(activity.loadingDialog);
        // A success with null data is shown as a response error, not as a network error.
        if (data != null) {
            activity.errorView.setVisibility(View.GONE);
            activity.showDetail(data);
        } else {
            activity.errorView.setVisibility(View.VISIBLE);
            activity.errorView.showRepError();
        }
    }

    @Override
    public void onFail(String code, ComplaintDetailInfo data) {
        if (activity.resetTouchState()) {
            return;
        }
        DialogUtils.dismissDialog(activity.loadingDialog);
        // A failure reported with a code shows the network-error state, while the request failure
        // below shows the response-error state.
        activity.errorView.setVisibility(View.VISIBLE);
        activity.errorView.showNetError();
    }

    @Override
    public void onReqFailure(String url, String msg, ComplaintDetailInfo result) {
        if (activity.resetTouchState()) {
            return;
        }
        DialogUtils.dismissDialog(activity.loadingDialog);
        activity.errorView.setVisibility(View.VISIBLE);
        activity.errorView.showRepError();
    }
}
