/*
 * A row view that inflates its own layout into itself and shows a title and a content text. Every
 * constructor calls initViews, so titleView and contentText are bound before setData can be used.
 * setData simply replaces both texts.
 */
package com.melbeza.steel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melbeza.steel.R;

import androidx.annotation.Nullable;

public class BuyerDescItemView extends LinearLayout {

    private TextView titleView;
    private TextView contentText;

    private void initViews() {
        // Inflating with this as the root attaches the layout's children directly to the row.
        LayoutInflater.from(getContext()).inflate(R.layout.view_buyer_desc_itemview, this);
        titleView = (TextView) findViewById(R.id.title);
        contentText = (TextView) findViewById(R.id.content);
    }

    public BuyerDescItemView(Context context) {
        super(context);
        initViews();
    }

    public BuyerDescItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public BuyerDescItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void setData(String title, String content) {
        titleView.setText(title);
        contentText.setText(content);
    }
}
