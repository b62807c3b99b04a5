/*
 * When a quick-input tag is tapped, looks up the tag's text in the form's textMap. The mapped text
 * is inserted into the remarks field at the cursor, replacing any selection. Newlines are added so
 * the inserted text sits on its own line, and the cursor is placed after it.
 */
package com.melbeza.steel.hrd.demand;

import android.text.Editable;
import android.view.View;
import android.widget.TextView;

class TagInsertClickListener implements View.OnClickListener {

    final TagLayoutRunnable owner;

    TagInsertClickListener(TagLayoutRunnable _owner) {
        owner = _owner;
    }

    @Override
    public void onClick(View view) {
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // The tag's displayed text is the map key; the value is what gets inserted.
            CharSequence newText = (CharSequence) owner.form.textMap.get(textView.getText());
            // Taking the min, and the max further down, gives the selection bounds in order
            // whichever way the selection was dragged.
            int selectionStart = Math.min(owner.form.remarksInput.getSelectionStart(),
                    owner.form.remarksInput.getSelectionEnd());
            CharSequence selectionText = owner.form.remarksInput.getText();
            // A leading newline is added only when the cursor is not already at the start of a
            // line. Likewise, a trailing newline is added only when the cursor is not at the end
            // of the text or just before a newline.
            String prefix = (selectionStart == 0 || selectionText.charAt(selectionStart - 1) == '\n') ? "" : "\n";
            String suffix = (selectionStart == selectionText.length() || selectionText.charAt(selectionStart) == '\n') ? "" : "\n";
            CharSequence processedText = prefix + newText + suffix;
            Editable finalText =
                    owner.form.remarksInput.getText().replace(
                            selectionStart,
                            Math.max(owner.form.remarksInput.getSelectionStart(),
                                    owner.form.remarksInput.getSelectionEnd()),
                            processedText);
            owner.form.remarksInput.setText(finalText);
            // Puts the cursor just before any trailing newline. For "ab|c" with "X:" inserted, the
            // text becomes "ab\nX:\nc", and the cursor lands at 2+4-1=5, right after the colon.
            // The outer min keeps the position within the text length.
            owner.form.remarksInput.setSelection(Math.min(selectionStart +
                    processedText.length() + (processedText.charAt(processedText.length() -1) == '\n' ? -1 : 0), owner.form.remarksInput.getText().length()));
        }
    }
}
