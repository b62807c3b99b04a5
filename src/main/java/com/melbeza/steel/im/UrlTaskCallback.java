/*
 * Dialog callback that, on confirm, opens the URL in the web view when it's non-empty and then
 * stores the tag under the activity's alterInfoKey in default preferences, so the tag is recorded
 * even without a URL; cancel does nothing.
 */
package com.melbeza.steel.im;

import android.text.TextUtils;

import com.melbeza.steel.im.web.WebViewActivity;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.utils.DialogBuilder;

class UrlTaskCallback implements DialogBuilder.DialogListener {
    final MainActivity activity;
    final String url;
    final String tag;

    UrlTaskCallback(MainActivity activity, String url, String tag) {
        this.activity = activity;
        this.url = url;
        this.tag = tag;
    }

    @Override
    public void onConfirm() {
        if (!TextUtils.isEmpty(this.url)) {
            WebViewActivity.startWebViewActivity(this.activity, this.url);
        }
        PreferenceStore.getDefaultInstanceCompat(this.activity).putString(this.activity.alterInfoKey, this.tag);
    }

    @Override
    public void onCancel() {
    }
}
