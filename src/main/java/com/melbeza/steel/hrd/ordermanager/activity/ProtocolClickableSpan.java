/*
 * Clickable span for the protocol text on the complaint screen; a click installs an
 * OpenWebPageClickListener on the protocol_tv view rather than opening the page itself, and the
 * span draws its text in blue without an underline.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.melbeza.steel.R;

class ProtocolClickableSpan extends ClickableSpan {

    final ComplaintActivity activity;

    ProtocolClickableSpan(ComplaintActivity context) {
        activity = context;
    }

    @Override
    public void onClick(@NonNull View view) {
        // 点击后为协议文本设置打开协议网页的监听
        activity.findViewById(R.id.protocol_tv).setOnClickListener(new OpenWebPageClickListener(this));
    }

    @Override
    public void updateDrawState(@NonNull TextPaint drawState) {
        // The base call applies the default link colour and underline first; the next two lines
        // then override both.
        super.updateDrawState(drawState);
        drawState.setUnderlineText(false);
        drawState.setColor(Color.parseColor("#316CCB"));
    }
}
