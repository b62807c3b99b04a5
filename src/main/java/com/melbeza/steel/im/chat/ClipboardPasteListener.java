/*
 * Turns a paste gesture on a ClipboardEditText into a ChatPrimaryMenu insertion by reading the
 * system clipboard and passing its text to insertText.
 */
package com.melbeza.steel.im.chat;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.melbeza.steel.im.chat.view.ClipboardEditText;

class ClipboardPasteListener implements ClipboardEditText.PasteListener {
    final ChatPrimaryMenu menu;

    ClipboardPasteListener(ChatPrimaryMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onPaste(View editText) {
        // Paste events from any other view type are ignored.
        if (editText instanceof ClipboardEditText) {
            ClipboardManager clipboard = (ClipboardManager) editText.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // Returns early when the clipboard has no text or the text is empty, so insertText is
            // never called with an empty string.
            if (!clipboard.hasText()){
                return;
            }
            String copiedData = clipboard.getText().toString();
            if (TextUtils.isEmpty(copiedData)){
                return;
            }
            menu.insertText(copiedData);
        }
    }
}
