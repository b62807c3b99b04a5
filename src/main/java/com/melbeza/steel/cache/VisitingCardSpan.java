package com.melbeza.steel.cache;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.melbeza.steel.R;

/**
 * 名片图标上的点击区域：点击后以对话框显示对方的姓名、电话和公司。
 */
class VisitingCardSpan extends ClickableSpan {
    final Context context;
    final String name;
    final String phone;
    final String company;

    VisitingCardSpan(Context context, String name, String phone, String company) {
        this.context = context;
        this.name = name;
        this.phone = phone;
        this.company = company;
    }

    @Override
    public void onClick(View widget) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.visiting_card_title)
                .setMessage(context.getString(R.string.visiting_card_content, name, phone, company))
                .setPositiveButton(R.string.visiting_card_close, null)
                .show();
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
