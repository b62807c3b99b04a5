/*
 * A card view with an icon, a content line and a corner badge. initView inflates the layout and
 * finds the three views, so the setters work only after it has run. bindData does nothing, so
 * content arrives only through the setters. Each setter hides its view when the input is empty,
 * null or "0".
 */
package com.melbeza.steel.im.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melbeza.steel.R;
import com.melbeza.steel.libutils.model.BaseCardInfo;
import com.melbeza.steel.libutils.view.BaseCardLayout;

/**
 * 图文卡片
 * 图标、内容、右边角标
 */
public class ImageTextCard extends BaseCardLayout {

    private TextView contentText;
    private TextView unreadText;
    private SimpleDraweeView icon;

    @Override
    public void bindData(BaseCardInfo cardInfo) {

    }

    public ImageTextCard(Context context) {
        super(context);
    }

    public ImageTextCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initView() {
        inflate(context, R.layout.common_image_text_card, this);
        icon = (SimpleDraweeView) findViewById(R.id.icon);
        contentText = (TextView) findViewById(R.id.content);
        unreadText = (TextView) findViewById(R.id.unread);
    }

    public void setContent(String content) {
        // Null or empty content hides the text view rather than showing a blank line.
        if (TextUtils.isEmpty(content)) {
            contentText.setVisibility(View.GONE);
        } else {
            contentText.setVisibility(View.VISIBLE);
            contentText.setText(content);
        }
    }

    public void setIcon(Drawable url) {
        // A null drawable hides the icon view.
        if (url == null) {
            icon.setVisibility(View.GONE);
        } else {
            icon.setVisibility(View.VISIBLE);
            icon.setImageDrawable(url);
        }
    }

    /**
     * 设置角标
     *
     * @param unreadNum 为"0"时隐藏
     */
    public void setUnread(String unreadNum) {
        // Only the exact string "0" hides the badge; null or empty keeps it visible with empty
        // text.
        if (TextUtils.equals(unreadNum, "0")) {
            unreadText.setVisibility(View.GONE);
        } else {
            unreadText.setVisibility(View.VISIBLE);
            unreadText.setText(unreadNum);
        }
    }
}
