/*
 * Declares the callbacks a chat extension menu uses to report user actions to its host: top and
 * bottom actions, size changes, a ready edit text, text sending and insertion, panel, extent and
 * emoji toggles, and keyboard hiding.
 */
package com.melbeza.steel.im.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

public interface ChatExtentCallback {
    void onTopAction();

    void onBottomAction();

    void onSizeChanged(int width, int height);

    void onEditTextReady(EditText mEditText);

    void onTextSend(String newText);

    void onPanelToggle(boolean isOpen, LinearLayout pannel);

    void onExtentToggle(boolean isOpen, ChatExtentMenu menu);

    void onTextInsert(String selectedText);

    void onShowPanel();

    void hideSoftInput(View editText);

    void onShowEmoji();

    void onHideEmoji();
}
