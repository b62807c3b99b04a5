/*
 * Text watcher for the other-reason box of ChatEvaluateView: on every change it writes the current
 * length as a count out of 500 into lengthView, so 12 characters shows 12/500, and then re-runs
 * updateSubmitState.
 */
package com.melbeza.steel.im.chat.view;

import android.text.Editable;
import android.text.TextWatcher;

class CountTextWatcher implements TextWatcher {

    final ChatEvaluateView chatView;

    CountTextWatcher(ChatEvaluateView chatView){
        this.chatView = chatView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.chatView.lengthView.setText(String.format("%s/500",s.toString().length()));
        this.chatView.updateSubmitState();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
