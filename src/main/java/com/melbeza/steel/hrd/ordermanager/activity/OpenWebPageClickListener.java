/*
 * Click handler that opens the protocol web page in the app's web view screen, started from the
 * span's complaint activity, with the url extra set and more_view_statue false.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import android.content.Intent;
import android.view.View;

import com.melbeza.steel.im.web.WebViewActivity;

class OpenWebPageClickListener implements View.OnClickListener {

    /**
     * 创建此监听的 ProtocolClickableSpan
     */
    final ProtocolClickableSpan span;

    OpenWebPageClickListener(ProtocolClickableSpan externalSpan) {
        span = externalSpan;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(span.activity, WebViewActivity.class);
        String url = "https://www.steelshop.example/mobile1508751378865.shtml";
        intent.putExtra("url", url);
        intent.putExtra("more_view_statue", false);
        span.activity.startActivity(intent);
    }
}
