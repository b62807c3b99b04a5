/*
 * Hosts one React Native page per activity. The intent names the component and supplies its launch
 * options, and startReactApp builds a private ReactInstanceManager, tags the options with a fresh
 * pageIdentity, and mounts the component into the root view that the overridable initLayout
 * provides. Lifecycle, back, menu, permission and activity-result callbacks are forwarded to that
 * manager, and resume and contact-pick results are pushed to JavaScript through NativeEventModule.
 * A PageEventReceiver registered in onCreate and removed in onDestroy relays local broadcasts into
 * the same React context. finish applies an exit animation chosen by the openType extra.
 */
package com.melbeza.steel.rn;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.BV.LinearGradient.LinearGradientPackage;
import com.beefe.picker.PickerViewPackage;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.core.PermissionAwareActivity;
import com.facebook.react.modules.core.PermissionListener;
import com.facebook.react.shell.MainReactPackage;
import com.imagepicker.ImagePickerPackage;
import com.reactnative.photoview.PhotoViewPackage;
import com.reactnativecommunity.asyncstorage.AsyncStoragePackage;
import com.reactnativecommunity.viewpager.RNCViewPagerPackage;
import com.reactnativecommunity.webview.RNCWebViewPackage;
import com.swmansion.gesturehandler.react.RNGestureHandlerPackage;
import com.syanpicker.RNSyanImagePickerPackage;
import com.melbeza.steel.R;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.view.Titlebar;
import com.melbeza.steel.react.ReactNativeBridge;
import com.melbeza.steel.react.module.NativeEventModule;
import com.melbeza.steel.react.SteelReactPackage;

import fr.greweb.reactnativeviewshot.RNViewShotPackage;

import java.util.UUID;

import su.rusfearuth.reactnative.native9patch.RCTImageCapInsetPackage;

