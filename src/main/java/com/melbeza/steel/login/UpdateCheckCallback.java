/*
 * Handles the result of an update check. Each of its three outcomes first clears the shared static
 * UpdateManager.checking flag. On success it stops if the activity is finishing or is a paused
 * no-password page; otherwise it dismisses the progress dialog when one was shown and opens the
 * update dialog with forceUpdate. Both failure paths stop early when a BaseActivity's
 * resetTouchState returns true.
 */
package com.melbeza.steel.login;

import android.app.Activity;

import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.model.BaseModel;
import com.melbeza.steel.libutils.model.UpdateInfo;
import com.melbeza.steel.libutils.net.BaseModelCallback;
import com.melbeza.steel.libutils.utils.DialogUtils;

import retrofit2.Call;

class UpdateCheckCallback extends BaseModelCallback<BaseModel<UpdateInfo>, UpdateInfo> {
    final Activity activity;
    final boolean forceUpdate;
    final UpdateManager updater;
    UpdateCheckCallback(UpdateManager updater, Activity mContext, boolean forceUpdate) {
        this.updater = updater;
        this.activity = mContext;
        this.forceUpdate = forceUpdate;
    }

    @Override
    public void onSuccess(UpdateInfo response) {
        UpdateManager.checking = false;
        if (activity.isFinishing()) {
            return;
        }
        // The paused check applies only to CustomNoPasswordLoginActivity; any other activity gets
        // the dialog even while paused.
        if (activity instanceof CustomNoPasswordLoginActivity && ((CustomNoPasswordLoginActivity)activity).paused) {
            return;
        }

        if (updater.showProgress) {
            DialogUtils.dismiss(updater.progressDialog);
        }
        updater.showUpdateDialog(activity, response, forceUpdate);
    }

    @Override
    public void onFail(String msg) {
        UpdateManager.checking = false;
        if (activity instanceof BaseActivity && ((BaseActivity) activity).resetTouchState()) {
            return;
        }
        if (updater.showProgress) {
            // With showProgress false, the failure goes unreported: no base-class handling and no
            // dialog dismiss.
            super.onFail(msg);
            DialogUtils.dismiss(updater.progressDialog);
        }
    }

    @Override
    public void onFailure(Call<BaseModel<UpdateInfo>> call, Throwable t) {
        UpdateManager.checking = false;
        if (activity instanceof BaseActivity && ((BaseActivity) activity).resetTouchState()) {
            return;
        }
        if (updater.showProgress) {
            super.onFailure(call, t);
            DialogUtils.dismiss(updater.progressDialog);
        }
    }
}
