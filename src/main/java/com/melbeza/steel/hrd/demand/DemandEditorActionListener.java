package com.melbeza.steel.hrd.demand;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class DemandEditorActionListener implements TextView.OnEditorActionListener {

    final RemarksFragment form;

    DemandEditorActionListener(RemarksFragment _form) {
        form = _form;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // Without a data store the action is not consumed, and the keyboard handles it as
        // usual.
        if (form.store == null) {
            return false;
        }
        // Only Done submits, and returning true consumes the action.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            form.onConfirm();
            return  true;
        }
        return false;
    }

}
