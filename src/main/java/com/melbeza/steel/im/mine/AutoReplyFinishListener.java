/*
 * Dialog listener for the auto-reply editor: confirming finishes the editor activity, while
 * cancelling does nothing and leaves the editor open.
 */
package com.melbeza.steel.im.mine;

import com.melbeza.steel.libutils.utils.DialogBuilder;

class AutoReplyFinishListener implements DialogBuilder.DialogListener {
    final AutoReplyEditorActivity activity;

    AutoReplyFinishListener(AutoReplyEditorActivity autoReplyEditorActivity) {
        activity = autoReplyEditorActivity;
    }

    @Override
    public void onConfirm() {
        activity.finish();
    }

    @Override
    public void onCancel() {
    }
}
