/*
 * Builds a reusable home-screen block by inflating its layout into itself. It keeps handles to a
 * header text, a footer text, a LinearLayout that callers fill through getListView, and a
 * placeholder view. Styled attributes set the starting title, header icon and footer text, and the
 * public setters change them later. hidePlaceholder removes the placeholder on its first call and
 * makes the content view visible.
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

/**
 * 首页通用列表控件
 *
 * <p>
 * header：标题栏，可设置标题文字和文字前面显示的icon
 * 中间为列表
 * footer：底部栏，文字为空时隐藏
 * <p/>
 *
 */
public class HomeListWidget extends FrameLayout {
    private View contentView;
    private TextView headerView;
    private TextView footerView;
    private LinearLayout listView;
    private View placeholderView;

    public HomeListWidget(Context context) {
        this(context, null);
    }

    public HomeListWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        // Passing this widget as parent with attachToRoot true adds the inflated views as its
        // children, which is why the lookups below can run on the widget itself.
        LayoutInflater.from(context).inflate(R.layout.home_list_widget, this, true);

        contentView = findViewById(R.id.content);
        headerView = (TextView) contentView.findViewById(R.id.header);
        footerView = (TextView) contentView.findViewById(R.id.footer);
        listView = (LinearLayout) contentView.findViewById(R.id.list);
        placeholderView = findViewById(R.id.placeholder);

        // 属性下标：0 footer，1 icon，2 title
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.HomeListWidget);
        String title = array.getString(2);
        // An empty or missing title leaves whatever header text the layout supplies.
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        Drawable icon = array.getDrawable(1);
        if (null != icon) {
            setIcon(icon);
        }
        // Called even when the attribute is absent: a null string counts as empty, so a widget
        // declared without footer text starts with its footer gone.
        setFooterText(array.getString(0));
        // All three values are read before recycling, since the array cannot be used after
        // recycle.
        array.recycle();
    }

    public void setTitle(String title) {
        headerView.setText(title);
    }

    public void setIcon(Drawable icon) {
        headerView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
    }

    public void setIcon(int drawableId) {
        headerView.setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0);
    }

    public void setFooterText(String text) {
        // Empty text only hides the footer. Non-empty text changes the text but leaves visibility
        // as it is, so a footer hidden earlier needs setFooterVisible(true) to show again.
        if (TextUtils.isEmpty(text)) {
            footerView.setVisibility(GONE);
        } else {
            footerView.setText(text);
        }
    }

    public void setHeaderOnClickListener(OnClickListener listener) {
        headerView.setOnClickListener(listener);
    }

    public void setFooterOnClickListener(OnClickListener listener) {
        footerView.setOnClickListener(listener);
    }

    public void setFooterVisible(boolean visible) {
        footerView.setVisibility(visible ? VISIBLE : GONE);
    }

    public LinearLayout getListView() {
        return listView;
    }

    // 移除占位视图
    public void hidePlaceholder() {
        // The field is nulled after removal, so later calls do nothing.
        if (null != placeholderView) {
            removeView(placeholderView);
            placeholderView = null;

            // 让主视图显示
            contentView.setVisibility(VISIBLE);
        }
    }
}
