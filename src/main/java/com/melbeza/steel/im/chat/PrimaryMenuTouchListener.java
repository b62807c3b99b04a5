/*
 * On each touch of its view, focuses the primary menu's edit text, shows the normal emoji button
 * instead of the checked one, and forwards the event to the input menu.
 */
package com.melbeza.steel.im.chat;

import android.view.MotionEvent;
import android.view.View;

class PrimaryMenuTouchListener implements View.OnTouchListener {
    final ChatPrimaryMenu menu;

    PrimaryMenuTouchListener(ChatPrimaryMenu menu) {
        this.menu = menu;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        menu.setEditTextFoucs(true);
        menu.emoticonsNormalButton.setVisibility(View.VISIBLE);
        menu.emoticonsCheckedButton.setVisibility(View.GONE);
        menu.inputMenu.onTouchInput(view,event,menu.editText);
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
