package com.melbeza.steel.im.mine;

import com.melbeza.steel.R;
import com.melbeza.steel.libutils.net.NetCallback;
import com.melbeza.steel.libutils.utils.ToastUtils;

/**
 * 提交报价资源单的回调：成功后提示并回到报价资源页（它在 onResume 里重新加载最新一份）。
 */
class SubmitCallback extends NetCallback<String> {
    final MineQuoteResourceEditActivity activity;

    SubmitCallback(MineQuoteResourceEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data) {
        activity.loadingDialog.dismiss();
        ToastUtils.show(activity, activity.getString(R.string.quote_resource_submit_success));
        activity.finish();
    }

    /**
     * The form stays open with what was entered, so the user can submit again.
     */
    @Override
    public void onFail(String msg, String data) {
        activity.loadingDialog.dismiss();
        super.onFail(msg, data);
    }
}
