/*
 * A title bar that inflates message_titlebar_layout into itself and keeps references to its title,
 * connection-state text, right text and image, divider, contact icon and unread sign. Setters
 * change text, size, color resource or visibility on those views. The right text and image each
 * get a click listener built with this bar, which holds one shared RightClickListener. The only
 * constructor inflates the views before reading the Titlebar_title attribute, because setTitle
 * needs titleText to exist.
 */
package com.melbeza.steel.libutils.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melbeza.steel.libutils.R;

/**
 * 从TitleBar中提取的一个版本。
 *
 */

public class MessageTitleBar extends RelativeLayout {

    private BackClickListener backClickListener;
    private ViewGroup container;
    private TextView titleText;
    private View titleView;
    private TextView rightText;
    private ImageView rightImage;
    private View dividerLine;
    private TextView connectState;

    private ImageView unreadSign;

    private View contactView;
    private ImageView contactIcon;

    /**
     * Package-visible and shared by the right text and right image, whose click listeners are
     * given this bar.
     */
    RightClickListener rightClickListener;

    /**
     * 返回点击事件
     */
    public interface BackClickListener {
        void onBackClick();
    }

    /**
     * 右边文字或图片的点击事件
     */
    public interface RightClickListener {
        void onRightClick();
    }

    public MessageTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must follow initViews; readAttributes calls setTitle on the inflated title view.
        initViews(context);
        readAttributes(context, attrs);
    }

    public View getContactView() {
        return contactView;
    }

    public ImageView getRightImageView() {
        return rightImage;
    }

    /**
     * 获取标题
     *
     */
    public String getTitle() {
        return titleText.getText().toString();
    }

    /**
     * 连接状态
     *
     */
    public TextView getTitleConnectState() {
        return connectState;
    }

    /**
     * 获取中间标题的父view对象
     *
     */
    public View getTitleView() {
        return titleView;
    }
    /**
     * 设置返回点击回调
     *
     */
    public void setBackClickListener(BackClickListener listener) {
        this.backClickListener = listener;
    }
    /**
     * 设置未读标记是否可见
     *
     */
    public void setContactUnreadSignVisible(boolean visible) {
        // GONE also removes the sign from layout, unlike INVISIBLE.
        if (visible) {
            unreadSign.setVisibility(View.VISIBLE);
        } else {
            unreadSign.setVisibility(View.GONE);
        }
    }
    /**
     * 设置联系人视图是否可见
     *
     */
    public void setContactViewVisible(boolean visible) {
        if (visible) {
            contactView.setVisibility(View.VISIBLE);
        } else {
            contactView.setVisibility(View.GONE);
        }
    }

    /**
     * 设置底部分割线是否可见
     *
     */
    public void setDividerLineShow(boolean visible) {
        if (visible) {
            dividerLine.setVisibility(View.VISIBLE);
        } else {
            dividerLine.setVisibility(View.GONE);
        }
    }
    /**
     * 设置标题栏右边文字和图片的点击事件
     *
     */
    public void setRightClickListener(RightClickListener listener) {
        this.rightClickListener = listener;
    }

    /**
     * 设置标题栏右边文字的颜色
     *
     */
    public void setRightTextColor(int color) {
        // Expects a color resource id, which is looked up through getResources().
        rightText.setTextColor(getResources().getColor(color));
    }

    /**
     * 设置标题栏右边文字的大小
     *
     */
    public void setRightTextSize(int size) {
        // The size is in sp.
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP,size);
    }
    /**
     * 设置标题文字的大小
     *
     */
    public void setTilteTextSize(int size) {
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP,size);
    }

    /**
     * 设置标题文字
     *
     */
    public void setTitle(CharSequence str) {
        titleText.setText(str);
    }
    /**
     * 设置联系人图标
     *
     */
    public void setTitleContactIcon(int id) {
        contactIcon.setImageResource(id);
    }
    /**
     * 设置标题右方图片
     *
     */
    public void setTitleRightImage(int id) {
        // The right text and image exclude each other: each setter shows one and hides the other,
        // so the last call wins.
        rightText.setVisibility(View.GONE);
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setImageResource(id);
    }
    /**
     * 设置标题右方文本
     *
     */
    public void setTitleRightText(CharSequence str) {
        rightText.setVisibility(View.VISIBLE);
        rightImage.setVisibility(View.GONE);
        rightText.setText(str);
    }

    /**
     * 设置标题文字颜色
     *
     */
    public void setTitleTextColor(int color) {
        titleText.setTextColor(getResources().getColor(color));
    }

    /**
     * 初始化视图
     *
     */
    private void initViews(Context context) {
        // Inflating with this bar as root attaches the layout to it and returns the root, so
        // container is this bar and its lookups match findViewById.
        container = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.message_titlebar_layout, this);

        titleText = (TextView) container.findViewById(R.id.title_text);
        titleView = container.findViewById(R.id.title_view);

        connectState = (TextView) container.findViewById(R.id.title_conn_state);

        rightText = (TextView) container.findViewById(R.id.title_right_text);
        rightImage = (ImageView) container.findViewById(R.id.title_right_image);
        // This lookup and the ones below go through the bar directly, reaching the same inflated
        // views as container.
        dividerLine = findViewById(R.id.title_divider);

        rightText.setOnClickListener(new RightTextClickListener(this));
        rightImage.setOnClickListener(new RightImageClickListener(this));
        contactView = findViewById(R.id.view_contact);
        contactIcon = (ImageView) findViewById(R.id.title_right_contact);
        unreadSign = (ImageView) findViewById(R.id.unread_sign);
    }

    /**
     * 设置标题文字, 等价于 setTitle(CharSequence)
     *
     */
    public void setTitle(int id) {
        titleText.setText(id);
    }

    /**
     * 读取属性
     *
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        // The TypedArray must be recycled after use, done below.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Titlebar);

        // Without the attribute, the title keeps whatever text the layout defines.
        if (typedArray.hasValue(R.styleable.Titlebar_title)) {
            setTitle(typedArray.getString(R.styleable.Titlebar_title));
        }

        typedArray.recycle();
    }

    /**
     * 清除背景并隐藏底部分割线
     *
     */
    public void hideDivider() {
        // Removes this bar's background drawable as well as hiding the divider.
        MessageTitleBar.this.setBackgroundDrawable(null);
        dividerLine.setVisibility(View.GONE);
    }

    /**
     * Affects only the right text; the right image's visibility is left as it is.
     */
    public void setRightVisibility(int visibility) {
        rightText.setVisibility(visibility);
    }
}
