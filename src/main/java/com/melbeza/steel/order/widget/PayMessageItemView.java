package com.melbeza.steel.order.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.melbeza.steel.R;

/**
 * One labelled row of the payment info: a title, its value and an optional hint after the value.
 * The title comes from the pmi_title attribute or setTitle. The pay code row shows a help icon
 * after the code; tapping the row explains the code.
 */
public class PayMessageItemView extends LinearLayout {
    private TextView titleTv;
    private TextView contentTv;
    private TextView contentHintTv;

    public PayMessageItemView(Context context) {
        this(context, null);
    }

    public PayMessageItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.pay_message_item_view, this, true);
        titleTv = findViewById(R.id.pay_item_title);
        contentTv = findViewById(R.id.pay_item_content);
        contentHintTv = findViewById(R.id.pay_item_content_hint);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PayMessageItemView);
        titleTv.setText(a.getString(R.styleable.PayMessageItemView_pmi_title));
        a.recycle();
    }

    public void setTitle(String title) {
        titleTv.setText(title);
    }

    public void setContent(String content) {
        contentTv.setText(content);
    }

    public void setContentTvColor(int color) {
        contentTv.setTextColor(color);
    }

    /**
     * An empty hint hides the hint text.
     */
    public void setContentHint(String hint) {
        contentHintTv.setText(hint);
        contentHintTv.setVisibility(TextUtils.isEmpty(hint) ? View.GONE : View.VISIBLE);
    }

    public void setPayCodeContent(String payCode) {
        contentTv.setText(Html.fromHtml(TextUtils.htmlEncode(payCode) + " <img src=\"‘strawberry’\"/>",
                new PayMessageImageGetter(this), null));
        setOnClickListener(new PayMessageClickListener(this));
    }

    public void showPayCodeDialog() {
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.pay_code_dialog_title)
                .setMessage(R.string.pay_code_dialog_message)
                .setPositiveButton(R.string.already_know, null)
                .show();
    }
}
