package com.melbeza.steel.im.mine;

import android.view.View;

/**
 * 提交报价资源单。
 */
class SubmitClickListener implements View.OnClickListener {
    final MineQuoteResourceEditActivity activity;

    SubmitClickListener(MineQuoteResourceEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitAttachment();
    }
}
