/*
 * Deferred action that, when run, asks the bottom input menu's chatViewModel to hide the soft
 * keyboard for the given edit text.
 */
package com.melbeza.steel.im.chat;

import android.widget.EditText;

class HideInputTask implements Runnable {
    final ChatBottomInputMenu menu;
    final EditText editText;

    HideInputTask(ChatBottomInputMenu menu, EditText editText) {
        this.menu = menu;
        this.editText = editText;
    }

    @Override
    public void run() {
        menu.chatViewModel.hideSoftInput(editText);
    }
}
