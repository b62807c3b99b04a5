/*
 * Compound view showing a title, a description, a status text with an optional trailing arrow, and
 * an error tip, each inflated from one layout by every constructor. Callers fill it through the
 * setters, which hide views whose text is empty.
 */
package com.melbeza.steel.im.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.melbeza.steel.R;

/**
 * 物料状态展示View
 */

public class MaterialStatuView extends ConstraintLayout {


    private TextView titleView;
    private TextView descView;
    private TextView statusView;
    private TextView errorView;


    public MaterialStatuView(Context context) {
        super(context);
        initViews();
    }

    public MaterialStatuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }


    public MaterialStatuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // attachToRoot true adds the layout's views directly under this ConstraintLayout, so the
        // findViewById lookups below search this view's own children.
        LayoutInflater.from(getContext()).inflate(R.layout.materai_statu_layout, this, true);
        titleView = findViewById(R.id.title);
        descView = findViewById(R.id.desc);
        statusView = findViewById(R.id.status_tv);
        errorView = findViewById(R.id.error_tip);
    }

    public void setTitleAndDesc(String title, String des) {
        // Hiding is one-way here: the non-empty branches set text only, so a view hidden by an
        // earlier empty value stays hidden.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        } else {
            titleView.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(des)) {
            descView.setText(des);
        } else {
            descView.setVisibility(GONE);
        }
    }

    /**
     * 违规信息提示设置
     *
     * @param error
     */
    public void setErrorTip(String error) {
        // Unlike the title and description, the error tip is shown again whenever a non-empty
        // value arrives.
        if (!TextUtils.isEmpty(error)) {
            errorView.setVisibility(VISIBLE);
            errorView.setText(error);
        } else {
            errorView.setVisibility(GONE);
        }
    }


    /**
     * 设置右边状态
     *
     * @param text
     * @param isShowArrow
     */
    public void setStatus(String text, boolean isShowArrow, @ColorInt int color) {
        if (!TextUtils.isEmpty(text)) {
            statusView.setText(text);
        } else {
            statusView.setVisibility(GONE);
        }

        // A color of 0 keeps the status text's current color.
        if (color != 0) {
            statusView.setTextColor(color);
        }

        if (isShowArrow) {
            // The arrow goes in the right-hand drawable slot; false clears all four slots.
            statusView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.item_more_icon, 0);
        } else {
            statusView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

    }
}
