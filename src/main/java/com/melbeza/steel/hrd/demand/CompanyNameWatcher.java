/*
 * Text watcher for CompanyNameDialog. It shows the dialog's hint line with a length message when
 * the input exceeds 128 characters, and hides it otherwise.
 */
package com.melbeza.steel.hrd.demand;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.melbeza.steel.R;

class CompanyNameWatcher implements TextWatcher{
    final CompanyNameDialog dialog;
    CompanyNameWatcher(CompanyNameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Example: 129 characters shows the message, while 128 characters or an empty field hides
        // the hint. The text itself is never shortened.
        if(!TextUtils.isEmpty(s)){
            if (s.length() > 128) {
                dialog.hintView.setVisibility(View.VISIBLE);
                dialog.hintView.setText(dialog.getContext().getResources().getString(R.string.no_more_than_128_character));
            }else{
                dialog.hintView.setVisibility(View.INVISIBLE);
            }
        }else {

            dialog.hintView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
