/*
 * Forwards the title bar's back click to the auto-reply editor's onBackPressed, so the title bar
 * arrow acts like the system back key.
 */
package com.melbeza.steel.im.mine;

import com.melbeza.steel.libutils.view.Titlebar;

class AutoReplyBackListener implements Titlebar.OnBackClickListener {
    final AutoReplyEditorActivity activity;

    AutoReplyBackListener(AutoReplyEditorActivity autoReplyEditorActivity) {
        activity = autoReplyEditorActivity;
    }

    @Override
    public void onBackClick() {
        activity.onBackPressed();
    }
}
