/*
 * Application entry point that sets up SDKs in onCreate, with most setup limited to the main
 * process. There it initializes storage, the account SDK and IMAccount, registers the IM listeners
 * and logs in with the stored account. Every process gets analytics, networking, stats handling,
 * the cloud channel and a low-priority startup task. It also turns incoming message JSON into
 * notifications unless the sender is the current user, and records location fixes as analytics
 * super properties.
 */
package com.melbeza.steel.im;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.umeng.analytics.dplus.UMADplus;
import com.melbeza.imcore.IMAccount;
import com.melbeza.imcore.ImCoreInitHelper;
import com.melbeza.imcore.lib.model.message.Message;
import com.melbeza.imcore.lib.presenter.contact.ContactManager;
import com.melbeza.steel.base.cache.MemoryCacheManager;
import com.melbeza.steel.cache.SteelFactoryCache;
import com.melbeza.steel.im.chat.Utils.TipUtils;
import com.melbeza.steel.im.label.notification.NotificationHelper;
import com.melbeza.steel.im.label.notification.NotificationSettings;
import com.melbeza.steel.im.tracking.SdkInitializer;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.im.tracking.UserDataStore;
import com.melbeza.steel.im.utils.Smileyutils;
import com.melbeza.steel.libutils.MelbezaBaseApplication;
import com.melbeza.steel.libutils.c.TaskExecutor;
import com.melbeza.steel.libutils.c.ThreadTypes;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.net.ApiUrls;
import com.melbeza.steel.libutils.net.NetManager;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.ActivityStack;
import com.melbeza.steel.libutils.utils.DatabaseHelper;
import com.melbeza.steel.libutils.utils.GsonUtils;
import com.melbeza.steel.libutils.utils.PermissionHelper;
import com.melbeza.steel.libutils.utils.StatsReporter;
import com.melbeza.steel.libutils.utils.SystemUtils;
import com.melbeza.steel.react.bundle.BundleUpdater;

public class ImApplication extends MelbezaBaseApplication implements AMapLocationListener {
    private static final String TAG = "ImApplication";

    private class AppLifecycleListener implements ActivityStack.ForegroundListener {
        @Override
        public void onForeground() {
        }

        @Override
        public void onBackground() {
        }

        @Override
        public void onDestroy() {
        }
    }

    Handler handler = new Handler();

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed in attachBaseContext so classes in secondary dex files can be
        // loaded before onCreate runs.
        androidx.multidex.MultiDex.install(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        initSdks();
    }

    private void initSdks() {
        // The permission map must contain this key; otherwise intValue() on a null entry throws.
        PermissionHelper.registerGrantedCallback(PermissionHelper.PERMISSION_FLAGS.get("android.permission.ACCESS_COARSE_LOCATION").intValue(), new ImApplicationCallback(this));
        SdkInitializer.initUmeng(this);
        // init netManager
        NetManager.init(this);
        // Stats reporting runs only when the environment string is "official"; every other
        // environment disables it.
        if (ApiUrls.env.equals("official")) {
            StatsReporter.init(this);
        } else {
            StatsReporter.setDisabled(true);
        }
        UmengTracker.trackMessageSwitch(this);

        ImCoreInitHelper.initCloudChannel(this);
        // Everything in this block runs only in the main process.
        if (SystemUtils.isMainProcess(this)) {
            SdkInitializer.initBaiduAction(this);
            // 初始化第三方网络请求 初始化云平台
            ImCoreInitHelper.initThirdCloud(this);
            SdkInitializer.initShare(this);
            // init datastore
            DatabaseHelper.init(this);
            // init imagecache
            SdkInitializer.initImageCache(this);
            ActivityStack activityStack = ActivityStack.getInstance();
            activityStack.init(this);
            activityStack.addForegroundListener(new AppLifecycleListener());

            // 先初始化数据存储
            UserDataStore.initialize(this);
            // 初始化 account sdk
            SdkInitializer.initAccountSdk(this);
            // 初始化IMAccount
            IMAccount.init(this);
            initImAndListeners();
            // 大表情
            Smileyutils.SmileyManager smileyMgr = Smileyutils.SmileyManager.getInstance();
            smileyMgr.preload();
            NotificationSettings.init(this);
            // 启动时重置 tips_close_manually 标记
            PreferenceStore.getInstance(this).putBoolean("tips_close_manually", false);

            SdkInitializer.initSecurity(this);

            SteelFactoryCache.getInstance(this).fetchFactories();

            // 初始化 bundlejs更新
            BundleUpdater.updateBundle(this);
        }

        final TaskExecutor taskExecutor = TaskExecutor.getInstance();
        // Runs in every process, off the main thread, on the LOW_IO pool.
        taskExecutor.executeWithType(new ImApplicationStartTask(this), ThreadTypes.PoolType.LOW_IO);
    }

    /**
     * Listeners are registered before login so that events from the new connection reach them.
     */
    private void initImAndListeners() {
        registerImListeners();
        loginWithAccount(this);
    }

    private void registerImListeners() {
        IMAccount.getInstance().setConnectionErrorListener(new ImConnectionErrorListener(this));

        // message types handled by ImMessageListener
        short[] types = {11, 13};
        // Only these two message types are routed to ImMessageListener.
        IMAccount.getInstance().getMessageDispatcher().registerListener(types, new ImMessageListener(this));

        ContactManager contactManager = IMAccount.getInstance().getContactManager();
        contactManager.registerRelationShipChangeListener(new ContactRelationListener(this, contactManager));
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        double latitude = aMapLocation.getLatitude();
        double longitude = aMapLocation.getLongitude();
        StringBuilder sb = new StringBuilder();
        // The value is stored as "longitude,latitude", for example "121.47,31.23".
        sb.append(longitude);
        sb.append(",");
        sb.append(latitude);
        UmengTracker.registerSuperProperty("maplocation", (Object) sb.toString());
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        try {
            // Caches are trimmed only while the app is in the background, and any exception is
            // swallowed so this callback cannot crash the process.
            if (!ActivityStack.getInstance().isForeground()) {
                MemoryCacheManager.getInstance().trimMemory();
            }
        } catch (Exception e) {
            // do nothing
        }
    }


    private static void loginWithAccount(Context context) {
        AccountHelper accountHelper = AccountHelper.getInstance(context);
        // Does nothing when no one is logged in; the IM login is started with a null callback, so
        // its result isn't observed here.
        if (accountHelper.isLoggedIn()) {
            IMAccount.getInstance().login(accountHelper.getUserId(), accountHelper.getLoginKey(), null);
            // 埋点：设置UMeng用户用户手机号码和用户id
            UMADplus.registerSuperProperty(context, "phone_number", accountHelper.getAccount().getPhone());
            UMADplus.registerSuperProperty(context, "memberId", accountHelper.getUserId());
        }
    }

    void handleIncomingMessage(String msgString) {
        try {
            String myId = AccountHelper.getInstance(this).getUserId();
            Message msg = GsonUtils.getPlainGson().fromJson(msgString, Message.class);
            // A notification and tip are shown only when the sender is non-empty and differs from
            // the current user id after both are trimmed; malformed JSON is printed and dropped.
            if (msg != null && !TextUtils.isEmpty(msg.getFrom()) && !msg.getFrom().trim().equals(myId.trim())) {
                NotificationHelper.notifyMessage(msg);
                TipUtils.showNewMessageTip(msg);
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }
}
