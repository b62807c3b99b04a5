package com.melbeza.steel.im.mine;

import com.melbeza.steel.libview.a.f.BottomDialog;

/**
 * 附件菜单的“文件选择”。
 */
class FileListener implements BottomDialog.OptionCallback {
    final MineQuoteResourceEditActivity activity;

    FileListener(MineQuoteResourceEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.pickFile();
    }
}
