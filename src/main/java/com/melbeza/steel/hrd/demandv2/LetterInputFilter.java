/*
 * Rejects typed text that is not made up entirely of Chinese characters or English letters, and
 * shows a toast saying only those are supported.
 */
package com.melbeza.steel.hrd.demandv2;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import com.melbeza.steel.libutils.utils.ToastUtils;

import java.util.regex.Pattern;

class LetterInputFilter implements InputFilter {
  final DemandOrderSteelFactoryV2Activity activity;

  LetterInputFilter(DemandOrderSteelFactoryV2Activity activity) {
    this.activity = activity;
  }

  @Override
  public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
    if(!Pattern.compile("[a-zA-Z|\u4e00-\u9fa5]+").matcher(source.toString()).matches()){
      // An empty source, such as a deletion, is dropped without a toast.
      if (TextUtils.isEmpty(source.toString())) {
        return "";
      }
      ToastUtils.showToastOnce(activity, "仅支持输入汉字与英文");
      return "";
    }else{
      // Returning null keeps the source as typed.
      return null;
    }
  }
}
