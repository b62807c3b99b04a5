/*
 * Singleton that tracks whether the app is flagged active and whether the screen is on, fed by
 * ScreenReceiver for screen-off, screen-on and user-present broadcasts. markInactive and
 * markActive toggle the active flag only on a real change, and each sends a broadcast through
 * SystemUtils. markActive also reports the time since startTime to UMADplus. setActiveState and
 * setForeground only flip the flag, with no broadcast or tracking. The first getInstance call
 * builds the instance from the application context and registers the receiver.
 */
package com.melbeza.steel.libutils.utils;

import android.app.Activity;

import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;

import com.umeng.analytics.dplus.UMADplus;

import java.util.HashMap;

public class ActivityHelper {
    /**
     * A reused event payload; trackForegroundTime clears it before each fill, so values from one
     * event never carry into the next.
     */
    private HashMap<String, Object> extras = new HashMap<String, Object>(2);

    private static ActivityHelper instance;

    /**
     * Elapsed realtime at which the app returned to the foreground.
     */
    private long startTime;

    private long accumulatedTime;

    private static final long MIN_VALID_TIME = 1452740129000L;

    private static final long MAX_VALID_TIME = 4102416000000L;

    private static final long THREE_HOURS_MS = 1L * 3 * 60 * 60 * 1000;

    /**
     * Starts true; ScreenReceiver reads and compares this field directly.
     */
    boolean active = true;

    /**
     * Set directly by ScreenReceiver as screen and unlock broadcasts arrive.
     */
    boolean screenOn = true;

    /**
     * Static, so it outlives any one instance; it is created on first registration and reused
     * afterwards.
     */
    private static BroadcastReceiver screenReceiver;

    private NotificationManager notificationManager;

    KeyguardManager keyguardManager;

    Context appContext;

    private ActivityHelper(Context context) {
        // Keeps the application context, not the caller's activity, so the singleton does not hold
        // an activity alive.
        this.appContext = context.getApplicationContext();
        this.keyguardManager =
                (KeyguardManager) this.appContext.getSystemService(
                        Context.KEYGUARD_SERVICE);
        this.notificationManager =
                (NotificationManager) this.appContext.getSystemService(
                        Context.NOTIFICATION_SERVICE);

        registerScreenReceiver();
    }

    private void registerScreenReceiver() {
        if (screenReceiver == null) {
            screenReceiver = new ScreenReceiver(this);
        }

        IntentFilter intentFilter = new IntentFilter();

        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);

        // Registration is on the application context, so it lasts as long as the process rather
        // than any one activity.
        appContext.registerReceiver(screenReceiver, intentFilter);
    }

    private void trackForegroundTime() {
        this.extras.clear();
        AccountHelper helper = AccountHelper.getInstance(appContext);
        AccountHelper.Account account = helper.getAccount();
        // Nothing is sent unless a start time was recorded and an account is present. For example,
        // a startTime of 50,000 and an elapsedRealtime of 170,000 give a foreground_time of
        // 120,000 ms.
        if (getStartTime() > 0 && account != null) {
            // Get foreground time.
            long currentTime = SystemClock.elapsedRealtime() - getStartTime();
            // Drops a zero or negative difference; elapsedRealtime keeps counting through deep
            // sleep and resets only at reboot.
            if (currentTime > 0) {
                this.extras.put("foreground_time", currentTime);
                this.extras.put("phone_number", account.getPhone());
                this.extras.put("memberId", account.getMemberId());

                UMADplus.track(appContext, "foreground_time", this.extras);
            }
        }
    }

    public long getStartTime() {
        return startTime;
    }

    public boolean isScreenOn() {
        return screenOn;
    }

    public boolean isActive() {
        return active;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getAccumulatedTime() {
        return accumulatedTime;
    }

    public void setAccumulatedTime(long accumulatedTime) {
        this.accumulatedTime = accumulatedTime;
    }

    public void markInactive() {
        // The early return makes repeated calls no-ops, so the start time is not pushed forward
        // while already inactive.
        if (!active) {
            return;
        }

        active = false;
        // Records the elapsed realtime that trackForegroundTime later subtracts from.
        setStartTime(SystemClock.elapsedRealtime());

        Intent intent = new Intent(AppConstants.backToForegroundAction);
        SystemUtils.sendBroadcastToSteel(appContext, intent);
    }

    public static ActivityHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ActivityHelper(context);
        }
        return instance;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void markActive() {
        // The early return avoids duplicate tracking events and broadcasts when already active.
        if (active) {
            return;
        }

        active = true;
        // Reads the start time stored by the last markInactive, so the reported span runs from
        // that call to now.
        trackForegroundTime();

        Intent intent = new Intent(AppConstants.backToBackgroundAction);
        SystemUtils.sendBroadcastToSteel(appContext, intent);
    }

    /**
     * paused true sets active false, and false sets it true. Unlike markActive and markInactive,
     * this sends no broadcast, tracks nothing and leaves startTime alone.
     */
    public static void setActiveState(Context context,boolean paused){
        ActivityHelper helper = ActivityHelper.getInstance(context);

        if(paused) {
            if(helper.isActive()) {
                helper.setActive(false);
            }
        }else {
            if(!helper.isActive()) {
                helper.setActive(true);
            }
        }
    }

    public boolean isForeground() {
        return isActive();
    }

    public static void setForeground(Context context, boolean foreground) {
        // Inverted because setActiveState takes a paused flag: foreground true becomes paused
        // false, which sets active true.
        setActiveState(context, !foreground);
    }

    /** 页面创建时确保已初始化（注册亮屏、解锁广播） */
    public static void onActivityCreated(Activity activity) {
        getInstance(activity);
    }
}
