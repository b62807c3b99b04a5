/*
 * Handles taps on a rich system message's image and description. It opens the body's own url in
 * WebViewActivity when that url is set. When it is empty, it falls back to the adapter's openLink,
 * which works from the body's link section instead.
 */
package com.melbeza.steel.im.chat.adapter;

import android.text.TextUtils;
import android.view.View;

import com.melbeza.imcore.lib.model.message.SystemMessageBody;
import com.melbeza.steel.im.web.WebViewActivity;

class LinkActionClickListener implements View.OnClickListener {
    private final SystemMessageAdapter adapter;
    private final SystemMessageBody body;

    LinkActionClickListener(SystemMessageAdapter adapter, SystemMessageBody body) {
        this.adapter = adapter;
        this.body = body;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(body.url)) {
            WebViewActivity.startWebViewActivity(v.getContext(), body.url);
        } else {
            adapter.openLink(v.getContext(), body);
        }
    }
}
