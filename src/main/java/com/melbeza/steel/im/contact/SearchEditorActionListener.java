/*
 * Runs a member search when the keyboard's search action fires and the field holds text.
 */
package com.melbeza.steel.im.contact;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final SearchFriendActivity activity;

    SearchEditorActionListener(SearchFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            CharSequence editable = v.getText();
            if (editable != null && editable.length() > 0) {
                activity.searchMember(editable.toString());
            }
            // The search action is consumed even when the text is empty; any other action returns
            // false and gets default handling.
            return true;
        }
        return false;
    }
}
