/*
 * The two constructors make the watcher serve either an InputItemView or a DemandOrderCreateView.
 * Exactly one of owner and createView is non-null, and afterTextChanged branches on which one is
 * set. Both paths correct the text by calling setText and then return, relying on that call to
 * fire the watcher again with the corrected text.
 */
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
 * shows the clear icon only when there is text. Built for a DemandOrderCreateView it instead drives
 * that view's product-name search.
 */
class InputWatcher implements TextWatcher {

  final InputItemView owner;
  final DemandOrderCreateView createView;

  InputWatcher(InputItemView view) {
    owner = view;
    createView = null;
  }

  InputWatcher(DemandOrderCreateView owner) {
    this.owner = null;
    this.createView = owner;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {

  }

  @Override
  public void afterTextChanged(Editable s) {
    if (createView != null) {
      afterProductNameChanged(s);
      return;
    }
    // Trimmed text drives the clear icon, so input made only of spaces hides it.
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
    // j counts the kept characters; noChinese is sized for the worst case in which nothing is
    // removed.
    int j = 0;
    for (int i = 0; i < input.length(); ++i) {
      char c = input.charAt(i);
      if (!SystemUtils.isChineseCharacter(c)) {
        noChinese[j++] = c;
      }
    }

    // Only the first j slots are used, for example "a中b" becomes "ab".
    input = new String(noChinese, 0, j);

    if (input.length() > 20) {
      ToastUtils.showToastOnce(owner.getContext(),owner.getContext().getResources().getString(R.string.alert_nomorethan_20_words));
      input = input.substring(0, 20);
    }

    // If filtering changed the text, it is written back, which fires this watcher again with clean
    // text, so the listener is told only on that pass. Both sides are trimmed, so spaces at either
    // end alone do not count as a change.
    if (!TextUtils.equals(input, s.toString().trim())) {
      owner.inputEt.setText(input);
      owner.inputEt.setSelection(input.length());
      return;
    }

    if (owner.textChangeListener != null) {
      // The listener receives the untrimmed text.
      owner.textChangeListener.onTextChanged(s.toString());
    }
  }

  private void afterProductNameChanged(Editable s) {
    DemandOrderCreateView owner = createView;
    // More than 20 characters are cut to 20; that setText fires the watcher again, and the return
    // skips this pass's search.
    if (s.toString().length() > 20) {
      owner.productNameEdit.setText(s.subSequence(0, 20));
      //上面过程导致光标从头开始，所以要重置
      owner.productNameEdit.setSelection(20);
      return;
    }

    String content = s.toString().trim();
    // Non-empty content swaps the favourites for the result list and searches on the trimmed text.
    if (content.length() > 0) {
      owner.favoriteLayout.setVisibility(View.GONE);
      owner.favoriteProductName.setVisibility(View.GONE);
      owner.resultList.setVisibility(View.VISIBLE);
      owner.divider.setVisibility(View.VISIBLE);
      // Checks the raw last character, trailing space included; the toast is only a warning and
      // the search still runs.
      if (!DemandOrderCreateView.isNotAlphanumeric(s.charAt(s.length() - 1))) {
        ToastUtils.showToastOnce(owner.context, owner.context.getResources().getString(R.string.tail_mustbe_chinese));
      }
      owner.searchAndShow(content);
    } else {
      // Empty input brings back the favourites and hides the results, the no-result view and the
      // divider.
      owner.favoriteLayout.setVisibility(View.VISIBLE);
      owner.favoriteProductName.setVisibility(View.VISIBLE);
      owner.resultList.setVisibility(View.INVISIBLE);
      owner.noResultView.setVisibility(View.INVISIBLE);
      owner.divider.setVisibility(View.INVISIBLE);
    }
  }
}
