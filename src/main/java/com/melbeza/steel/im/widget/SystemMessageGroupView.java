/*
 * Container for a system-message group. After inflation it caches its tip row, title, image,
 * attribute container, divider and description, and exposes them through getters for callers to
 * fill. Every getter returns null before onFinishInflate runs, and any child missing from the
 * layout stays null.
 */
package com.melbeza.steel.im.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melbeza.steel.R;

/**
 * 系统消息分组view
 */

public class SystemMessageGroupView extends LinearLayout {

    private SystemMessageAttrView tipView;
    private TextView titleView;
    private SimpleDraweeView imageView;
    private LinearLayout attrsContainer;
    private View dividerView;
    private TextView descView;

    public SystemMessageGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinearLayout getAttrsContainer() {
        return attrsContainer;
    }

    public TextView getDescView() {
        return descView;
    }

    public View getDividerView() {
        return dividerView;
    }

    public SimpleDraweeView getImageView() {
        return imageView;
    }

    public SystemMessageAttrView getTipView() {
        return tipView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    @Override
    protected void onFinishInflate() {
        // The parent's inflation handling runs first, and the children are already attached when
        // the lookups below run.
        super.onFinishInflate();
        // The cast requires the tip child to be a SystemMessageAttrView, which binds its own key
        // and value views in its onFinishInflate.
        tipView = (SystemMessageAttrView) findViewById(R.id.tip);
        titleView = (TextView) findViewById(R.id.title);
        imageView = (SimpleDraweeView) findViewById(R.id.image);
        attrsContainer = (LinearLayout) findViewById(R.id.attrs_container);
        dividerView = findViewById(R.id.divider);
        descView = (TextView) findViewById(R.id.group_desc);
    }
}
