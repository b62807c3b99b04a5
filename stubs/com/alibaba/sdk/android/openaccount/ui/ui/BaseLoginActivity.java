// Stand-in for the Aliyun OpenAccount sign-in SDK (com.alibaba.sdk.android.openaccount), a sign-in
// service not served by Maven Central: the base of its screens. It shows the layout the screen
// class gives (getLayoutId) and binds the SDK's views to the layout's views of those ids in the
// app's resources. No sign-in service can be reached from here: a submitted form ends with
// LoginCallback.onFailure.
package com.alibaba.sdk.android.openaccount.ui.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.alibaba.sdk.android.openaccount.callback.LoginCallback;
import com.alibaba.sdk.android.openaccount.ui.widget.TitleBar;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseLoginActivity extends Activity {

    /** Error code of a sign-in that could not reach the service. */
    public static final int CODE_SERVICE_UNAVAILABLE = 10010;
    public static final String MESSAGE_SERVICE_UNAVAILABLE = "账号服务暂不可用";

    private static final Map<Class<?>, LoginCallback> PENDING_CALLBACKS = new HashMap<>();

    protected TitleBar titleBar;
    protected Button next;
    private LoginCallback loginCallback;

    public static synchronized void setPendingCallback(Class<?> activityClass, LoginCallback callback) {
        PENDING_CALLBACKS.put(activityClass, callback);
    }

    private static synchronized LoginCallback takePendingCallback(Class<?> activityClass) {
        return PENDING_CALLBACKS.remove(activityClass);
    }

    /** The layout of the screen, which holds the views that the screen binds. */
    public int getLayoutId(Context context) {
        return 0;
    }

    /** The callback given to OpenAccountUIService when this screen was opened. */
    public LoginCallback getLoginCallback() {
        return loginCallback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginCallback = takePendingCallback(getClass());
        setContentView(getLayoutId(this));
        titleBar = bind("title_bar");
        bindViews();
        next = bind("next");
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNextClicked(v);
            }
        });
    }

    /** Binds the screen's own views. */
    protected abstract void bindViews();

    protected void onNextClicked(View view) {
        failWithServiceUnavailable();
    }

    protected void failWithServiceUnavailable() {
        LoginCallback callback = getLoginCallback();
        if (callback != null) {
            callback.onFailure(CODE_SERVICE_UNAVAILABLE, MESSAGE_SERVICE_UNAVAILABLE);
        }
    }

    /** The view whose id in the app's resources has this name. */
    public View findViewById(String idName) {
        int id = getResources().getIdentifier(idName, "id", getPackageName());
        return id == 0 ? null : findViewById(id);
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T bind(String idName) {
        return (T) findViewById(idName);
    }

    /** Closes the screen without reporting to the callback. */
    public void finishWithoutCallback() {
        super.finish();
    }
}
