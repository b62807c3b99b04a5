package com.melbeza.steel.hrd.demandv2;

import android.text.Editable;
import android.view.View;
import android.widget.TextView;

/**
 * InsertTextClickListener is a class that implements {@link android.view.View.OnClickListener}.
 * It manages the insert text on previous field, when user click a certain word the text will be
 * replaced by the word.
 * <p>
 * InsertTextClickListener是一个实现了{@link android.view.View.OnClickListener}的类，用来管理选中文本之后的插入操作。
 * 当用户点击某一文字之后，会替换当前选中的字符。
 */
class InsertTextClickListener implements View.OnClickListener {
    final DemandOrderRuleActivity activity;
    final TextView view;

    InsertTextClickListener(DemandOrderRuleActivity activity,
                                   TextView view) {
        this.activity = activity;
        this.view = view;
    }

    // ==============================================================================
    // InsertTextClickListener methods
    // InsertTextClickListener的方法列表。
    // ==============================================================================

    @Override
    public void onClick(View v) {
        // Clicks are ignored while the input is hidden.
        if (activity.inputContent.getVisibility() == View.VISIBLE) {
            int start = Math.min(activity.inputContent.getSelectionStart(), activity.inputContent.getSelectionEnd());
            int end = Math.max(activity.inputContent.getSelectionStart(), activity.inputContent.getSelectionEnd());
            // The tapped word replaces the selection, or is inserted at the cursor when start
            // equals end.
            Editable editable = activity.inputContent.getText().replace(start, end, view.getText());
            activity.inputContent.setText(editable.toString());
            // The cursor moves one past the old start, capped at the text length so setSelection
            // stays in range. For example, inserting at 3 puts it at 4.
            activity.inputContent.setSelection(Math.min(start + 1, activity.inputContent.getText().length()));
        }
    }
}
