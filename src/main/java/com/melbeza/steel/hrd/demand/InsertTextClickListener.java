/*
 * Inserts the target view's text into the fragment's input, replacing the current selection.
 */
package com.melbeza.steel.hrd.demand;

import android.view.View;
import android.widget.TextView;

class InsertTextClickListener implements View.OnClickListener {

    final DemandOrderNormFragment fragment;
    final TextView target;

    InsertTextClickListener(DemandOrderNormFragment fragment, TextView target) {
        this.fragment = fragment;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        // Nothing is inserted while the input is hidden.
        if (fragment.inputContent.getVisibility() == View.VISIBLE) {
            // The selection ends are ordered, because a selection made backwards has its start
            // after its end.
            int position = Math.min(fragment.inputContent.getSelectionStart(), fragment.inputContent.getSelectionEnd());
            int end = Math.max(fragment.inputContent.getSelectionStart(), fragment.inputContent.getSelectionEnd());
            String after = fragment.inputContent.getText().replace(position, end, target.getText())
                    .toString();
            fragment.inputContent.setText(after);
            // The cursor moves just one character past the insert point, capped at the text
            // length. For example, inserting "x" at 3 puts it at 4.
            fragment.inputContent.setSelection(Math.min(position + 1, fragment.inputContent
                    .getText().length()));
        }
    }
}
