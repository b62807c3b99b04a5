/*
 * Base activity that adds lifecycle-state checks, a fixed font scale, a transparent status bar
 * option and Umeng page tracking to the swipe-back and title-bar behaviour it inherits. Lifecycle
 * callbacks set the destroyed and started flags. The many alias methods read them, and each
 * reduces to isActivityDestroyed or isDestroyedOrFinishing. Permission results go first to
 * PermissionHelper and reach the framework only when it returns false. The int hooks and the
 * title-bar-named setters are pass-throughs, so subclasses can keep calling or overriding those
 * names.
 */
package com.melbeza.steel.libutils;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.umeng.analytics.MobclickAgent;
import com.melbeza.steel.MessageHandler;
import com.melbeza.steel.libutils.utils.PermissionHelper;

public abstract class BaseActivity extends SwipeBackActivity implements MessageHandler {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * First child of the window content frame, cached on first use; a later change of the content
     * view does not refresh it.
     */
    private View contentChild;

    protected void setContentFitsSystemWindows(boolean fits) {
        // Must run after setContentView, because before that the content frame has no child at
        // index 0.
        if (this.contentChild == null) {
            ViewGroup contentContainer = (ViewGroup) findViewById(android.R.id.content);
            this.contentChild = contentContainer.getChildAt(0);
        }
        this.contentChild.setFitsSystemWindows(fits);
    }

    public boolean isActivityDestroyed() {
        // Below API 17 there is no isDestroyed, so the flag set in onDestroy is combined with
        // isFinishing instead.
        if (Build.VERSION.SDK_INT >= 17) {
            return isDestroyed();
        } else {
            return destroyed || isFinishing();
        }
    }

    private boolean destroyed;
    private boolean started;

    /** 页面已销毁时返回 true，异步回调据此跳过界面操作 */
    public boolean resetTouchState() {
        // This public method is separate from the private resetTouchState in SwipeBackActivity;
        // calls made inside that class still reach the private method, not this one.
        return isActivityDestroyed();
    }

    public boolean isPageDestroyed() {
        return isActivityDestroyed();
    }

    /** 页面正在关闭或已销毁时返回 true */
    public boolean isDestroyedOrFinishing() {
        return isFinishing() || isActivityDestroyed();
    }

    public boolean isFinishingOrDestroyed() {
        return isDestroyedOrFinishing();
    }

    public boolean isActivityInvalid() {
        return isDestroyedOrFinishing();
    }

    public boolean isPageClosed() {
        return isDestroyedOrFinishing();
    }

    public boolean isPageFinished() {
        return isDestroyedOrFinishing();
    }

    public boolean initViewsCheck() {
        return isDestroyedOrFinishing();
    }

    /** 子类按需处理请求码 */
    protected void handleRequestCode(int requestCode) {
    }

    /*
     * 与 handleRequestCode 同一个带 int 参数的空钩子，子类各自用了这些名字覆盖
     */
    protected void onStateChanged(int state) {
    }

    protected void onStatusChanged(int status) {
    }

    protected void onCountChanged(int count) {
    }

    protected void onTopAction(int actionType) {
    }

    protected void handleErrorCode(int errorCode) {
    }

    protected void handleEvent(int eventCode) {
    }

    protected void onEvent(int code) {
    }

    protected void onNetStateChanged(int netState) {
    }

    protected void applyStatusBarStyle(int style) {
    }

    protected void onPermissionResult(int permission) {
    }

    protected void onPermissionGranted(int requestCode) {
    }

    protected void onViewClick(int viewId) {
    }

    /*
     * 与 setSwipeEnabled 相同：页面有横向滑动（地图、翻页、表单）时关掉右滑返回，
     * 子类各自用了这些名字调用
     */
    public void setSwipeBackEnabled(boolean enabled) {
        setSwipeEnabled(enabled);
    }

    /**
     * Despite the title-bar names, this setter and the next three only switch swipe-back; no title
     * view is shown or hidden.
     */
    protected void setShowDefaultTitlebar(boolean enabled) {
        setSwipeEnabled(enabled);
    }

    protected void setTitleBarEnabled(boolean enabled) {
        setSwipeEnabled(enabled);
    }

    protected void setTitleBarVisible(boolean enabled) {
        setSwipeEnabled(enabled);
    }

    protected void setStateListening(boolean enabled) {
        setSwipeEnabled(enabled);
    }

    public boolean isStarted() {
        // True between onStart and onStop.
        return started;
    }
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        // For example, a system font scale of 1.3 is replaced by 1.0, so sp-sized text renders at
        // its default size; at exactly 1 nothing is copied or updated.
        if (config.fontScale != 1) {
            config = new Configuration(config);
            config.fontScale = 1.0f;
            // 此处修改config字体参数为不跟随系统变化的参数
            res.updateConfiguration(config, res.getDisplayMetrics());
        }

        return res;
    }

    protected void setTransparentStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // These layout flags let content draw under the status bar, which
            // setContentFitsSystemWindows can offset; before Lollipop the method does nothing.
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            window.getDecorView().setSystemUiVisibility(option);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);

        }
    }

    @Override
    protected void setTitleLayout(int type) {
        super.setTitleLayout(type);
    }

    @Override
    public void onMessage(String message) {
    }

    @Override
    public String resolveValue(String parameter) {

        // Returns an empty string for every parameter unless a subclass overrides it.
        return "";
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Re-applies the fixed font scale through getResources before the framework handles the
        // change.
        if (newConfig.fontScale != 1)//非默认值
            getResources();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Set after super.onDestroy and read only on API levels below 17.
        destroyed = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Page end is logged before the session pause, mirroring the start-then-resume order in
        // onResume; the canonical class name keys the page.
        MobclickAgent.onPageEnd(getClass().getCanonicalName());
        MobclickAgent.onPause(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A true result from handleResult consumes the callback; otherwise the normal framework
        // dispatch runs.
        if (!PermissionHelper.getInstance().handleResult(requestCode, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getCanonicalName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        this.started = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        this.started = false;
    }
}
