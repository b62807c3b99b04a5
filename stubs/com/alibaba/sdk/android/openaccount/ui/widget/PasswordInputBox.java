// Stand-in for the Aliyun OpenAccount sign-in SDK (com.alibaba.sdk.android.openaccount), a sign-in
// service not served by Maven Central: the password input of the login screen, with a button (the
// app's id "open_eye") that shows or hides the password.
package com.alibaba.sdk.android.openaccount.ui.widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

public class PasswordInputBox extends InputBoxWithClear {

    public PasswordInputBox(Context context) {
        this(context, null);
    }

    public PasswordInputBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        Button eyeButton = new Button(context);
        eyeButton.setId(appId(context, "open_eye"));
        eyeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean hidden = (editText.getInputType() & InputType.TYPE_TEXT_VARIATION_PASSWORD) != 0;
                editText.setInputType(InputType.TYPE_CLASS_TEXT | (hidden
                        ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD));
                editText.setSelection(editText.getText().length());
            }
        });
        addView(eyeButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }
}
