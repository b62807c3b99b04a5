/*
 * Handles a tap on the bottom link row of a rich system message. It always delegates to the
 * adapter's openLink with the tapped view's context and never reads the body's top-level url.
 */
package com.melbeza.steel.im.chat.adapter;

import android.view.View;

import com.melbeza.imcore.lib.model.message.SystemMessageBody;

class LinkClickListener implements View.OnClickListener {
    private final SystemMessageAdapter adapter;
    private final SystemMessageBody body;

    LinkClickListener(SystemMessageAdapter adapter, SystemMessageBody body) {
        this.adapter = adapter;
        this.body = body;
    }

    @Override
    public void onClick(View v) {
        adapter.openLink(v.getContext(), body);
    }
}
