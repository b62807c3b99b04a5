/*
 * A sort menu view whose children are bound in onFinishInflate, so it works only when inflated
 * from XML that contains the three sort text IDs. The title setters ignore null or empty input and
 * keep the current text. setBottomsTitle needs at least two strings and uses only the first two.
 * Clicks on the three texts go to separate listener objects built with this view, and the
 * registered SortItemClickListener is kept for them.
 */
package com.melbeza.steel.hrd.my_inquire.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melbeza.steel.R;

import java.util.List;

public class InquireListSortPopupWindow extends LinearLayout {
    TextView topText;
    TextView bottomText;
    TextView bottomText2;
    SortItemClickListener itemClickListener;

    public InquireListSortPopupWindow(Context context) {
        this(context, null);
    }

    public InquireListSortPopupWindow(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InquireListSortPopupWindow(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Child lookups happen here rather than in the constructors, so the title setters must not be
     * called before inflation finishes.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        topText = findViewById(R.id.tv_sort_top);
        bottomText = findViewById(R.id.tv_sort_bottom);
        bottomText.setOnClickListener(new SortConfirmClickListener(this));
        topText.setOnClickListener(new SortCallbackClickListener(this));
        bottomText2 = findViewById(R.id.tv_sort_bottom_2);
        bottomText2.setOnClickListener(new SortSecondClickListener(this));
    }

    public void setBottomTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            bottomText.setText(title);
        }
    }

    public void setBottomTitle2(String title) {
        if (!TextUtils.isEmpty(title)) {
            bottomText2.setText(title);
        }
    }

    /**
     * A list with fewer than two entries changes neither bottom title.
     */
    public void setBottomsTitle(List<String> strings) {
        if (strings != null && strings.size() > 1) {
            bottomText.setText(strings.get(0));
            bottomText2.setText(strings.get(1));
        }
    }

    public void setItemClickListener(SortItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setTopTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            topText.setText(title);
        }
    }

    public interface SortItemClickListener {
        void onSelect(String field, String sort);

        void onClick();
    }
}
