/*
 * Handles a tap on one group entry of a system message by opening the group's url in
 * WebViewActivity with the tapped view's context. SystemMessageAdapter attaches it only to groups
 * whose url is non-empty.
 */
package com.melbeza.steel.im.chat.adapter;

import android.view.View;

import com.melbeza.imcore.lib.model.message.SystemMessageBody;
import com.melbeza.steel.im.web.WebViewActivity;

class GroupClickListener implements View.OnClickListener {
    private final SystemMessageAdapter adapter;
    private final SystemMessageBody.Group group;

    GroupClickListener(SystemMessageAdapter adapter, SystemMessageBody.Group group) {
        this.adapter = adapter;
        this.group = group;
    }

    @Override
    public void onClick(View v) {
        WebViewActivity.startWebViewActivity(v.getContext(), group.url);
    }
}
