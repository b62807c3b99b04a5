/*
 * Clickable span on the agreement title in the fragment's seller protocol text. A tap opens the
 * service agreement page in WebViewActivity, with the fragment's activity as context.
 */
package com.melbeza.steel.finance.view;

import android.view.View;

import androidx.annotation.NonNull;

import com.melbeza.steel.im.web.WebViewActivity;
import com.melbeza.steel.libutils.utils.ColoredClickableSpan;

class ServiceProtocolLinkSpan extends ColoredClickableSpan {
    final OrdinaryCreditOpenFragment fragment;

    ServiceProtocolLinkSpan(OrdinaryCreditOpenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(@NonNull View widget) {
        WebViewActivity.startWebViewActivity(fragment.getActivity(), "https://protocol.example/gzl/201901/t20190110_120039.html");
    }
}
