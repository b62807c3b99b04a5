/*
 * Settings row that inflates layout_setting_item into itself and shows a title taken from the
 * first SettingItemView XML attribute. The constructor order matters: initView must find titleView
 * before refreshTitle writes to it, and loadAttributes must read titleText first. The right-hand
 * icon can be shown or hidden afterwards.
 */
package com.melbeza.steel.im.mine.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melbeza.steel.R;

public class SettingItemView extends RelativeLayout {

    private TextView titleView;
    private String titleText;
    private ViewGroup container;
    private View rightIcon;
    private String extraText;

    public SettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        loadAttributes(context, attrs);
        refreshTitle();
    }

    private void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SettingItemView);
        // Without this attribute titleText stays null, and refreshTitle then keeps whatever text
        // the layout gives the title.
        if (a.hasValue(0)) {
            titleText = a.getString(0);
        }
        // The TypedArray is released right after the single read; it must not be used after this.
        a.recycle();
    }

    private void refreshTitle() {
        if (!TextUtils.isEmpty(titleText)) {
            titleView.setText(titleText);
        }
    }

    private void initView(Context context) {
        // Inflating with this as root attaches the children and returns this view, so container is
        // this view itself.
        container = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.layout_setting_item, this);
        titleView = container.findViewById(R.id.title);
        rightIcon = container.findViewById(R.id.right_icon);
    }

    public void setRightIconVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden icon takes no space in the row.
        if (visible) rightIcon.setVisibility(View.VISIBLE);
        else rightIcon.setVisibility(View.GONE);
    }

    public boolean isRightIconVisible() {
        // An INVISIBLE icon also counts as not visible here.
        return rightIcon.getVisibility() == View.VISIBLE;
    }
}
