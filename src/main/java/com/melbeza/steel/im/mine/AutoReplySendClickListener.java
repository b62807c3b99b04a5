/*
 * On click, reads the editor's current text, trims leading and trailing whitespace and passes the
 * result to saveContent; an all-blank entry arrives as an empty string.
 */
package com.melbeza.steel.im.mine;

import android.view.View;

class AutoReplySendClickListener implements View.OnClickListener {
    final AutoReplyEditorActivity activity;

    AutoReplySendClickListener(AutoReplyEditorActivity autoReplyEditorActivity) {
        activity = autoReplyEditorActivity;
    }

    @Override
    public void onClick(View view) {
        activity.saveContent(activity.editText.getText().toString().trim());
    }
}
