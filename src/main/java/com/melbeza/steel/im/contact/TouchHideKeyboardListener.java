/*
 * Touch handler that links the search screen's keyboard and its lifetime to the held edit text.
 */
package com.melbeza.steel.im.contact;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * 触摸时隐藏键盘，输入框为空时关闭页面。
 */
class TouchHideKeyboardListener implements View.OnTouchListener {
    final SearchFriendActivity activity;
    final EditText editText;

    TouchHideKeyboardListener(SearchFriendActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.hideKeyboard();
        // The text is checked at each touch, so once anything has been typed, touches keep the
        // screen open.
        if (TextUtils.isEmpty(editText.getText().toString())) {
            activity.finish();
        }
        // Returns false so the touched view still receives the event.
        return false;
    }

}
