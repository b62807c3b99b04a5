// Stand-in for TinyPinyin (com.github.promeg.pinyinhelper), not served by Maven Central: Chinese
// characters to upper-case pinyin without tones, handed on to the platform's ICU transliterator
// (Han-Latin, then Latin-ASCII).
package com.github.promeg.pinyinhelper;

import android.icu.text.Transliterator;

import java.util.Locale;

public final class Pinyin {

    private static Transliterator transliterator;

    private Pinyin() {
    }

    private static synchronized Transliterator transliterator() {
        if (transliterator == null) {
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        return transliterator;
    }

    /** Whether c is a Chinese character (CJK unified ideographs, or 〇). */
    public static boolean isChinese(char c) {
        return (c >= 0x4E00 && c <= 0x9FA5) || c == '〇';
    }

    /** The pinyin of c in upper case, or c itself when it is not Chinese. */
    public static String toPinyin(char c) {
        if (!isChinese(c)) {
            return String.valueOf(c);
        }
        if (c == '〇') {
            return "LING";
        }
        return transliterator().transliterate(String.valueOf(c)).trim().toUpperCase(Locale.ROOT);
    }

    /** Each character of str as toPinyin(char) gives it, joined by separator. */
    public static String toPinyin(String str, String separator) {
        if (str == null || str.length() == 0) {
            return str;
        }
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            if (i > 0) {
                result.append(separator);
            }
            result.append(toPinyin(str.charAt(i)));
        }
        return result.toString();
    }
}
