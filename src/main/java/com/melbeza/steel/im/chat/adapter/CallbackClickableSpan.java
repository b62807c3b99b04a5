/*
 * Clickable text span that carries a link's text and URL. On tap it hands both to the owning
 * adapter's listener through onLinkClick, and taps are ignored while no listener is set.
 */
package com.melbeza.steel.im.chat.adapter;

import android.text.style.ClickableSpan;
import android.view.View;

class CallbackClickableSpan extends ClickableSpan {
    private final MessageAdapter owner;
    private final String text;
    private final String url;

    CallbackClickableSpan(MessageAdapter owner, String text, String url) {
        this.owner = owner;
        this.text = text;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        if (owner.listener == null) {
            return;
        }
        owner.listener.onLinkClick(text, url);
    }
}
