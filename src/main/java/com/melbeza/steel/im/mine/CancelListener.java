package com.melbeza.steel.im.mine;

import com.melbeza.steel.libview.widget.dialog.actionsheet.ActionSheetDialogBuilder;

/**
 * 附件菜单关闭。
 */
class CancelListener implements ActionSheetDialogBuilder.CancelListener {
    final MineQuoteResourceEditActivity activity;

    CancelListener(MineQuoteResourceEditActivity activity) {
        this.activity = activity;
    }

    /**
     * Closing the menu needs no action here.
     */
    @Override
    public void onCancel() {
    }
}
