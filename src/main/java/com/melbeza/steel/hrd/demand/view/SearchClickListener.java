/*
 * Click handler for the search action: only in materal mode does it pass the trimmed input text to
 * the owner's submitInput. In any other mode the click does nothing.
 */
package com.melbeza.steel.hrd.demand.view;

import android.view.View;

import com.melbeza.steel.R;

class SearchClickListener implements View.OnClickListener {
    final DemandOrderCreateView owner;

    SearchClickListener(DemandOrderCreateView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.mode != R.id.materal) {
            return;
        }
        String value = owner.inputEt.getText().toString().trim();
        owner.submitInput(value);
    }
}
