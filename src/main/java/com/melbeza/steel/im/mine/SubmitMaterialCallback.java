/*
 * Reports the result of submitting application materials: on success it dismisses the loading
 * dialog, shows a one-time toast, sets RESULT_OK and finishes the layout activity so its caller
 * sees success; on failure it dismisses the dialog and defers to the base callback.
 */
package com.melbeza.steel.im.mine;

import android.app.Activity;
import android.content.Intent;

import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ResultCallback;
import com.melbeza.steel.libutils.utils.DialogUtils;
import com.melbeza.steel.libutils.utils.ToastUtils;

class SubmitMaterialCallback extends ResultCallback<BaseModelIM<Boolean>, Boolean> {
    final ApplayMaterialActivityLayout layout;

    SubmitMaterialCallback(ApplayMaterialActivityLayout applayMaterialActivityLayout) {
        layout = applayMaterialActivityLayout;
    }

    @Override
    public void onSuccess(Boolean data) {
        // A true resetTouchState result skips all of this, leaving the dialog and the activity as
        // they are.
        if (layout.resetTouchState()) {
            return;
        }
        DialogUtils.dismissDialog(layout.loadingDialog);
        ToastUtils.showToastOnce(layout, "提交申请资料成功");
        Intent intent = new Intent();
        // The empty Intent carries no extras. This runs for any
        // Boolean payload.
        layout.setResult(Activity.RESULT_OK, intent);
        layout.finish();
    }

    @Override
    public void onFail(String msg, Boolean data) {
        if (layout.resetTouchState()) {
            return;
        }
        DialogUtils.dismissDialog(layout.loadingDialog);
        super.onFail(msg, data);
    }
}
