/*
 * Runs the fragment's search when the done action is pressed on the search box.
 */
package com.melbeza.steel.finance;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class EditorActionListener implements TextView.OnEditorActionListener {

    final BaseSearchFragment fragment;

    EditorActionListener(BaseSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // "完成" searches the trimmed text; blank input never reaches search.
        String text = BaseSearchFragment.trimText(textView.getText());
        if (actionId == EditorInfo.IME_ACTION_DONE && !TextUtils.isEmpty(text)) {
            fragment.search(text);
        }
        // Returning false leaves the action unconsumed, so the editor's default done handling,
        // such as closing the keyboard, still runs.
        return false;
    }
}
