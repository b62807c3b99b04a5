/*
 * Strips characters in the range U+4E00 to U+9FA5 from each inserted piece of text, so "a中b" is
 * inserted as "ab"; deletions, where start equals end, pass through untouched.
 */
package com.melbeza.steel.cache;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * 禁止输入中文
 */
public class ChineseCharFilter implements InputFilter {

  @Override
  public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
    if (start == end) {
      // 退格删除不做处理
      return null;
    }
    CharSequence slice = source.subSequence(start, end);
    if (null == slice) {
      return slice;
    }
    String regex = "[\\u4e00-\\u9fa5]";

    Pattern p = Pattern.compile(regex);
    java.util.regex.Matcher m = p.matcher(slice);
    slice = m.replaceAll("");

    return slice;
  }
}
