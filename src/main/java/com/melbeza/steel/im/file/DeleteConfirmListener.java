/*
 * On confirmation, hands the attachment back to the caller in the result intent with RESULT_OK and
 * closes the page. Nothing here touches the cached file, and cancelling does nothing.
 */
package com.melbeza.steel.im.file;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

import com.melbeza.steel.libutils.utils.CommonDialog;

class DeleteConfirmListener implements CommonDialog.ButtonListener {
    final DeleteClickListener outer;

    DeleteConfirmListener(DeleteClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onConfirm() {
        Intent data = new Intent();
        // The cast selects the Parcelable overload of putExtra, matching getParcelableExtra in
        // onCreate.
        data.putExtra(DownloadFileActivity.EXTRA_ATTACH_INFO, (Parcelable) outer.activity.attachInfo);
        outer.activity.setResult(Activity.RESULT_OK, data);
        outer.activity.finish();
    }

    @Override
    public void onCancel() {

    }
}
