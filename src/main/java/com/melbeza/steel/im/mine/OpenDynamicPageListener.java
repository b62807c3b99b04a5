/*
 * Opens a fixed news page in WebViewActivity, using the fragment's host activity as the context.
 */
package com.melbeza.steel.im.mine;

import android.view.View;

import com.melbeza.steel.im.web.WebViewActivity;

class OpenDynamicPageListener implements View.OnClickListener {
    final IdentifyCertFragment owner;

    OpenDynamicPageListener(IdentifyCertFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        WebViewActivity.startWebViewActivity(owner.getActivity(),
                "https://www.steel-portal.example/news/dynamic.html");
    }
}
