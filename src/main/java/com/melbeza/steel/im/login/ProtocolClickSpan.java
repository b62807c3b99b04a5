/*
 * Clickable span on the password-less page's protocol text. A tap opens ProtocolActivity with the
 * registration protocol title and a fixed page address as extras. updateDrawState does not call
 * super, so the span adds no default underline or link colour; the colour comes from the separate
 * ForegroundColorSpan.
 */
package com.melbeza.steel.im.login;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.melbeza.steel.R;
import com.melbeza.steel.im.mine.ProtocolActivity;
import com.melbeza.steel.login.CustomNoPasswordLoginActivity;

class ProtocolClickSpan extends ClickableSpan {

    final LoginPresenter presenter;
    final CustomNoPasswordLoginActivity activity;

    ProtocolClickSpan(LoginPresenter presenter, CustomNoPasswordLoginActivity activity) {
        this.presenter = presenter;
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(activity, ProtocolActivity.class);
        intent.putExtra("protocol_title", activity.getString(R.string.regist_protocol_title));
        intent.putExtra("protocol_url", "https://gz.tradeapp.example/gzl/201810/t20181010_119653.html");
        activity.startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setLinearText(false);
    }
}
