package com.melbeza.steel.im.widget;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.Patterns;
import android.view.View;

import com.melbeza.steel.im.chat.adapter.BaseMessageAdapter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 聊天文字中的电话号码和网址变成可点的片段：电话交给 onCardAction(号码, MODE_PHONE)，
 * 网址交给 onCardAction(网址, MODE_URL)。自己发的消息与对方的消息用不同的颜色。
 */
public class ChatCardView {
    private static final Pattern PHONE = Pattern.compile("(?<!\\d)(1\\d{10}|0\\d{2,3}-?\\d{7,8})(?!\\d)");

    public enum CardData {
        MODE_PHONE, MODE_URL
    }

    /**
     * 列表项点击的回调
     */
    public interface ItemCallback {
        void onItemClick(int position, Object data);
    }

    /**
     * 列表项的数据和位置
     */
    public static class ItemHolder {
        public Object data;
        private int position;

        public int getPosition() {
            return position;
        }
    }

    /**
     * 带 id 的点击监听
     */
    public abstract class BaseClickListener implements View.OnClickListener {
        protected final int id;

        public BaseClickListener(int id) {
            this.id = id;
        }
    }

    private final boolean isSelf;
    private final BaseMessageAdapter.OnItemActionListener listener;
    ItemCallback callback;

    public ChatCardView(boolean isSelf, BaseMessageAdapter.OnItemActionListener listener) {
        this.isSelf = isSelf;
        this.listener = listener;
    }

    public CharSequence buildContent(CharSequence content) {
        if (content == null) {
            return null;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        Matcher urlMatcher = Patterns.WEB_URL.matcher(content);
        while (urlMatcher.find()) {
            builder.setSpan(new CardSpan(urlMatcher.group(), CardData.MODE_URL), urlMatcher.start(), urlMatcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        Matcher phoneMatcher = PHONE.matcher(content);
        while (phoneMatcher.find()) {
            if (builder.getSpans(phoneMatcher.start(), phoneMatcher.end(), CardSpan.class).length == 0) {
                builder.setSpan(new CardSpan(phoneMatcher.group(), CardData.MODE_PHONE), phoneMatcher.start(),
                        phoneMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }

    private class CardSpan extends ClickableSpan {
        private final String value;
        private final CardData mode;

        CardSpan(String value, CardData mode) {
            this.value = value;
            this.mode = mode;
        }

        @Override
        public void onClick(View widget) {
            if (listener != null) {
                listener.onCardAction(value, mode);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(isSelf ? Color.parseColor("#FF0B4A99") : Color.parseColor("#FF1E6FD9"));
            ds.setUnderlineText(true);
        }
    }
}
