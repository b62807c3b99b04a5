/*
 * Key/value row whose two text views are looked up once inflation finishes; both getters return
 * null until onFinishInflate has run.
 */
package com.melbeza.steel.im.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melbeza.steel.R;

/**
 * 系统消息属性项view
 */

public class SystemMessageAttrView extends LinearLayout {
    private TextView keyView;
    private TextView valueView;

    /**
     * Only the attribute-set constructor exists, so the view can be created only with attributes,
     * as layout inflation does.
     */
    public SystemMessageAttrView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TextView getKeyView() {
        return keyView;
    }

    public TextView getValueView() {
        return valueView;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        keyView = (TextView) findViewById(R.id.key);
        valueView = (TextView) findViewById(R.id.value);
    }
}
