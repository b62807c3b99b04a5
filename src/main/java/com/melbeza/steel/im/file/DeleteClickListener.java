/*
 * Asks the user to confirm deleting the attachment when the title bar's right button is tapped.
 * Only DeleteConfirmListener acts on the answer, and this listener is installed only when the page
 * opened with attachment info.
 */
package com.melbeza.steel.im.file;

import com.melbeza.steel.libutils.utils.CommonDialog;
import com.melbeza.steel.libutils.view.Titlebar;

class DeleteClickListener implements Titlebar.OnRightClickListener {
    final DownloadFileActivity activity;

    DeleteClickListener(DownloadFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRightClick() {
        CommonDialog.DialogBuilder dialogBuilder = new CommonDialog.DialogBuilder(activity);
        dialogBuilder.setTitle((CharSequence) "确认删除附件？");
        dialogBuilder.setCallback(new DeleteConfirmListener(this));
        dialogBuilder.create(CommonDialog.class).show();
    }
}
