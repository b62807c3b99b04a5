/*
 * Card layout with a title line and a content line, filled through setTitleAndContent; bindData
 * leaves the card unchanged.
 */
package com.melbeza.steel.im.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melbeza.steel.R;
import com.melbeza.steel.libutils.model.BaseCardInfo;
import com.melbeza.steel.libutils.view.BaseCardLayout;

public class CommenTwoTextCard extends BaseCardLayout {

    private TextView titleView;
    private TextView contentView;


    public CommenTwoTextCard(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public CommenTwoTextCard(Context ctx) {
        super(ctx);

    }

    @Override
    public void initView() {
        // Inflates into this card and keeps the result in the inherited contentLayout field;
        // titleView and contentView stay null until this runs, so setTitleAndContent must come
        // after it.
        contentLayout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_commentwotext_card, this);
        titleView = (TextView) contentLayout.findViewById(R.id.tv_title);
        contentView = (TextView) contentLayout.findViewById(R.id.tv_content);


    }

    @Override
    public void bindData(BaseCardInfo cardInfo) {


    }

    public void setTitleAndContent(String title, String content) {
        titleView.setText(title);
        // Null or empty content shows the tv_not_filled string instead of a blank line.
        if (TextUtils.isEmpty(content)) {
            contentView.setText(getResources().getString(R.string.tv_not_filled));
        } else {
            contentView.setText(content);
        }
    }
}
