/*
 * Clickable span on the second agreement title in the fragment's non-seller protocol text. A tap
 * opens a fixed agreement page in WebViewActivity, with the fragment's host activity as context.
 */
package com.melbeza.steel.finance.view;

import android.view.View;

import androidx.annotation.NonNull;

import com.melbeza.steel.im.web.WebViewActivity;
import com.melbeza.steel.libutils.utils.ColoredClickableSpan;

class AuthorizationLetterLinkSpan extends ColoredClickableSpan {
    final OrdinaryCreditOpenFragment fragment;

    AuthorizationLetterLinkSpan(OrdinaryCreditOpenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(@NonNull View widget) {
        WebViewActivity.startWebViewActivity(fragment.getActivity(), "https://protocol.example/gzl/201901/t20190110_120040.html");
    }
}
