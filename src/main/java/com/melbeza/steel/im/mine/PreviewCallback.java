package com.melbeza.steel.im.mine;

import com.melbeza.steel.libutils.net.NetCallback;

/**
 * 文件预览请求的回调：结束时关掉加载框，失败时提示。
 */
class PreviewCallback extends NetCallback<String> {
    final MineQuoteResourceEditActivity activity;

    PreviewCallback(MineQuoteResourceEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data) {
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onFail(String msg, String data) {
        activity.loadingDialog.dismiss();
        super.onFail(msg, data);
    }
}
