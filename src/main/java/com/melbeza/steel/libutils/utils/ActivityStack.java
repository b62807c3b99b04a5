/*
 * Process-wide registry of activities and foreground state, hooked into the Application through an
 * ActivityLifecycleDispatcher built around this instance. init registers that dispatcher only
 * once. The activity list and started count are package-private fields that this class only reads,
 * so their contents depend on whatever updates them. The listener methods reject null and skip
 * duplicates.
 */
package com.melbeza.steel.libutils.utils;

import android.app.Activity;
import android.app.Application;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ActivityStack {

    /**
     * Created eagerly, so getInstance needs no locking.
     */
    private static final ActivityStack INSTANCE = new ActivityStack();

    ArrayList<Activity> activities = new ArrayList<>();
    private boolean initialized;
    /**
     * isForeground treats any count of 1 or more as foreground and 0 as background.
     */
    int startedCount = 0;

    ArrayList<ForegroundListener> foregroundListeners = new ArrayList<>();

    /**
     * Held weakly, so the registry never keeps the top activity from being collected;
     * getTopActivity can return null after that happens.
     */
    private WeakReference<Activity> currentActivity;

    private Application.ActivityLifecycleCallbacks lifecycleCallbacks = new ActivityLifecycleDispatcher(this);

    private ActivityStack() { }

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public Activity getTopActivity() {
        if (currentActivity != null) {
            return currentActivity.get();
        }
        return null;
    }

    public interface ForegroundListener {

        void onForeground();

        void onBackground();

        void onDestroy();
    }

    public boolean isForeground() {
        return startedCount > 0;
    }

    void setForegroundActivity(Activity activity) {
        this.currentActivity = new WeakReference<Activity>(activity);
    }

    public void init(Application application) {
        // The guard keeps the callbacks from being registered twice, which would deliver every
        // lifecycle event twice.
        if (initialized) {
            return;
        }
        this.initialized = true;
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    public boolean removeForegroundListener(ForegroundListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("listener is null");
        }
        return foregroundListeners.remove(listener);
    }

    public List<Activity> getActivities() {
        // Returns a copy, so callers can iterate or change it without touching the live list.
        return new ArrayList<>(activities);
    }

    public boolean addForegroundListener(ForegroundListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("listener is null");
        }
        // contains compares with equals, so adding the same listener a second time returns false.
        if (!foregroundListeners.contains(listener)) {
            foregroundListeners.add(listener);
            return true;
        }
        return false;
    }

    /**
     * 除了调用它的页面之外还有未销毁的页面。调用方在自己的 onCreate 里调用，那时它已经在列表中，
     * 所以只算它以外的页面
     */
    public boolean isAppRunning() {
        // With only the caller in the list the size is 1, so this returns false.
        return activities.size() > 1;
    }

    public boolean addListener(ForegroundListener listener) {
        return addForegroundListener(listener);
    }

    public boolean removeListener(ForegroundListener listener) {
        return removeForegroundListener(listener);
    }
}
