/*
 * Handles soft-keyboard editor actions on the display-name field by running the activity's
 * validateInput, whose result tells the TextView whether the action was consumed.
 */
package com.melbeza.steel.im.mine;

import android.view.KeyEvent;
import android.widget.TextView;

class DisplayNameEditorListener implements TextView.OnEditorActionListener {
    final ModifyCompanyDisplayNameActivity activity;

    DisplayNameEditorListener(ModifyCompanyDisplayNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // 监听软键盘事件
        return activity.validateInput();
    }

}
