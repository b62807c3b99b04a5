package com.melbeza.steel.hrd.demand.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.melbeza.steel.R;
import com.melbeza.steel.libutils.utils.SystemUtils;
import com.melbeza.steel.libutils.utils.ToastUtils;

/**
 * Keeps the input and the clear icon in step: strips Chinese characters, caps the length at 20 and
 * shows the clear icon only when there is text.
 */
class InputWatcher implements TextWatcher {

  final InputItemView owner;

  InputWatcher(InputItemView view) {
    owner = view;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {

  }

  @Override
  public void afterTextChanged(Editable s) {
    String input = s.toString().trim();

    if (owner.clearIcon != null) {
      if (TextUtils.isEmpty(input)) {
        owner.clearIcon.setVisibility(View.GONE);
      } else {
        owner.clearIcon.setVisibility(View.VISIBLE);
      }
    }

    //  过滤中文
    char[] noChinese = new char[input.length()];
    int j = 0;
    for (int i = 0; i < input.length(); ++i) {
      char c = input.charAt(i);
      if (!SystemUtils.isChineseCharacter(c)) {
        noChinese[j++] = c;
      }
    }

    input = new String(noChinese, 0, j);

    // The 20-character cap counts what is left after filtering, so removed Chinese characters do
    // not count toward it.
    if (input.length() > 20) {
      ToastUtils.showToastOnce(owner.getContext(),owner.getContext().getResources().getString(R.string.alert_nomorethan_20_words));
      input = input.substring(0, 20);
    }

    // Writing the text back fires this watcher again. The second pass finds nothing to change, so
    // the comparison stops the recursion.
    if (!TextUtils.equals(input, s.toString().trim())) {
      owner.inputEt.setText(input);
      owner.inputEt.setSelection(input.length());
    }

    if (owner.textChangeListener != null) {
      owner.textChangeListener.onTextChanged(s.toString());
    }
  }
}
