/*
 * When the attached view is clicked, opens a fixed help page in the app's WebViewActivity, with
 * the chat activity as the launching context.
 */
package com.melbeza.steel.im.chat;

import android.view.View;

import com.melbeza.steel.im.web.WebViewActivity;

class HelpClickListener implements View.OnClickListener {
    final ChatActivity activity;

    HelpClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        WebViewActivity.startWebViewActivity(activity, "https://m.shop.example/huodong/gangding-help/index.html");
    }
}
