/*
 * Builds a titled block: it inflates a layout into itself, finds the header, its title text and a
 * LinearLayout list container, then applies an optional title and icon taken from XML attributes.
 * Callers fill the container through getListView and react to header taps through
 * setHeaderOnClickListener. The icon is drawn as the title text's left compound drawable, not as a
 * separate view.
 */
package com.melbeza.steel.home;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melbeza.steel.R;

public class HomeWidgetView extends FrameLayout {
    private TextView titleView;
    private View headerView;
    private LinearLayout listView;
    private View contentView;

    public HomeWidgetView(Context context) {
        this(context, null);
    }

    public HomeWidgetView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Passing this with true attaches the inflated root as a child of this FrameLayout, so the
        // ids below are found inside it.
        LayoutInflater.from(context).inflate(R.layout.home_list_widget, this, true);
        contentView = findViewById(R.id.content);
        headerView = contentView.findViewById(R.id.header);
        titleView = (TextView) headerView.findViewById(R.id.title);
        listView = (LinearLayout) contentView.findViewById(R.id.list);

        // When built from code, attrs is null; the array then yields no title and no icon, so both
        // checks below fall through.
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HomeWidgetView);

        // index 1: title attribute
        final String title = a.getString(1);
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        // index 0: icon attribute
        final Drawable icon = a.getDrawable(0);
        if (icon != null) {
            setIcon(icon);
        }
        // Recycle only after both reads, because the TypedArray must not be used after this.
        a.recycle();
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitle(int titleRes) {
        titleView.setText(titleRes);
    }

    public void setIcon(Drawable icon) {
        // Intrinsic bounds size the icon by its own dimensions, and the nulls clear any drawable
        // on the top, right and bottom sides.
        titleView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
    }

    public void setIcon(int iconRes) {
        // A 0 resource id on the other sides means no drawable there, matching the nulls in the
        // Drawable overload.
        titleView.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
    }

    public void setHeaderOnClickListener(OnClickListener listener) {
        headerView.setOnClickListener(listener);
    }

    public LinearLayout getListView() {
        return listView;
    }
}
