/*
 * Starts a fresh search from page 1 when the keyboard's Done action is pressed, using the
 * activity's demand id, seller id and current search text.
 */
package com.melbeza.steel.hrd.my_inquire;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final InquireListSearchActivity activity;

    SearchEditorActionListener(InquireListSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            activity.requestInquires(1, activity.demandId, activity.sellerId, activity.searchEdit.getText().toString());
        }
        // Returning false lets the editor's default handling of the action still run.
        return false;
    }
}
