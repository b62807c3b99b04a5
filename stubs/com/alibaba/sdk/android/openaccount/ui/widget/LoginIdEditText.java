// Stand-in for the Aliyun OpenAccount sign-in SDK (com.alibaba.sdk.android.openaccount), a sign-in
// service not served by Maven Central: the account input of the login screen, with its history
// button (the app's id "open_history"); it keeps no input history here, so showing the history
// shows nothing.
package com.alibaba.sdk.android.openaccount.ui.widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

public class LoginIdEditText extends InputBoxWithClear {

    public LoginIdEditText(Context context) {
        this(context, null);
    }

    public LoginIdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText.setInputType(InputType.TYPE_CLASS_PHONE);
        Button historyButton = new Button(context);
        historyButton.setId(appId(context, "open_history"));
        addView(historyButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void showInputHistory(View anchor, boolean show) {
    }
}
