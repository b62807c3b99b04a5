package com.melbeza.steel.finance;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * Listener for editor actions on the search box.
 */
class EditorActionListener implements TextView.OnEditorActionListener {

    final BaseSearchFragment fragment;

    EditorActionListener(BaseSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Returning false leaves the action unconsumed, so the default handling still runs.
        return false;
    }
}
