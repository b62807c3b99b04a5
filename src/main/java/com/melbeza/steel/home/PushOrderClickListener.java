package com.melbeza.steel.home;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.melbeza.steel.home.model.PushOrderModel;
import com.melbeza.steel.im.web.WebViewActivity;

/**
 * Click callback for the push-order image.  If the target URL uses one of
 * the app's own deep-link schemes, opens it with an Intent; otherwise
 * delegates to {@link com.melbeza.steel.im.web.WebViewActivity}.
 */
class PushOrderClickListener implements View.OnClickListener {
    /** The owning callback. */
    final PushOrderCallback owner;

    /** The model that was returned by the backend. */
    final PushOrderModel model;

    PushOrderClickListener(PushOrderCallback owner, PushOrderModel model) {
        this.owner = owner;
        this.model = model;
    }

    /**
     * owner.owner.context is the loader's context. The callback sets this listener only when the
     * target URL is non-empty.
     */
    @Override
    public void onClick(View v) {
        String targetUrl = model.getTargetUrl();
        // The app's own schemes go to an ACTION_VIEW intent for the system to resolve; any other
        // URL opens in WebViewActivity.
        if (targetUrl.startsWith("exampleapp://") || targetUrl.startsWith("exampleappseller://")) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(targetUrl));
            owner.owner.context.startActivity(intent);
        } else {
            WebViewActivity.startWebViewActivity(owner.owner.context, targetUrl);
        }
    }
}
