/*
 * A clickable span on the agreement title in CreditTradeFragment that opens ProtocolActivity with
 * a fixed title and page address.
 */
package com.melbeza.steel.order.fragment;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.melbeza.steel.im.mine.ProtocolActivity;

class ProtocolSpan extends ClickableSpan {

    final CreditTradeFragment fragment;

    ProtocolSpan(CreditTradeFragment mCreditTradeFragment) {
        this.fragment = mCreditTradeFragment;
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(this.fragment.getActivity(), ProtocolActivity.class);
        intent.putExtra("protocol_title", "投保协议 (附保险条款) 规则");
        intent.putExtra("protocol_url", "https://www.steelmall.example/mobile1531966552545.shtml");
        this.fragment.startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Only turns off linear text and does not call super, so the default link colour and
        // underline are not applied; the blue comes from a separate ForegroundColorSpan.
        ds.setLinearText(false);
    }
}
