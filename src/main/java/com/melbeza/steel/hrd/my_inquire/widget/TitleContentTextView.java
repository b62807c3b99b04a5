/*
 * Compound view showing a title beside a content text, both inflated from one layout into this
 * LinearLayout. Construction inflates the views first and then applies the optional XML
 * attributes: a title, and a text size in sp that is set on both texts. setTitle and setContent
 * ignore null or empty input, so the text already shown stays.
 */
package com.melbeza.steel.hrd.my_inquire.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melbeza.steel.R;

public class TitleContentTextView extends LinearLayout {
    /**
     * With only this two-argument constructor, the view is built from XML or with null attrs,
     * which yields no attribute values.
     */
    public TitleContentTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
        // Must follow initViews, because applying the title and size writes to the views that
        // initViews looks up.
        applyAttributes(context, attrs);
    }

    private void initViews(Context context) {
        container = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.title_content_tv_layout, this);
        titleView = (TextView) container.findViewById(R.id.title);
        contentView = (TextView) container.findViewById(R.id.content);
    }

    public void setContent(CharSequence content) {
        // Null or empty content leaves the previous text in place rather than clearing it.
        if (!TextUtils.isEmpty(content)) {
            contentView.setText(content);
        }
    }

    public void setTextSize(int size) {
        // One size in sp applies to both texts, e.g. 13 gives 13sp for title and content alike.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setTitle(CharSequence title) {
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    private TextView titleView;
    private TextView contentView;
    private ViewGroup container;

    private void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleContentTextView);
        // index 1: title, index 0: text size
        if (typedArray.hasValue(1)) {
            setTitle(typedArray.getString(1));
        }
        if (typedArray.hasValue(0)) {
            // Reached only when the attribute has a value, so the default 13 is a fallback for the
            // read itself.
            setTextSize(typedArray.getInteger(0, 13));
        }
        // The TypedArray is recycled after both reads and must not be used afterwards.
        typedArray.recycle();
    }
}