public class ReactPageActivity extends BaseActivity implements DefaultHardwareBackBtnHandler,
        PermissionAwareActivity {

    /**
     * Intent extra key holding the name of the registered JS component to mount; startReactApp and
     * handleQuoteSuccess both read it.
     */
    public static final String COMPONENT_NAME = "componentName";

    /**
     * Intent extra key for a Bundle passed to the component as its initial props; when it is
     * missing, an empty Bundle is used.
     */
    public static final String LAUNCH_OPTIONS = "launchOptions";

    /**
     * Assigned by initLayout; any subclass that overrides initLayout must set it, because
     * startReactApp mounts the component into it right afterwards.
     */
    protected ReactRootView reactRootView;

    /**
     * Created per activity in startReactApp and destroyed in onDestroy; the null checks in the
     * lifecycle callbacks cover calls made before it exists.
     */
    protected ReactInstanceManager reactInstanceManager;

    /**
     * A random UUID set once per start, sent both in the launch options and in every onResume
     * event so JS can match those events to this page.
     */
    protected String pageIdentity;

    private BroadcastReceiver eventReceiver;

    /**
     * Only the most recent listener is kept, so a new requestPermissions call replaces any pending
     * one.
     */
    @Nullable
    private PermissionListener permissionListener;

    /**
     * Returned by canSwipe; it starts true, is read from the isGestureBack option, and is then
     * forced false for two components.
     */
    private boolean gestureBackEnabled = true;

    /**
     * Runs on back press so that leaving the QuoteSuccess component reports RESULT_OK to the
     * activity that started this one; other components keep the default result.
     */
    private void handleQuoteSuccess() {
        String componentName = getIntent().getStringExtra(COMPONENT_NAME);
        if ("QuoteSuccess".equals(componentName)) {
            setResult(RESULT_OK);
        }
    }

    private void startReactApp() {
        Intent intent = getIntent();
        String componentName = intent.getStringExtra(COMPONENT_NAME);
        Bundle launchOptions = intent.getBundleExtra(LAUNCH_OPTIONS);
        if (launchOptions == null) {
            launchOptions = new Bundle();
        }
        pageIdentity = UUID.randomUUID().toString();
        launchOptions.putString("pageIdentity", pageIdentity);
        // The default is true when the option is absent.
        gestureBackEnabled = launchOptions.getBoolean("isGestureBack", true);

        // The layout must exist before the root view is used below, and initLayout receives the
        // options with pageIdentity already added.
        initLayout(launchOptions);
        // These two components always disable gesture back, whatever isGestureBack says.
        if (componentName.equals("DemandCreatePage") || componentName.equals("BidListPage")) {
            gestureBackEnabled = false;
        }
        reactInstanceManager = createReactInstanceManager();
        reactRootView.startReactApplication(reactInstanceManager, componentName, launchOptions);
    }

    /**
     * Default layout with a title bar; a non-empty title option sets its text, otherwise the
     * layout's own title stays.
     */
    protected void initLayout(Bundle launchOptions) {
        setContentView(R.layout.react_activity_layout);
        if (launchOptions != null) {
            String title = launchOptions.getString("title");
            if (!TextUtils.isEmpty(title)) {
                Titlebar titlebar = findViewById(R.id.title_bar);
                titlebar.setTitle(title);
            }
        }
        reactRootView = findViewById(R.id.react_root_view);
    }

    /**
     * The transition override comes after super.finish so it applies to this close; openType
     * values other than the two handled keep the default animation.
     */
    @Override
    public void finish() {
        super.finish();
        Intent intent = getIntent();
        String openType = intent.getStringExtra("openType");
        if (!TextUtils.isEmpty(openType)) {
            if ("animationBToT".equals(openType)) {
                overridePendingTransition(R.anim.no_animation, R.anim.top_to_bottom);
            } else if ("animationLToR".equals(openType)) {
                overridePendingTransition(R.anim.no_animation, R.anim.right_to_left);
            }
        }
    }

    /**
     * Each call creates a separate instance with its own JS context. It loads the bundle from
     * bundle/index.android.bundle under the app's files directory, with developer support off, and
     * starts in RESUMED state attached to this activity.
     */
    protected ReactInstanceManager createReactInstanceManager() {
        return ReactInstanceManager.builder()
                .setApplication(getApplication())
                .addPackage(new MainReactPackage())
                .addPackage(new ImagePickerPackage())
                .setUseDeveloperSupport(false)
                .addPackage(new SteelReactPackage())
                .addPackage(new AppVersionPackage())
                .addPackage(new LinearGradientPackage())
                .addPackage(new RNGestureHandlerPackage())
                .addPackage(new PhotoViewPackage())
                .addPackage(new RNViewShotPackage())
                .addPackage(new AsyncStoragePackage())
                .addPackage(new PickerViewPackage())
                .addPackage(new RCTImageCapInsetPackage())
                .addPackage(new RNCViewPagerPackage())
                .addPackage(new RNSyanImagePickerPackage())
                .addPackage(new RNCWebViewPackage())
                .setInitialLifecycleState(LifecycleState.RESUMED)
                .setCurrentActivity(this)
                .setJSBundleFile(getFilesDir().getAbsolutePath() + "/bundle/index.android.bundle")
                .setJSMainModulePath("index")
                .build();
    }

    /**
     * React calls this when JS does not consume a back press, which falls through to the
     * platform's default back handling.
     */
    @Override
    public void invokeDefaultOnBackPressed() {
        super.onBackPressed();
    }

    /**
     * Results go to React first so its modules see them; after that, only RESULT_OK is handled
     * here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        reactInstanceManager.onActivityResult(this, requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // A result for ReactNativeBridge.requestCode closes this page as well.
            if (requestCode == ReactNativeBridge.requestCode) {
                finish();
            } else if (requestCode == ReactNativeBridge.resultRequestCode) {
                if (data == null) {
                    return;
                }
                // An absent or unreadable contact still sends the event, but with an empty map.
                String[] contact = queryContact(data.getData());
                WritableMap params = Arguments.createMap();
                if (contact != null && contact.length >= 2) {
                    String name = contact[0];
                    String phoneNumber = contact[1];
                    if (!TextUtils.isEmpty(name)) {
                        params.putString("contactName", name);
                    }
                    if (!TextUtils.isEmpty(phoneNumber)) {
                        // Spaces are stripped, so "12 34 56" becomes "123456".
                        params.putString("contactTel", phoneNumber.replace(" ", ""));
                    }
                }
                NativeEventModule.sendEvent(reactInstanceManager.getCurrentReactContext(), "onContactResult", params);
            }

        }
    }

    /**
     * React gets the first chance at the back press and calls invokeDefaultOnBackPressed when JS
     * leaves it unhandled.
     */
    @Override
    public void onBackPressed() {
        handleQuoteSuccess();
        if (reactInstanceManager != null) {
            reactInstanceManager.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the receiver is registered below, so reactInstanceManager is set by the time
        // a broadcast is relayed.
        startReactApp();
        handleIntent(getIntent());
        // Lets local broadcasts with action "com.melbeza.chat.RN_EVENT" reach this page's React
        // context.
        eventReceiver = new PageEventReceiver(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(
                eventReceiver,
                new IntentFilter("com.melbeza.chat.RN_EVENT")
        );
    }

    /**
     * Teardown order: stop relaying broadcasts, unmount the component, then tell the manager its
     * host is gone and destroy it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (eventReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(eventReceiver);
            eventReceiver = null;
        }

        if (reactRootView != null) {
            reactRootView.unmountReactApplication();
            reactRootView = null;
        }

        if (reactInstanceManager != null) {
            reactInstanceManager.onHostDestroy(this);
            reactInstanceManager.destroy();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The menu key opens React's developer options dialog once the manager exists; other keys
        // take the default path.
        if (keyCode == KeyEvent.KEYCODE_MENU && reactInstanceManager != null) {
            reactInstanceManager.showDevOptionsDialog();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (reactInstanceManager != null) {
            reactInstanceManager.onHostPause(this);
        }

    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults) {
        // The listener is dropped once it reports the result handled; if it returns false, it
        // stays for a later result.
        if (permissionListener != null &&
                permissionListener.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            permissionListener = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (reactInstanceManager != null) {
            reactInstanceManager.onHostResume(this, this);

            // The event is skipped while no React context exists yet, so JS receives it only once
            // a context is running.
            if (reactInstanceManager.getCurrentReactContext() != null) {
                WritableMap map = Arguments.createMap();
                map.putString("pageIdentity", pageIdentity);
                NativeEventModule.sendEvent(reactInstanceManager.getCurrentReactContext(), "onResume", map);
            }
        }
    }

    @Override
    public void requestPermissions(
            String[] permissions,
            int requestCode,
            PermissionListener listener) {
        // Stores the listener for onRequestPermissionsResult before asking the system.
        permissionListener = listener;
        ActivityCompat.requestPermissions(this, permissions, requestCode);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Sends the title to the title_bar view instead of the window title.
        Titlebar titlebar = findViewById(R.id.title_bar);
        titlebar.setTitle(title);
    }

    @Override
    protected boolean canSwipe(MotionEvent event) {
        // Ignores the event and answers the swipe check with the flag set in startReactApp.
        return gestureBackEnabled;
    }

    /**
     * Returns null only when the contact query yields no cursor; otherwise it returns the display
     * name and the first phone number, where the number is null if the contact has none. Only the
     * first row of each cursor is read, and both cursors are closed.
     */
    private String[] queryContact(Uri contactData) {
        String[] result = new String[2];
        ContentResolver cr = getContentResolver();
        Cursor cursor = cr.query(contactData, null, null, null, null);

        if (cursor != null) {
            cursor.moveToFirst();

            // 取得联系人姓名
            result[0] = cursor.getString(
                    cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

            // 取得电话号码
            String ContactId = cursor.getString(cursor
                    .getColumnIndex(ContactsContract.Contacts._ID));
            Cursor phone = cr
                    .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?",
                            new String[]{ContactId},
                            null);
            if (phone != null) {
                if (phone.moveToFirst()) {
                    result[1] = phone.getString(phone.getColumnIndex(
                            ContactsContract.CommonDataKinds.Phone.NUMBER));
                }
                phone.close();
            }
            cursor.close();
        } else {
            return null;
        }
        return result;
    }

    private void handleIntent(Intent intent) {

    }

}
