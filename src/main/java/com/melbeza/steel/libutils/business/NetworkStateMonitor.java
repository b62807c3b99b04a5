/*
 * Registers a broadcast receiver for three actions: return to foreground, move to background and
 * connectivity change. It is registered only between onServiceCreate and onServiceDestroy. On a
 * qualifying background broadcast it submits every Runnable queued through the static
 * addPendingTask to TaskExecutor's LOW_IO pool. On a connectivity change it re-broadcasts the
 * current network type. The intent hooks do nothing and accept nothing.
 */
package com.melbeza.steel.libutils.business;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.melbeza.steel.libutils.c.TaskExecutor;
import com.melbeza.steel.libutils.c.ThreadTypes;
import com.melbeza.steel.libutils.net.NetworkUtils;
import com.melbeza.steel.libutils.utils.ActivityHelper;
import com.melbeza.steel.libutils.utils.AppConstants;

import java.util.ArrayList;

/**
 * According to the App's foreground/background status
 * to execute some pending transactions
 * */

public class NetworkStateMonitor implements ServiceListener {

    public static final String ACTION_STATE_MONITOR = "com.melbeza.statemonitor_action";
    /**
     * Static, so it is shared by every instance. It is never cleared, so each qualifying
     * background broadcast submits all tasks added so far again.
     */
    private static ArrayList<Runnable> pendingTasks = new ArrayList<Runnable>(3);

    private Context context;

    private StateReceiver receiver;

    public NetworkStateMonitor(Context context) {
        this.context = context;
    }

    private class StateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (AppConstants.backToForegroundAction.equals(action)) {
                ActivityHelper.getInstance(NetworkStateMonitor.this.context).isForeground();
                // Sets the result data for an ordered broadcast, which later receivers can read.
                // The filter priority of 999 runs this receiver early in that order.
                setResultData("pushservice");
            } else if (AppConstants.backToBackgroundAction.equals(action)) {
                boolean appInForeground = ActivityHelper.getInstance(NetworkStateMonitor.this.context).isForeground();
                boolean fromOtherProc = intent.getBooleanExtra("forground_from_other_proc", false);
                // The condition reduces to fromOtherProc XOR appInForeground. Tasks run when the
                // broadcast is local with the app in the foreground, or from another process with
                // the app in the background. When both flags are true or both are false, nothing
                // happens.
                if ((!fromOtherProc || !appInForeground) && (!fromOtherProc && appInForeground || fromOtherProc && !appInForeground)) {
                    runPendingTasks();
                    ActivityHelper.setForeground(NetworkStateMonitor.this.context, false);
                }
            } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                NetworkUtils.init(context);
                Enum networkType = NetworkUtils.getNetworkType(context);
                // A null network type fails at toString inside this try, and the empty catch then
                // skips the status broadcast.
                try {
                    Intent intentConn = new Intent(AppConstants.connectStatusAction);
                    intentConn.putExtra(AppConstants.connectStatusKey, networkType.toString());
                    NetworkStateMonitor.this.context.sendBroadcast(intentConn);
                } catch (Exception e) {
                }
            }
        }
    }

    private void runPendingTasks() {
        // Iterates over an array snapshot, so the loop walks a fixed set of tasks. Each task is
        // wrapped at priority 5 by executeWithType.
        Object[] objs = pendingTasks.toArray();
        for (Object o : objs) {
            Runnable r = (Runnable) o;
            TaskExecutor.getInstance().executeWithType(r, ThreadTypes.PoolType.LOW_IO);
        }
    }

    private void registerReceiver() {
        // Repeated calls are no-ops. unregisterReceiver resets the field, so a later
        // onServiceCreate registers again.
        if (receiver == null) {
            receiver = new StateReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(AppConstants.backToForegroundAction);
            filter.addAction(AppConstants.backToBackgroundAction);
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            filter.setPriority(999);
            context.registerReceiver(receiver, filter);
        }
    }

    private void unregisterReceiver() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    @Override
    public void handleIntent(Intent intent, int startId) {

    }

    @Override
    public boolean accepts(Intent intent, int startId) {
        return false;
    }

    public static void addPendingTask(Runnable runnable) {
        pendingTasks.add(runnable);
    }

    @Override
    public void onServiceCreate() {
        registerReceiver();
    }

    @Override
    public void onServiceDestroy() {
        unregisterReceiver();
    }
}
