/*
 * Static helpers for checking, cleaning, formatting and colouring strings: format checks for
 * phone, plate and ID numbers, whitespace and character filters, a byte-size formatter and a
 * single-keyword highlighter. The methods stand alone, except that isPhoneNumber uses hasLength,
 * trimWhitespace uses isWhitespace, filter delegates to removeSpecialChars, and formatFileSize
 * relies on the KB, MB and GB constants and NumberUtils.trimTrailingZero.
 */
package com.melbeza.steel.libutils.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * 字符串处理传工具类
 */
public class StringUtils {
    /**
     * KB大小
     */
    private final static int KB = 1024;
    /**
     * MB大小
     */
    private final static int MB = 1024 * KB;
    /**
     * GB大小
     */
    private final static int GB = 1024 * MB;

    /**
     * 字符串长度是否为指定的长度
     */
    public static boolean hasLength(String str, int length) {
        // Trims before counting, so " 123 " has length 3; a null str throws NullPointerException.
        return str.trim().length() == length;
    }

    /**
     * 是否是手机号码
     */
    public static boolean isPhoneNumber(String str) {
        // hasLength trims, so padded input can pass this check, but the pattern below is matched
        // against the untrimmed string.
        if (TextUtils.isEmpty(str) || !hasLength(str, 11)) {
            return false;
        }
        // A 1 followed by exactly ten digits: "12345678901" passes, "22345678901" does not.
        return str.matches("[1]\\d{10}");
    }

    /**
     * 是否是车牌号
     */
    public static boolean isPlateNumber(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        // One character in the range U+4E00 to U+9FA5, one Latin letter, then exactly five
        // letters, digits or underscores, seven characters in all.
        return str.matches("[\u4e00-\u9fa5]{1}[a-zA-Z]{1}[a-zA-Z_0-9]{5}");
    }

    /**
     * 是否是身份证
     */
    public static boolean isIdCard(String str) {
        // Accepts 15 digits, 18 digits, or 17 digits followed by x or X; no checksum is computed,
        // and null input throws.
        return str.matches("[0-9]{17}[xX]") || str.matches("[0-9]{15}") || str.matches("[0-9]{18}");
    }

    /**
     * 去空白字符串
     *
     * @param str 原字符串
     */
    public static String removeBlanks(String str) {
        if (str != null) {
            // Every whitespace character is removed, inner ones included: " a\tb\n" gives "ab".
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(str);
            return m.replaceAll("");
        }
        return "";
    }

    /**
     * 去除空白字符串
     *
     * @param str 原字符串
     * @return 去除空白后的字符串
     */
    public static String trimWhitespace(String str) {

        // Trims from the end first, then from the start, using only the five characters
        // isWhitespace accepts; "\t ab \n" gives "ab", and an all-blank string gives "".
        int start = 0;
        int end = str.length();
        while (end > 0 && isWhitespace(str.charAt(end - 1))) {
            end--;
        }
        while (start < end && isWhitespace(str.charAt(start))) {
            start++;
        }
        return str.substring(start, end);
    }

    /**
     * 去除特殊字符
     *
     * @param src 原字符串
     * @return 特殊字符被去除后的字符串
     * @throws PatternSyntaxException 正则表达式异常
     */
    public static String removeSpecialChars(String src) throws PatternSyntaxException {
        // Inside the brackets, parentheses and '*' are literal, so letters, digits, U+4E00 to
        // U+9FA5, the ASCII colon, the full-width colon U+FF1A, '*', '_', '(' and ')' survive, and
        // everything else is deleted before trimming. Example: "a-b (c)!" gives "ab(c)".
        Pattern pattern = Pattern.compile("[^(a-zA-Z0-9\\u4e00-\\u9fa5\\:\uFF1A*_)]");
        Matcher matcher = pattern.matcher(src);
        return matcher.replaceAll("").trim();
    }

    /**
     * 判断是否为空白字符
     *
     * @param c 字符
     * @return 是否为空白字符
     */
    public static final boolean isWhitespace(char c) {
        // Only these five ASCII characters count; other Unicode spaces do not.
        return (c == ' ' || c == '\t' || c == '\n' || c == '\f' || c == '\r');
    }

