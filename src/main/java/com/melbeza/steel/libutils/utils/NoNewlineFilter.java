/*
 * Input filter that removes every newline from text being typed or pasted, so "a\nb" is inserted
 * as "ab".
 */
package com.melbeza.steel.libutils.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * @Name 类名: NoNewlineFilter
 * @Description 描述：禁止输入框中出现换行符。
 */

public class NoNewlineFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                               int dstart, int dend) {
        if (source.toString().contains("\n")) {
            return source.toString().replace("\n", "");
        }
        // Returning null tells the framework to accept the source unchanged.
        return null;
    }
}
