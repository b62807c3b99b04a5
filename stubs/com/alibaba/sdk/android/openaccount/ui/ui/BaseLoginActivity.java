// Stand-in for the Aliyun OpenAccount sign-in SDK (com.alibaba.sdk.android.openaccount), a sign-in
// service not served by Maven Central: the base of its screens. It shows the layout the screen
// class gives (getLayoutId) and binds the SDK's views by their ids in the app's resources; a view
// the layout lacks is made in code and added at the end. No sign-in service can be reached from
// here: a submitted form ends with LoginCallback.onFailure.
package com.alibaba.sdk.android.openaccount.ui.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.alibaba.sdk.android.openaccount.callback.LoginCallback;
import com.alibaba.sdk.android.openaccount.ui.widget.TitleBar;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseLoginActivity extends Activity {

    /** Error code of a sign-in that could not reach the service. */
    public static final int CODE_SERVICE_UNAVAILABLE = 10010;

    private static final Map<Class<?>, LoginCallback> PENDING_CALLBACKS = new HashMap<>();

    protected TitleBar titleBar;
    protected Button next;
    private LoginCallback loginCallback;
    private ViewGroup fallbackHost;

    public static synchronized void setPendingCallback(Class<?> activityClass, LoginCallback callback) {
        PENDING_CALLBACKS.put(activityClass, callback);
    }

    private static synchronized LoginCallback takePendingCallback(Class<?> activityClass) {
        return PENDING_CALLBACKS.remove(activityClass);
    }

    /** The layout of the screen; 0 builds a plain one in code. */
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
        int layoutId = getLayoutId(this);
        if (layoutId != 0) {
            setContentView(layoutId);
        } else {
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            setContentView(root);
        }
        View content = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        if (content instanceof ViewGroup) {
            fallbackHost = (ViewGroup) content;
        } else {
            fallbackHost = (ViewGroup) findViewById(android.R.id.content);
        }
        titleBar = bind("title_bar", new TitleBar(this));
        bindViews();
        next = bind("next", new Button(this));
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
            callback.onFailure(CODE_SERVICE_UNAVAILABLE, "账号服务暂不可用");
        }
    }

    /** The view whose id in the app's resources has this name. */
    public View findViewById(String idName) {
        int id = getResources().getIdentifier(idName, "id", getPackageName());
        return id == 0 ? null : findViewById(id);
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T bind(String idName, T fallback) {
        View view = findViewById(idName);
        if (fallback.getClass().isInstance(view)) {
            return (T) view;
        }
        int id = getResources().getIdentifier(idName, "id", getPackageName());
        if (id != 0 && view == null) {
            fallback.setId(id);
        }
        fallbackHost.addView(fallback, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return fallback;
    }

    /** Closes the screen without reporting to the callback. */
    public void finishWithoutCallback() {
        super.finish();
    }
}
