/*
 * Length filter that calls onTruncated whenever the base LengthFilter keeps less than the inserted
 * text, and returns the base result unchanged.
 */
package com.melbeza.steel.cache;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 一个用于InputFilter.LengthFilter要接收被截断的事件的工具类
 */
public abstract class TruncatingLengthFilter extends InputFilter.LengthFilter {

  public TruncatingLengthFilter(int max) {
    super(max);
  }

  @Override
  public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
    CharSequence ret = super.filter(source, start, end, dest, dstart, dend);

    // Example: with max 5 and dest abcd, inserting xyz keeps x; 1 is less than 3, so the hook
    // runs. A null result means the whole insert fitted.
    if (ret != null && ret.length() < (end - start)) {
      onTruncated();
    }

    return ret;
  }

  protected abstract void onTruncated();
}
