/*
 * Inserts a unit chip's text into the focused InputItemView inside the given container. Any
 * selected text is replaced, and the cursor is moved just past the insertion point.
 */
package com.melbeza.steel.hrd.demand.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

class UnitInsertListener implements View.OnClickListener {

    final DemandOrderNormFuView owner;
    final ViewGroup itemContainer;
    final TextView unitView;

    UnitInsertListener(DemandOrderNormFuView owner, ViewGroup itemContainer, TextView unitView) {
        this.owner = owner;
        this.itemContainer = itemContainer;
        this.unitView = unitView;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < itemContainer.getChildCount(); ++i) {
            View child = itemContainer.getChildAt(i);

            if (!(child instanceof InputItemView)) {
                continue;
            }

            // Every focused InputItemView child is updated; children of other types are skipped.
            if (child.hasFocus()) {
                InputItemView inputItemView = (InputItemView) child;

                EditText editText = inputItemView.getInputEt();

                // For text "12" with the cursor at 2 and unit "m", start and end are both 2,
                // giving "12m" with the cursor at min(3, 3) = 3. For a longer unit the cursor
                // lands after its first character.
                int startIndex = Math.min(editText.getSelectionStart(), editText.getSelectionEnd());
                // 替换选中的文本, 并输入, 将光标放在插入位置
                editText.setText(editText.getText().replace(startIndex,
                        Math.max(editText.getSelectionStart(), editText.getSelectionEnd()), unitView.getText()));
                editText.setSelection(Math.min(startIndex + 1, editText.getText().length()));
            }
        }
    }
}
