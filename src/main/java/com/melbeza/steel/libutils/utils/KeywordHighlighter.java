/*
 * Finds where a keyword occurs in a text and colours that range with a foreground span. highlight
 * tries a direct substring match, then a lower-cased one, then a match against the text's pinyin
 * initials, and finally a syllable-by-syllable match against its full pinyin, stopping at the
 * first that hits. The range found is kept in start and end. getSpannable has a result only after
 * highlight has succeeded, and highlight returns null instead of this when nothing matches.
 */
package com.melbeza.steel.libutils.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

/**
 * 对提交的关键字进行匹配
 */
public class KeywordHighlighter {
    private Context context;
    /**
     * start and end are applied to text as span offsets; in the initials branch they come from
     * positions in the initials string, and in the pinyin branch from indexes in the syllable
     * array.
     */
    private int start = 0;
    private int end = 0;
    private String text;
    private String keyword;
    private int color;
    private SpannableStringBuilder spannable;

    /**
     * 构造函数
     *
     * @param context 上下文对象
     * @param text    要匹配的文本内容
     * @param keyword 要提取的关键字
     * @param color   高亮颜色的资源id
     */
    public KeywordHighlighter(Context context, String text, String keyword, int color) {
        this.context = context;
        this.text = text;
        this.keyword = keyword;
        this.color = color;
    }

    /**
     * 高亮匹配的字符串，未匹配时返回null
     */
    public KeywordHighlighter highlight() {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(keyword)) {
            return null;
        }

        String pinyin = PinyinUtils.toPinyin(text);
        String initials = PinyinUtils.getInitials(text);
        // The initials and full-pinyin checks search for this upper-cased key, and contains is
        // case-sensitive, so those branches match only upper-case letters there.
        String tempKey = keyword.toUpperCase();
        if (text.contains(keyword)) {
            start = text.indexOf(keyword);
            end = start + keyword.length();
        } else if (text.contains(keyword.toLowerCase())) {
            start = text.indexOf(keyword.toLowerCase());
            end = start + keyword.length();
        } else if (initials.contains(tempKey)) {
            start = initials.indexOf(tempKey);
            // Example: a text whose initials are "ZS" and keyword "zs" give tempKey "ZS", start 0
            // and end 2.
            end = start + tempKey.length();
        } else if (pinyin.contains(tempKey)) {
            String[] pinyinArray = PinyinUtils.toPinyinArray(text);
            //在拼音数组中匹配关键字keyword，记录下偏移值start
            for (int i = 0; i < pinyinArray.length; i++) {
                String name = pinyinArray[i];
                if (keyword.startsWith(name) || name.startsWith(keyword)) {
                    start = i;
                    break;
                }
            }
            //算出end
            int length = 0;
            // Syllables that prefix the keyword are consumed from it, and a syllable the remaining
            // keyword prefixes also counts. Example: "zhangs" over ["zhang","san"] gives length 2.
            // This shortens a local copy of the keyword.
            String rest = keyword;
            for (int i = start; i < pinyinArray.length; i++) {
                String name = pinyinArray[i];
                if (rest.startsWith(name)) {
                    length += 1;
                    rest = rest.substring(name.length(), rest.length());
                    if (TextUtils.isEmpty(rest)) {
                        break;
                    } else {
                        continue;
                    }
                } else if (name.startsWith(rest)) {
                    length += 1;
                    break;
                }
                // A syllable that neither prefixes nor is prefixed by the remaining keyword stops
                // the count.
                break;
            }
            end = start + length;
            // end can only be 0 when start is 0 and no syllable was counted, which yields null.
            if (end <= 0) {
                return null;
            }
        } else {
            return null;
        }

        spannable = new SpannableStringBuilder(text);
        // The resource id held in color is resolved to a color value.
        int resolvedColor = context.getResources().getColor(color);
        ForegroundColorSpan fc = new ForegroundColorSpan(resolvedColor);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge uncoloured; start and end
        // must lie within text for setSpan to accept them.
        spannable.setSpan(fc, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return this;
    }

    /**
     * 获取高亮后的文本
     */
    public SpannableStringBuilder getSpannable() {
        if (spannable != null) {
            return spannable;
        }
        return null;
    }
}
