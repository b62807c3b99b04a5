/*
 * Abstract RelativeLayout base for card views. Every constructor stores the context and then calls
 * the subclass's initView, so subclasses build their children there; bindData later fills them
 * from a BaseCardInfo.
 */
package com.melbeza.steel.libutils.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.melbeza.steel.libutils.model.BaseCardInfo;

public abstract class BaseCardLayout extends RelativeLayout {
    public Context context;
    protected RelativeLayout contentLayout;
    /**
     * Set only by the (Context, int) constructor; the other constructors leave it at 0.
     */
    protected int cardType;     //type of the cardView
    public BaseCardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // initView runs inside the super constructor chain, before a subclass's own field
        // initializers have run, so it must not rely on them.
        initView();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public BaseCardLayout(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public BaseCardLayout(Context context,int type) {
        super(context);
        this.context = context;
        // Assigned before initView so that initView can already read the card type.
        this.cardType = type;
        initView();
    }

    public BaseCardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * The four-argument RelativeLayout constructor exists only from API 21.
     */
    @TargetApi(21)
    public BaseCardLayout(Context context, AttributeSet attrs, int defStyleAttr,
                          int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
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
