package com.melbeza.steel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.melbeza.steel.R;

/**
 * 抢单成功页的次数文本：剩余次数/总次数。
 */
public class OrderSuccessCountText extends TextView {
    private String currentCount = "0";
    private String totalCount = "0";

    public OrderSuccessCountText(Context context) {
        super(context);
    }

    public OrderSuccessCountText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCurrentCount(String currentCount) {
        this.currentCount = currentCount;
        refresh();
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
        refresh();
    }

    private void refresh() {
        setText(getContext().getString(R.string.order_success_count_format, currentCount, totalCount));
    }
}
