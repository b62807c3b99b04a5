package com.melbeza.steel.im.widget;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melbeza.steel.R;
import com.melbeza.steel.libutils.model.BaseCardInfo;
import com.melbeza.steel.libutils.view.BaseCardLayout;

/**
 * Card that only shows a time label. bindData ignores its argument, so the label is filled through
 * setTime once initView has run.
 */
public class TimeImageView extends BaseCardLayout {

    private TextView timeView;

    public TimeImageView(Context context) {
        super(context);
    }

    @Override
    public void bindData(BaseCardInfo info) {

    }

    @Override
    public void initView() {
        RelativeLayout.inflate(context, R.layout.honest_time_image, this);
        timeView = (TextView) findViewById(R.id.time);
    }

    public void setTime(String time) {
        this.timeView.setText(time);
    }
}
