/*
 * Tracks the device's current data network type and signal strength and pushes each change to
 * listeners grouped by an integer class id. registerNetBroadCastReceiver looks up the system
 * services, starts phone signal-strength callbacks, registers a broadcast receiver, computes the
 * starting type and announces it. After that, the receiver recomputes the type with
 * searchActiveDataNetworkType on each connectivity broadcast and notifies only when it differs
 * from the stored mCommuType. Listener lists live in a concurrent map, and every notification
 * walks all lists of all class ids. unRegisterNetBroadCastReceiver undoes the receiver and the
 * phone listener.
 */
package com.melbeza.imcore.channel.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import com.melbeza.imcore.IMSysUtil;
import com.melbeza.imcore.channel.constant.WXType.CommuType;
import com.melbeza.imcore.channel.constant.WXType.WXSysEventType;
import com.melbeza.steel.libutils.utils.LogUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class DataNetworkManager {

    private static final String TAG = "DataNetworkManager";

    /**
     * Created eagerly at class load; getInstance hands out this one instance, so all callers share
     * the same type, strength and listener map.
     */
    private static DataNetworkManager sDataNetworkManager = new DataNetworkManager();


    /**
     * 获取基站信息
     */
    @SuppressWarnings("deprecation")
    private String getBaseStationInfo() {
        String ret = null;
        int mcc = 0;
        int mnc = 0;
        int location = 0;
        int cell = 0;
        TelephonyManager mTelephonyManager = null;
        // Any failure here, such as a missing service or an operator string shorter than three
        // digits, is swallowed and leaves mcc and mnc at 0.
        try {
            mTelephonyManager = (TelephonyManager) IMSysUtil.sAppContext
                    .getSystemService(Context.TELEPHONY_SERVICE);
            String operator = mTelephonyManager.getNetworkOperator();

            // The operator string is split after its third character, for example "12345" gives
            // mcc 123 and mnc 45.
            mcc = Integer.parseInt(operator.substring(0, 3));
            mnc = Integer.parseInt(operator.substring(3));
        } catch (Throwable e) {
        }

        try {
            // When mnc is 2 the cell location is read as a CDMA location, otherwise as a GSM one;
            // a wrong cast or a null manager or location throws and leaves location and cell at 0.
            if (mnc == 2) {
                CdmaCellLocation mCellLocation = (CdmaCellLocation) mTelephonyManager
                        .getCellLocation();
                location = mCellLocation.getNetworkId();
                cell = mCellLocation.getBaseStationId();
            } else {
                GsmCellLocation mCellLocation = (GsmCellLocation) mTelephonyManager
                        .getCellLocation();
                location = mCellLocation.getLac();
                cell = mCellLocation.getCid();
            }
        } catch (Throwable e) {
        }

        // Result has the form mcc:mnc:location:cell, so when every lookup fails it is "0:0:0:0".
        StringBuffer stringBuffer = new StringBuffer();

        stringBuffer.append(mcc).append(":");

        stringBuffer.append(mnc).append(":");

        stringBuffer.append(location).append(":");

        stringBuffer.append(cell);

        ret = stringBuffer.toString();

        return ret;
    }

    public static DataNetworkManager getInstance() {
        return sDataNetworkManager;
    }

    /**
     * Starts as commu_null and keeps that value until registration or a connectivity broadcast
     * computes the real type.
     */
    private CommuType mCommuType = CommuType.commu_null;
    /**
     * Keyed by class id; each value is a CopyOnWriteArrayList, so notification loops can run while
     * listeners are added or removed.
     */
    private Map<Integer, List<ISysListener>> mListeners = new ConcurrentHashMap<Integer, List<ISysListener>>();
    /**
     * 获得当前SSID
     */
    private String getSSID() {
        try {
            WifiManager wifiManager = (WifiManager) IMSysUtil.sAppContext
                    .getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifiManager.getConnectionInfo();
            return info.getSSID();
        } catch (Throwable e) {
            // Any failure, including a null service or connection info, yields this fixed
            // placeholder instead of null.
            return "emptyssid";
        }
    }

    private WifiManager mWifiManager;

    private int getWifiStrength() {
        // mWifiManager is only set during registration, so before that, or when no connection info
        // is available, the result is 0.
        if (mWifiManager != null) {
            try {
                WifiInfo info = mWifiManager.getConnectionInfo();

                if (info != null) {
                    return info.getRssi();
                }
            } catch (Exception e) {
            }
        }

        return 0;
    }

    private TelephonyManager mTelManager;
    private int mCommuStrength;

    private void notifyDataNetworkStrengthChanged() {
        // Sends the last stored signal strength as the value of a net_strength event to every
        // listener under every class id.
        Iterator<List<ISysListener>> it = mListeners.values().iterator();
        while (it.hasNext()) {
            List<ISysListener> cur = it.next();
            for (ISysListener l : cur) {
                l.onWXSysListener(WXSysEventType.net_strength.getValue(),
                                  mCommuStrength);
            }
        }
    }
    /**
     * 通知监听者网络改变了
     */
    private void notifyDataNetworkTypeChanged() {

        LogUtils.debug(TAG, "before call notifyDataNetworkTypeChanged()");

        // Each listener receives the integer value of the current mCommuType as a net_state event.
        Iterator<List<ISysListener>> it = mListeners.values().iterator();
        while (it.hasNext()) {
            List<ISysListener> cur = it.next();
            for (ISysListener l : cur) {
                l.onWXSysListener(WXSysEventType.net_state.getValue(),
                                  mCommuType.getValue());
            }
        }

        LogUtils.debug(TAG, "after call notifyDataNetworkTypeChanged()");
    }

    /**
     * 添加网络状态变化监听器
     */
    public void addDataNetworkListener(ISysListener l, int classid) {
        // The new listener is told the current type at once, before it is stored, so it does not
        // wait for the next change.
        l.onWXSysListener(WXSysEventType.net_state.getValue(),
                          mCommuType.getValue());
        List<ISysListener> cur;
        // Locking makes get-or-create atomic, so two callers with the same class id cannot each
        // put a fresh list and lose one of them.
        synchronized (mListeners) {
            cur = mListeners.get(classid);
            if (cur == null) {
                cur = new CopyOnWriteArrayList<ISysListener>();
                mListeners.put(classid, cur);
            }
        }

        // The same listener is stored only once per class id; adding it again still triggers the
        // immediate callback above.
        if (!cur.contains(l)) {
            cur.add(l);
        }
    }

    /**
     * 获取当前网络状态 应该有网络改变的监听器提供公共的网络类型
     *
     * @return 当前网络类型
     */
    public CommuType getDataNetworkType() {
        return mCommuType;
    }

    /**
     * 获得是否在线
     */
    public int getTcmsStatus() {

        return mTcmsOnline;

    }

    private int mTcmsOnline = 0;
    /**
     * 位置信息
     */
    private String mLocationInfo = "";

    /**
     * 是否已经注册
     */
    private Boolean mIfRegistered = false;

    private ConnectivityManager mConnectionManager;

    private PhoneStateListener strengthListener = new PhoneStateListener() {
        @Override
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            super.onSignalStrengthsChanged(signalStrength);
            if (signalStrength != null) {
                // Keeps the GSM signal strength value; on a null argument the previous value
                // stays.
                mCommuStrength = signalStrength.getGsmSignalStrength();
            }

            // Notifies even when the argument was null, repeating the previously stored strength.
            notifyDataNetworkStrengthChanged();
        }
        ;
    };

    private class DataNetworkListener extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only connectivity broadcasts change state; any other action the filter lets through
            // falls past both branches.
            if (intent == null) {
                return;
            } else if (ConnectivityManager.CONNECTIVITY_ACTION
                       .equals(intent.getAction())) {
                CommuType type = searchActiveDataNetworkType();
                // Listeners hear only real changes; a broadcast that yields the same type is
                // dropped.
                if (mCommuType != type) {
                    mCommuType = type;
                    notifyDataNetworkTypeChanged();
                }
            }
        }
    }

    private DataNetworkListener mDataNetworkListener = new DataNetworkListener();

    /**
     * Synchronized and guarded by mIfRegistered so repeated calls register once; a null context
     * only logs and leaves the flag false so a later call can try again.
     */
    public synchronized void registerNetBroadCastReceiver(Context context) {
        if (!mIfRegistered) {
            if (context == null) {
                LogUtils.error(TAG, "获取不到Application.");
                return;
            }

            // Tracks whether registerReceiver succeeded so the catch block only unregisters a
            // receiver that was actually registered.
            boolean receiverRegistered = false;
            try {
                mConnectionManager = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);

                mWifiManager = (WifiManager) context
                        .getSystemService(Context.WIFI_SERVICE);

                mTelManager = (TelephonyManager) context
                        .getSystemService(Context.TELEPHONY_SERVICE);

                // The phone signal listener is started only when the telephony service exists;
                // Wi-Fi-only devices skip it.
                if(mTelManager != null) {
                    mTelManager.listen(strengthListener,
                            PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
                }

                IntentFilter filter = new IntentFilter(
                    ConnectivityManager.CONNECTIVITY_ACTION);
                filter.addAction(WifiManager.RSSI_CHANGED_ACTION);
                context.registerReceiver(mDataNetworkListener, filter);
                receiverRegistered = true;

                // A commu_null result is checked once more before announcing, giving the active
                // network a second chance to be reported.
                mCommuType = searchActiveDataNetworkType();

                if (mCommuType.equals(CommuType.commu_null)) {
                    mCommuType = searchActiveDataNetworkType(); // 多重验证
                }
                notifyDataNetworkTypeChanged();
                // Set last, so an exception in any earlier step leaves the manager unregistered
                // and a later call retries from the start.
                mIfRegistered = true;
            } catch (Exception e) {
                LogUtils.printException(TAG, e.getMessage(), e);
                // Undoes a registration made before the failure, because the flag stays false and
                // a retry would otherwise register the receiver twice.
                if (receiverRegistered) {
                    try {
                        context.unregisterReceiver(mDataNetworkListener);
                    } catch (Exception ignored) {
                    }
                }
            }
        }
    }

    /**
     * Drops every listener of this class id at once; the single-listener overload below keeps the
     * list.
     */
    void removeDataNetworkListener(int classId) {
        mListeners.remove(classId);
    }
    /**
     * 获得当前的网络类型
     */
    public CommuType searchActiveDataNetworkType() {
        // commu_unknown stays as the result for a connected network that is neither Wi-Fi nor
        // mobile.
        CommuType type = CommuType.commu_unknown;
        // Before registration the manager is fetched lazily from the application context and
        // cached for later calls.
        if (null == this.mConnectionManager) {
            this.mConnectionManager = (ConnectivityManager) IMSysUtil.sAppContext
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
        }

        if (this.mConnectionManager != null) {
            NetworkInfo info = null;
            try {
                info = this.mConnectionManager.getActiveNetworkInfo();
                // A connecting or connected network gives commu_unknown for now, refined below by
                // its type; any other state, or no info, gives commu_null.
                if ((info != null)
                        && ((info.getState() == NetworkInfo.State.CONNECTING) || (info
                                .getState() == NetworkInfo.State.CONNECTED))) {
                    type = CommuType.commu_unknown;
                } else {
                    type = CommuType.commu_null;
                }
            } catch (Exception exception) {
                LogUtils.printException("WxException",
                                     exception.getMessage(), exception);
            }
            // API 23 及以上 活动网络信息为空时 通过当前活动的网络获取网络信息
            if (info == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // On API 23 and above a null active-network info is retried through
                // getActiveNetwork; info found this way is classified by type, while any other
                // type keeps commu_null.
                Network activityNetwork = this.mConnectionManager
                        .getActiveNetwork();
                if (activityNetwork != null) {
                    info = this.mConnectionManager
                            .getNetworkInfo(activityNetwork);
                }
            }

            if (info != null) {
                int i = info.getType();
                if (i == ConnectivityManager.TYPE_WIFI) {
                    type = CommuType.commu_wifi;

                } else if (i == ConnectivityManager.TYPE_MOBILE) {
                    // For mobile networks the extra info is compared in lower case, so "CMWAP"
                    // matches "cmwap" and gives commu_wap; empty, null or any unlisted value gives
                    // commu_net.
                    String dataAccess = info.getExtraInfo();
                    if ((dataAccess == null) || ("".equals(dataAccess))) {
                        type = CommuType.commu_net;
                    } else {
                        dataAccess = dataAccess.toLowerCase(Locale.getDefault());
                        if (dataAccess.equals("cmwap")) {
                            type = CommuType.commu_wap;
                        } else if (dataAccess.equals("uniwap")) {
                            type = CommuType.commu_wap;
                        } else if (dataAccess.equals("ctwap")) {
                            type = CommuType.commu_wap;
                        } else if (dataAccess.equals("3gwap")) {
                            type = CommuType.commu_wap;
                        } else if (dataAccess.equals("#777")) {
                            type = CommuType.commu_net;
                        } else {
                            type = CommuType.commu_net;
                        }
                    }
                }
            }
        } else {
            // Without a connectivity service the device is reported as having no network.
            type = CommuType.commu_null;
        }
        return type;
    }

    public void unRegisterNetBroadCastReceiver(Context context) {
        // The receiver is removed only if registration completed, so calling this without a prior
        // registration does not throw from unregisterReceiver.
        if (mIfRegistered) {
            context.unregisterReceiver(mDataNetworkListener);
            mIfRegistered = false;
        }
        // The signal listener is stopped whenever a telephony manager was obtained, even if
        // registration later failed.
        if (mTelManager != null){
            mTelManager.listen(strengthListener, PhoneStateListener.LISTEN_NONE);
        }
    }

    public void removeDataNetworkListener(int nClsID, ISysListener l) {
        // Removes one listener; its class id keeps its list even if the list becomes empty.
        List<ISysListener> listeners = mListeners.get(nClsID);
        if (listeners != null) {
            listeners.remove(l);
        }
    }

}
