/*
 * When the primary menu's edit text gains focus, re-runs keyword-hint matching against its current
 * text; losing focus does nothing.
 */
package com.melbeza.steel.im.chat;

import android.view.View;

class InputFocusListener implements View.OnFocusChangeListener {
    final ChatPrimaryMenu menu;
    InputFocusListener(ChatPrimaryMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            menu.matchHintKeywords(menu.editText.getText().toString());
        }
    }
}
