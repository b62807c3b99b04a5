/*
 * Application lifecycle hook that keeps an ActivityStack current. It records each created activity
 * until that activity is destroyed, marks the last resumed one as foreground, and counts started
 * activities so foreground listeners hear when the app as a whole enters the foreground or
 * background. Listeners are looped over a copy of the list, so a listener may add or remove
 * listeners while it is being called.
 */
package com.melbeza.steel.libutils.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;

class ActivityLifecycleDispatcher implements Application.ActivityLifecycleCallbacks {
    final ActivityStack monitor;

    ActivityLifecycleDispatcher(ActivityStack monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // 当activity被创建时，将被添加到“活动（即未被销毁）”的activity列表中
        monitor.activities.add(activity);
    }
    /**
     * Every listener gets onDestroy for each destroyed activity, not only the last one, and gets
     * it before that activity leaves the list.
     */
    @Override
    public void onActivityDestroyed(Activity activity) {
        // 遍历前台监听器
        for (ActivityStack.ForegroundListener listener : new ArrayList<ActivityStack.ForegroundListener>(monitor.foregroundListeners)) {
            listener.onDestroy();
        }

        // 当activity被销毁时，将被从“活动（即未被销毁）”的activity列表中删除
        monitor.activities.remove(activity);
    }
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
    @Override
    public void onActivityPaused(Activity activity) {
    }
    @Override
    public void onActivityResumed(final Activity activity) {
        // 将该activity设置成“当前、在最前台”的activity
        monitor.setForegroundActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // startedCount counts activities that are started but not yet stopped, and only the change
        // from 0 to 1 fires onForeground. Example: A starts (1, fires), B starts (2), A stops (1,
        // silent).
        monitor.startedCount++;
        if (monitor.startedCount == 1) {
            // 从后台到前台时，通知监听器
            for (ActivityStack.ForegroundListener listener : new ArrayList<ActivityStack.ForegroundListener>(monitor.foregroundListeners)) {
                listener.onForeground();
            }
        }
    }
    @Override
    public void onActivityStopped(Activity activity) {
        // Only the drop to 0 fires onBackground, that is, when no started activity remains.
        monitor.startedCount--;
        if (monitor.startedCount == 0) {
            // 从前台到后台时，通知监听器
            for (ActivityStack.ForegroundListener listener : new ArrayList<ActivityStack.ForegroundListener>(monitor.foregroundListeners)) {
                listener.onBackground();
            }
        }
    }
}
