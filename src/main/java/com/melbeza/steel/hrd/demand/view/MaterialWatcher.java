/*
 * Text watcher for the owner's input that acts only in materal mode: it caps entries at 20
 * characters and starts a suggestion search for each non-empty trimmed value.
 */
package com.melbeza.steel.hrd.demand.view;

import android.text.Editable;
import android.text.TextWatcher;

import com.melbeza.steel.R;
import com.melbeza.steel.libutils.utils.ToastUtils;

class MaterialWatcher implements TextWatcher {
    final DemandOrderCreateView owner;

    MaterialWatcher(DemandOrderCreateView owner) {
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
        String value = s.toString().trim();
        if (owner.mode != R.id.materal) {
            return;
        }
        // The length test uses the trimmed text but the cut uses the raw text s, which is at least
        // as long. For example, 25 typed characters are cut to their first 20, a toast is shown
        // once, the cursor is placed at the end and no search runs for this change.
        if (value.length() > 20) {
            ToastUtils.showToastOnce(owner.context, owner.context.getResources().getString(R.string.alert_nomorethan_20_words));
            owner.inputEt.setText(s.subSequence(0, 20));
            owner.inputEt.setSelection(20);
            return;
        }

        // Any text that is empty after trimming skips the search.
        if (owner.mode == R.id.materal) {
            if (value.length() > 0) {
                owner.searchAndShow(value);
            }
        }
    }
}
