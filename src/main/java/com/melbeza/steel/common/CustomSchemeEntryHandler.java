/*
 * Routes custom-scheme URIs for CustomSchemeEntryActivity through UriRouter, but its share and
 * main-tab hooks do nothing. Such requests therefore have no effect on this path.
 */
package com.melbeza.steel.common;

import android.content.Context;

import com.melbeza.steel.im.adapter.ShareMenuAdapter;

class CustomSchemeEntryHandler extends UriRouter {
    final CustomSchemeEntryActivity activity;

    CustomSchemeEntryHandler(CustomSchemeEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void share(Context context, ShareMenuAdapter.ShareType shareType, String title, String content, String linkUrl, String icon) {
    }

    @Override
    protected void openMainTab(Context context, int tab) {
    }
}
