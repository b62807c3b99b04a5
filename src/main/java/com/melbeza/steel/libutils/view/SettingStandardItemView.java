/*
 * Builds a settings row by inflating setting_standard_item_layout into itself, with setters for a
 * title and a right-hand text, each with a color and an optional icon. Every constructor calls
 * initViews, so both TextViews exist before any setter is used.
 */
package com.melbeza.steel.libutils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melbeza.steel.libutils.R;

public class SettingStandardItemView extends RelativeLayout {
    TextView titleView;
    TextView rightTextView;

    public SettingStandardItemView(Context context) {
        super(context);
        initViews();
    }

    public SettingStandardItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Places the drawable resource at the title's left side; passing 0 removes it.
     */
    public void setTitleIcon(int icon) {
        titleView.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
    }

    public SettingStandardItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        View.inflate(getContext(), R.layout.setting_standard_item_layout, this);
        titleView = findViewById(R.id.item_title);
        rightTextView = findViewById(R.id.right_tv);
    }

    public void setRighTextColor(int color) {
        rightTextView.setTextColor(color);
    }

    /**
     * Places the icon to the right of the right-hand text; passing 0 removes it.
     */
    public void setRightIcon(int icon) {
        rightTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0);
    }

    public void setRightText(CharSequence s) {
        rightTextView.setText(s);
    }

    public void setTitleText(CharSequence s) {
        titleView.setText(s);
    }

    public void setTitleTextColor(int color) {
        titleView.setTextColor(color);
    }
}
