// Stand-in for the Aliyun OpenAccount sign-in SDK (com.alibaba.sdk.android.openaccount), a sign-in
// service not served by Maven Central: the SMS code input with its send button (the app's id
// "send"). No SMS service runs here, so the button sends nothing and says so.
package com.alibaba.sdk.android.openaccount.ui.widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alibaba.sdk.android.openaccount.ui.ui.BaseLoginActivity;

public class SmsCodeInputBox extends LinearLayout {

    private final InputBoxWithClear inputBox;
    private final Button sendButton;

    public SmsCodeInputBox(Context context) {
        this(context, null);
    }

    public SmsCodeInputBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        inputBox = new InputBoxWithClear(context);
        inputBox.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        addView(inputBox, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        sendButton = new Button(context);
        sendButton.setId(InputBoxWithClear.appId(context, "send"));
        sendButton.setText("获取验证码");
        sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getContext(), BaseLoginActivity.MESSAGE_SERVICE_UNAVAILABLE, Toast.LENGTH_SHORT).show();
            }
        });
        addView(sendButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public InputBoxWithClear getInputBoxWithClear() {
        return inputBox;
    }

    public EditText getEditText() {
        return inputBox.getEditText();
    }

}