    /**
     * 格式化文件大小
     *
     * @param fileSize 字节大小
     * @return 格式化后的文件大小
     */
    public static String formatFileSize(long fileSize) {
        String fileSizeString = "";
        // GB is 1073741824, still inside int range. Example: 1023 gives "1023B", and 1536 is 1.5
        // KB, formatted to one decimal and passed to trimTrailingZero before "K" is appended.
        if (fileSize < KB) {
            fileSizeString = fileSize + "B";
        } else if (fileSize < MB) {
            double kb = (double) fileSize / KB;
            // A null Locale applies no localisation, so the decimal separator stays '.' and
            // Double.valueOf can parse the string back.
            fileSizeString = String.format((Locale) null, "%1$.1f", kb);
            fileSizeString = NumberUtils.trimTrailingZero(Double.valueOf(fileSizeString)) + "K";
        } else if (fileSize < GB) {
            double mb = (double) fileSize / MB;
            fileSizeString = String.format((Locale) null, "%1$.1f", mb);
            fileSizeString = NumberUtils.trimTrailingZero(Double.valueOf(fileSizeString)) + "M";
        } else {
            double gb = (double) fileSize / GB;
            fileSizeString = String.format((Locale) null, "%1$.1f", gb);
            fileSizeString = NumberUtils.trimTrailingZero(Double.valueOf(fileSizeString)) + "G";
        }
        return fileSizeString;
    }

    /**
     * 将源字符串的空指针转化为null
     *
     * @param src 原字符串
     * @return 当原参数为null时，返回null, 否则返回String(src)
     */
    public static String toStringOrNull(CharSequence src) {
        return src == null ? null : src.toString();
    }

    /**
     * 格式化字符串
     */
    public static CharSequence highlightKeyword(String src, String keyword) {
        // The default colour is an opaque ARGB value, not a resource id.
        return highlightKeywordWithColor(src, keyword, 0xFF93969D);
    }

    public static CharSequence highlightKeywordWithColor(String src, String keyword, int color) {
        if (src == null) {
            return null;
        }
        if (keyword == null) {
            return src;
        }

        // Only the first, case-sensitive occurrence is coloured; when there is none, the plain src
        // is returned instead of a span.
        int start = src.indexOf(keyword);
        if (start == -1) {
            return src;
        }

        SpannableString span = new SpannableString(src);
        span.setSpan(new ForegroundColorSpan(color), start, start + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * 把一个字符数组转化为字符串数组
     * <p>
     * 示例: ['a', 'b'] 被转化为 ["a", "b"]
     */
    public static @androidx.annotation.NonNull String[] splitChars(char[] chars) {
        final int size = chars.length;
        String[] results = new String[size];
        for (int i = 0; i < size; i++) {
            results[i] = Character.toString(chars[i]);
        }
        return results;
    }

    /** 去掉特殊字符，与 removeSpecialChars 相同 */
    public static String filter(String src) {
        return removeSpecialChars(src);
    }

    /** 去掉表情等辅助平面字符及杂项符号 */
    public static String filterEmoji(String src) {
        if (src == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder(src.length());
        // Steps by code point, so a surrogate pair is read and dropped as one unit rather than as
        // two chars.
        for (int i = 0; i < src.length(); ) {
            int codePoint = src.codePointAt(i);
            // Dropped: anything outside the Basic Multilingual Plane, U+2600 to U+27BF, the
            // variation selectors U+FE00 to U+FE0F and the zero-width joiner U+200D. Example: "ok"
            // followed by U+1F44D gives "ok".
            boolean emoji = Character.isSupplementaryCodePoint(codePoint)
                    || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                    || (codePoint >= 0xFE00 && codePoint <= 0xFE0F)
                    || codePoint == 0x200D;
            if (!emoji) {
                builder.appendCodePoint(codePoint);
            }
            i += Character.charCount(codePoint);
        }
        return builder.toString();
    }
}
