/*
 * Abstract CardView base that follows the same pattern as BaseCardLayout. Each of its three
 * constructors stores the context and then calls the abstract initView, and subclasses fill the
 * card from a BaseCardInfo in bindData.
 */
package com.melbeza.steel.libutils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.melbeza.steel.libutils.model.BaseCardInfo;

public abstract class BaseCardView extends CardView {

    protected Context context;

    protected RelativeLayout contentLayout;

    public BaseCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // context is assigned first so initView can use it; subclass field initializers have not
        // run yet at this point.
        initView();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public BaseCardView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public BaseCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * initial the view for the card
     */
    public abstract void initView();

    /**
     * bind data to the view
     */
    public abstract void bindData(BaseCardInfo baseCardInfo);
}
