/*
 * Keyboard action handler for the overlay's text input. It acts only on Done, and only while a
 * pager agent is set; it then submits the trimmed text through submitInput, whose result tells the
 * keyboard whether the action was handled.
 */
package com.melbeza.steel.hrd.demand.view;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {

    final DemandOrderCreateView owner;

    SearchEditorActionListener(DemandOrderCreateView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (owner.pagerAgent == null) {
            // 异常,避免空指针
            return false;
        }

        if (actionId != EditorInfo.IME_ACTION_DONE) {
            return false;
        }

        String inputContent = owner.inputEt.getText().toString().trim();

        return owner.submitInput(inputContent);
    }
}
