/*
 * Click handler that passes the string captured at construction to the adapter's openUserProfile,
 * so each bound view opens the profile for its own value.
 */
package com.melbeza.steel.im.chat.adapter;

import android.view.View;

class ContentClickListener implements View.OnClickListener {
    final MessageAdapter adapter;
    final String headUrl;

    ContentClickListener(MessageAdapter messageAdapter, String str) {
        this.adapter = messageAdapter;
        this.headUrl = str;
    }

    @Override
    public void onClick(View view) {
        this.adapter.openUserProfile(this.headUrl);
    }
}
