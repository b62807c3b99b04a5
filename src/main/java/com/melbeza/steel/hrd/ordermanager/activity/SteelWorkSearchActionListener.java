/*
 * Runs the steel-works filter with the search box text when the keyboard sends the search action
 * or an unspecified action.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import android.view.KeyEvent;
import android.widget.TextView;

class SteelWorkSearchActionListener implements TextView.OnEditorActionListener {

    final SelectSteelworksActivity activity;

    SteelWorkSearchActionListener(SelectSteelworksActivity context) {
        activity = context;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // 3 is EditorInfo.IME_ACTION_SEARCH and 0 is IME_ACTION_UNSPECIFIED; returning true marks
        // every action as handled, including ones that do not filter.
        if (3 == i || 0 == i) {
            this.activity.filterSteelWorks(this.activity.searchEditText.getText().toString());
        }
        return true;
    }
}
