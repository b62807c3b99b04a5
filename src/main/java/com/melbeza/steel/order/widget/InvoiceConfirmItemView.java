/*
 * A RelativeLayout row showing a title and a content TextView, filled through setTitleAndContent.
 * Only the single-argument constructor inflates the row layout and binds the two text views that
 * setTitleAndContent writes into.
 */
package com.melbeza.steel.order.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.melbeza.steel.R;

public class InvoiceConfirmItemView extends RelativeLayout {

    private TextView titleView, contentView;

    public InvoiceConfirmItemView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // Passing this as the root attaches the inflated children directly to this view, which
        // lets the findViewById calls below locate the title and content views.
        LayoutInflater.from(getContext()).inflate(R.layout.orderinvoice_confirmsend_item,this);
        titleView = (TextView) findViewById(R.id.title);
        contentView = (TextView) findViewById(R.id.content);
    }

    public InvoiceConfirmItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InvoiceConfirmItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 添加给用户看的文本
     *
     * @param title
     * @param content
     */
    public void setTitleAndContent(String title, String content) {
        // Both views must already be bound by initView, so this is for instances built with the
        // Context-only constructor.
        titleView.setText(title);
        contentView.setText(content);
    }

    @RequiresApi(api = 21)
    public InvoiceConfirmItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
