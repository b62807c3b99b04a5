// Stand-in for the Aliyun OpenAccount sign-in SDK (com.alibaba.sdk.android.openaccount), a sign-in
// service not served by Maven Central: the mobile number input of the SMS screens.
package com.alibaba.sdk.android.openaccount.ui.widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

public class MobileInputBoxWithClear extends InputBoxWithClear {

    public MobileInputBoxWithClear(Context context) {
        this(context, null);
    }

    public MobileInputBoxWithClear(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText.setInputType(InputType.TYPE_CLASS_PHONE);
    }
}
