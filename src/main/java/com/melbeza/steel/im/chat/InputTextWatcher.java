/*
 * Keeps ChatPrimaryMenu's buttons and keyword hints in step with the edit text on each change: the
 * send button replaces the more button once the text is non-blank, and hint matching runs below a
 * length cap.
 */
package com.melbeza.steel.im.chat;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.melbeza.steel.R;
import com.melbeza.steel.libutils.utils.ToastUtils;

class InputTextWatcher implements TextWatcher {
    final ChatPrimaryMenu menu;

    InputTextWatcher(ChatPrimaryMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Whitespace-only text counts as empty, so e.g. three spaces still shows the more button
        // rather than send.
        if (!TextUtils.isEmpty(s.toString().trim()) ) {
            menu.moreButton.setVisibility(View.GONE);
            menu.sendButton.setVisibility(View.VISIBLE);
        } else {
            menu.moreButton.setVisibility(View.VISIBLE);
            menu.sendButton.setVisibility(View.GONE);
        }

        // At 2000 characters or more a one-time length toast appears and hint matching is skipped;
        // 1999 characters still match.
        if (s.length() >= 2000) {
            ToastUtils.showToastOnce(menu.context,menu.context.getResources().getString(R.string.text_max_length));
        } else {
            menu.matchHintKeywords(s.toString());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
