/*
 * Clickable text span that opens a fixed agreement page in the in-app web view and then dismisses
 * the owning form's dialog; it draws as coloured link text with no underline.
 */
package com.melbeza.steel.hrd.ordermanager.view;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.melbeza.steel.im.web.WebViewActivity;

class AgreementLinkSpan extends ClickableSpan {
    final OrderFormView owner;

    AgreementLinkSpan(OrderFormView owner) {
        this.owner = owner;
    }

    public void onClick(@NonNull View view) {
        WebViewActivity.startWebViewActivity(owner.context, "https://www.trade-portal.example/dongtai/cpdt-hvet2.html");
        owner.dialog.dismiss();
    }

    public void updateDrawState(@NonNull TextPaint ds) {
        // Calling super first applies the default link styling, then the underline is removed and
        // the colour is replaced.
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
        ds.setColor(Color.parseColor("#316ccb"));
    }
}
