/*
 * Receives the loaded auto-reply settings for AutoReplyEditorActivity, keeps them on the activity,
 * and fills the editor with the reply text, with the cursor at the end.
 */
package com.melbeza.steel.im.mine;

import android.text.TextUtils;

import com.melbeza.steel.im.model.AutoReplyInfo;
import com.melbeza.steel.im.tracking.ImRequester;
import com.melbeza.steel.libutils.data.PreferenceStore;

class AutoReplyLoadCallback implements ImRequester.AutoReplyListener {

    final AutoReplyEditorActivity activity;

    AutoReplyLoadCallback(AutoReplyEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAutoReplyLoaded(AutoReplyInfo autoReplyInfo) {
        // This is stored before the empty check, so the activity holds the info even when no text
        // is filled in.
        activity.autoReplyInfo = autoReplyInfo;
        // TextUtils.isEmpty is true for both null and empty content; in either case the editor
        // keeps its current text.
        if (!TextUtils.isEmpty(autoReplyInfo.content)) {
            activity.editText.setText(autoReplyInfo.content);
            // Selecting at length() puts the cursor after the last character, for example at
            // position 5 for a five-character reply.
            activity.editText.setSelection(autoReplyInfo.content.length());
        }
        PreferenceStore store = PreferenceStore.getInstance(activity.getApplicationContext());
        store.getString(AutoReplyEditorActivity.getAutoReplyKey(), autoReplyInfo.content);
    }
}
