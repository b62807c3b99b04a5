/*
 * Clickable span on the first agreement title in the fragment's non-seller protocol text. It opens
 * the same page as ServiceProtocolLinkSpan through WebViewActivity, using the fragment's activity.
 */
package com.melbeza.steel.finance.view;

import android.view.View;

import androidx.annotation.NonNull;

import com.melbeza.steel.im.web.WebViewActivity;
import com.melbeza.steel.libutils.utils.ColoredClickableSpan;

class ServiceProtocolLinkSpanAlt extends ColoredClickableSpan {
    final OrdinaryCreditOpenFragment fragment;

    ServiceProtocolLinkSpanAlt(OrdinaryCreditOpenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(@NonNull View widget) {
        WebViewActivity.startWebViewActivity(fragment.getActivity(), "https://protocol.example/gzl/201901/t20190110_120039.html");
    }
}
