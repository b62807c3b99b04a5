/*
 * A LinearLayout row that inflates a title/content layout into itself and lets a caller fill both
 * text views in one chained call.
 */
package com.melbeza.steel.hrd.supplier.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melbeza.steel.R;

public class CompanyRegisterItemView extends LinearLayout {

    private View rootView;
    private TextView titleView;
    private TextView contentView;

    public CompanyRegisterItemView(Context context) {
        this(context, null);
    }

    private void initViews(Context context) {
        // Inflating with this as root attaches the layout's children directly to this view and
        // returns this, so rootView is the view itself.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_company_register_item, this);
        titleView = rootView.findViewById(R.id.register_item_title);
        contentView = rootView.findViewById(R.id.register_item_content);
    }

    public CompanyRegisterItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors funnel here, so initViews runs exactly once whichever constructor
     * is used.
     */
    public CompanyRegisterItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Returns this so calls can be chained; the text views exist from construction onward.
     */
    public CompanyRegisterItemView setTitleAndContent(String title, String content){
        titleView.setText(title);
        contentView.setText(content);
        return this;
    }

}
