/*
 * Builds a titled list card. The constructor inflates home_list_widget into this frame, finds the
 * header, title and list views, then applies the optional lwv_title and lwv_icon XML attributes.
 * Callers set the title, the left icon and a header click handler, and add their own rows to the
 * LinearLayout returned by getListView.
 */
package com.melbeza.steel.home.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melbeza.steel.R;

public class HomeListWidgetView extends FrameLayout {

    private View headerView;
    private TextView titleView;
    private View contentView;
    private LinearLayout listView;

    public HomeListWidgetView(Context context) {
        this(context, null);
    }

    public HomeListWidgetView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // With attachToRoot set to true the inflated content becomes this view's child, so the
        // findViewById calls below search it.
        LayoutInflater.from(context).inflate(R.layout.home_list_widget, this, true);
        contentView = findViewById(R.id.content);
        headerView = contentView.findViewById(R.id.header);
        titleView = headerView.findViewById(R.id.title);
        listView = contentView.findViewById(R.id.list);

        TypedArray styledAttributes = context.obtainStyledAttributes(attrs,
                R.styleable.HomeListWidgetView);
        String title = styledAttributes.getString(R.styleable.HomeListWidgetView_lwv_title);
        // An empty or missing title leaves the layout's own text, and a missing icon leaves the
        // title without a drawable.
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        Drawable icon = styledAttributes.getDrawable(R.styleable.HomeListWidgetView_lwv_icon);
        if (icon != null) {
            setIcon(icon);
        }
        // The TypedArray is returned to the pool once both values are read.
        styledAttributes.recycle();
    }

    /**
     * Puts the drawable to the left of the title with no top, right or bottom drawables; a resId
     * of 0 removes it.
     */
    public void setIcon(int resId) {
        titleView.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    public void setIcon(Drawable drawable) {
        titleView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    public void setHeaderOnClickListener(View.OnClickListener listener) {
        headerView.setOnClickListener(listener);
    }

    public LinearLayout getListView() {
        return listView;
    }
}
