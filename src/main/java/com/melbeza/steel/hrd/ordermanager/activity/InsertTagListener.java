package com.melbeza.steel.hrd.ordermanager.activity;

import android.text.Editable;
import android.view.View;
import android.widget.TextView;

import com.melbeza.steel.libutils.view.AutoChangeLineViewGroup;

class InsertTagListener implements AutoChangeLineViewGroup.ItemClickListener {

    final SupplementActivity activity;

    InsertTagListener(SupplementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int index) {
        Editable text = activity.messageEdit.getEditableText();
        int insertIndex = activity.messageEdit.getSelectionStart();
        // Any insert type other than 1 or 2 inserts an empty string, so the text stays unchanged.
        String insert = "";
        // Type 1 wraps the tag in brackets, type 2 turns it into a labelled line
        if (activity.rightTextNumber == 1) {
            String tagName = ((TextView) v).getText().toString();
            insert = "【" + tagName + "】";
        } else if (activity.rightTextNumber == 2) {
            String tagName = ((TextView) v).getText().toString();
            insert = tagName + "：\n";
        }
        // With no cursor (negative) or the cursor at the end, the tag is appended. Otherwise it
        // goes in at the cursor.
        if (insertIndex < 0 || insertIndex >= text.length()) {
            text.append(insert);
        } else {
            text.insert(insertIndex, insert);
        }
    }
}
