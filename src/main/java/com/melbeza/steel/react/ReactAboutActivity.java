/*
 * Hosts the About React Native component in its own ReactInstanceManager, loaded from the bundled
 * index.android.bundle asset with developer support off. onCreate builds the manager and mounts
 * the root view. onResume, onPause and onDestroy forward the host lifecycle to the manager so the
 * JavaScript side follows the activity. onDestroy unmounts the view before it tears down the
 * manager.
 */
package com.melbeza.steel.react;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.shell.MainReactPackage;
import com.melbeza.steel.R;

@Deprecated
public class ReactAboutActivity extends AppCompatActivity implements DefaultHardwareBackBtnHandler {
    private ReactInstanceManager reactInstanceManager;
    private ReactRootView reactRootView;

    /**
     * RN 未处理返回键时，执行原生 Activity 默认的返回行为。
     */
    @Override
    public void invokeDefaultOnBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.react_activity_layout);
        reactRootView = (ReactRootView) findViewById(R.id.react_root_view);
        // Registers the core MainReactPackage and also SteelReactPackage, so the bundle can use
        // the app's own native modules and its RuleView and PhotoView managers.
        reactInstanceManager = ReactInstanceManager.builder()
                .setApplication(getApplication())
                .setBundleAssetName("index.android.bundle")
                .addPackage(new MainReactPackage())
                .setUseDeveloperSupport(false)
                .addPackage(new SteelReactPackage())
                .setInitialLifecycleState(LifecycleState.RESUMED)
                .setCurrentActivity(this)
                .build();
        reactRootView.startReactApplication(reactInstanceManager, "About", null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (reactRootView != null) {
            // Unmounting first detaches the JavaScript app from the view before the manager it
            // runs on is destroyed.
            reactRootView.unmountReactApplication();
            reactRootView = null;
        }
        if (reactInstanceManager != null) {
            reactInstanceManager.onHostDestroy(this);
            reactInstanceManager.destroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (reactInstanceManager != null) {
            // Each lifecycle call is guarded because the manager is only set once onCreate has
            // run.
            reactInstanceManager.onHostPause(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (reactInstanceManager != null) {
            reactInstanceManager.onHostResume(this, this);
        }
    }
}
