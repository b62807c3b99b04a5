package com.melbeza.steel.hrd.demand.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.melbeza.steel.R;
import com.melbeza.steel.libutils.utils.ToastUtils;

class InputWatcher implements TextWatcher {
    final DemandOrderCreateView owner;

    InputWatcher(DemandOrderCreateView owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Caps the name at 20 characters. setText re-enters this watcher with the shortened text,
        // and that pass does the search. The return stops the over-long text being handled.
        if (s.toString().length() > 20) {
            owner.productNameEdit.setText(s.subSequence(0, 20));
            //上面过程导致光标从头开始，所以要重置
            owner.productNameEdit.setSelection(20);
            return;
        }

        // Emptiness is decided on trimmed text, so whitespace-only input shows favorites.
        String content = s.toString().trim();
        if (content.length() > 0) {
            owner.favoriteLayout.setVisibility(View.GONE);
            owner.favoriteProductName.setVisibility(View.GONE);
            owner.resultList.setVisibility(View.VISIBLE);
            owner.divider.setVisibility(View.VISIBLE);
            // Checks the last untrimmed character and shows a toast when isNotAlphanumeric is
            // false. The search still runs.
            if (!DemandOrderCreateView.isNotAlphanumeric(s.charAt(s.length() - 1))) {
                ToastUtils.showToastOnce(owner.context, owner.context.getResources().getString(R.string.tail_mustbe_chinese));
            }
            owner.searchAndShow(content);
        } else {
            owner.favoriteLayout.setVisibility(View.VISIBLE);
            owner.favoriteProductName.setVisibility(View.VISIBLE);
            owner.resultList.setVisibility(View.INVISIBLE);
            owner.noResultView.setVisibility(View.INVISIBLE);
            owner.divider.setVisibility(View.INVISIBLE);
        }
    }
}
