package com.melbeza.steel.im.mine;

import android.view.View;

/**
 * 添加附件：弹出拍照、相册、文件选择的菜单。
 */
class AddImageClickListener implements View.OnClickListener {
    final MineQuoteResourceEditActivity activity;

    AddImageClickListener(MineQuoteResourceEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showAttachmentDialog();
    }
}
