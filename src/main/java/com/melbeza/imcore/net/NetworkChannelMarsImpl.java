/*
 * Implements NetworkChannel on the Tencent Mars long link. sendMessage stores each NetMessage
 * under its request id and starts a Mars task. Mars then calls req2Buf to fetch the body and
 * onTaskEnd to finish the task, which removes the entry and reports failures. Response, push and
 * login buffers are parsed with NetMessage.readMessage and passed to the Callback. Between connect
 * and disconnect, connectivity broadcasts and foreground changes are forwarded to Mars through
 * BaseEvent.
 */
package com.melbeza.imcore.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.tencent.mars.BaseEvent;
import com.tencent.mars.Mars;
import com.tencent.mars.app.AppLogic;
import com.tencent.mars.sdt.SdtLogic;
import com.tencent.mars.stn.StnLogic;
import com.tencent.mars.xlog.Log;
import com.tencent.mars.xlog.Xlog;
import com.melbeza.steel.libutils.utils.ActivityStack;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;

public class NetworkChannelMarsImpl implements NetworkChannel, ActivityStack.ForegroundListener {

    private static final boolean LOG_DEBUG = false;

    private static final boolean ENABLE_XLOG = false;

    private static final String LOG_TAG = "NCMarsImpl";

    private static final int CLIENT_VERSION = 200;
    private Callback callback;

    private Context context;

    private ConnectivityReceiver connectionReceiver;

    /**
     * Makes registration idempotent, so repeated connect or disconnect calls never register or
     * unregister the receiver and foreground listener twice.
     */
    private boolean hasRegisterListenerForMars;

    /**
     * Used by sendMessage, disconnect, req2Buf and onTaskEnd, and always locked on itself, since
     * Mars callbacks can run apart from the sending caller.
     */
    private final SparseArray<NetMessage> taskIdToNetMessage = new SparseArray<>();


    public NetworkChannelMarsImpl(Context context) {
        this.context = context;

        AppLogic.setCallBack(new AppLogicCallback());
        StnLogic.setCallBack(new StnLogicCallback());
        SdtLogic.setCallBack(new SdtLoginCallback());
        Mars.init(context.getApplicationContext(), new Handler(Looper.getMainLooper()));
        Mars.onCreate(true);
    }

    @Override
    public void connect() {
        registerListenerForMars();
        // Pushes the current foreground state right away, so Mars does not wait for the next
        // foreground or background transition to learn it.
        BaseEvent.onForeground(ActivityStack.getInstance().isForeground());
        StnLogic.makesureLongLinkConnected();
    }

    /**
     * Unlike disconnect, this also detaches the Mars callbacks and destroys Mars. Only the
     * constructor sets them up again, so the instance should not be reused afterwards.
     */
    public void destroy() {
        unregisterListenerForMars();
        AppLogic.setCallBack(null);
        StnLogic.setCallBack(null);
        SdtLogic.setCallBack(null);
        Mars.onDestroy();
    }

    @Override
    public void disconnect() {
        unregisterListenerForMars();
        StnLogic.setLoginKey(null);
        StnLogic.reset();   // 停止发送消息
        // Dropping pending entries makes later req2Buf and onTaskEnd calls for old tasks find
        // nothing. req2Buf then returns false, and onTaskEnd returns without calling
        // onMessageSendFail.
        synchronized (taskIdToNetMessage) {
            taskIdToNetMessage.clear();
        }
    }

    @Override
    public void onBackground() {
        BaseEvent.onForeground(false);
    }

    @Override
    public void onForeground() {
        BaseEvent.onForeground(true);
    }

    @Override
    public void sendMessage(NetMessage userContext) {
        // The message type is used as the command id. The task id is replaced with the request id,
        // so Mars callbacks can find the message through taskIdToNetMessage.
        StnLogic.Task task = new StnLogic.Task(2, userContext.getType(), "", null);
        task.taskID = userContext.getRequestId();
        task.userContext = userContext;
        // The entry is stored before startTask, so req2Buf can find it when Mars asks for the
        // body. A duplicate request id overwrites the earlier entry.
        synchronized (taskIdToNetMessage) {
            taskIdToNetMessage.put(task.taskID, userContext);
        }
        StnLogic.startTask(task);
    }

    @Override
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void setLoginKey(String loginKey) {
        StnLogic.setLoginKey(loginKey);
    }

    @Override
    public void setServerAddress(String host, int port) {
        // Mars takes a list of ports; only the single given port is used.
        int[] ports = new int[]{port};
        StnLogic.setLonglinkSvrAddr(host, ports);
    }

    @Override
    public void onDestroy() {

    }

    private void initXLog() {
        System.loadLibrary("stlport_shared");
        System.loadLibrary("marsxlog");

        final String SDCARD = Environment.getExternalStorageDirectory().getAbsolutePath();
        final String logPath = SDCARD + "/im-chat/log";

        final String cachePath = SDCARD + "/im-chat/cache";

        Xlog.appenderOpen(1, 0, cachePath, logPath, "ImChat");
        Xlog.setConsoleLogOpen(true);
        Log.setLogImp(new Xlog());
    }

    private void registerBroadcastListener() {
        connectionReceiver = new ConnectivityReceiver(context);
        connectionReceiver.init();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(connectionReceiver, filter);
    }

    /**
     * The receiver and foreground listener are registered together, and this flag guards both.
     */
    private void registerListenerForMars() {
        if (hasRegisterListenerForMars) {
            return;
        }
        hasRegisterListenerForMars = true;
        registerBroadcastListener();
        ActivityStack.getInstance().addForegroundListener(this);
    }

    private void unregisterListenerForMars() {
        if (!hasRegisterListenerForMars) {
            return;
        }
        hasRegisterListenerForMars = false;
        ActivityStack.getInstance().removeForegroundListener(this);

        // reset clears the remembered network, but init on the next registration creates a new
        // receiver anyway.
        context.unregisterReceiver(connectionReceiver);
        connectionReceiver.reset();
    }

    /**
     * Remembers the last connected network and calls BaseEvent.onNetworkChange only on real
     * transitions: connecting, disconnecting, or switching type, subtype or extra info.
     */
    private static class ConnectivityReceiver extends BroadcastReceiver {
        private final ConnectivityManager connectivityManager;
        private final Context context;
        private NetworkInfo connectedNetworkInfo;

        public ConnectivityReceiver(Context context) {
            this.context = context;
            connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        }

        private boolean isEquals(String p1, String p2) {
            // A null on either side counts as equal, so extra info that appears or disappears is
            // not treated as a change. Example: isEquals(null, "x") is true.
            return (p1 == p2) || (p1 == null || p2 == null) || p1.equals(p2);
        }

        /**
         * Both arguments must be non-null, and onReceive only calls this with a remembered network
         * and a connected one.
         */
        private boolean isNetworkChange(NetworkInfo p1, NetworkInfo p2) {
            return p1.getType() != p2.getType() || // 网络类型发生变化
                    p1.getSubtype() != p2.getSubtype() // 网络子类型发生变化, 如: wifi -> 3G上网
                    || !isEquals(p1.getExtraInfo(), p2.getExtraInfo()); // wap网络接入点发生变化
        }

        /**
         * Seeds the baseline at registration, so a first broadcast showing the same connected
         * network does not report a change.
         */
        void init() {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                connectedNetworkInfo = networkInfo;
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            boolean hasConnected;
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            hasConnected = info != null && info.getState() == NetworkInfo.State.CONNECTED;
            // Example: going from Wi-Fi to mobile changes the type and reports once. Losing the
            // connection reports once and clears the baseline, so later disconnected broadcasts
            // report nothing.
            if (hasConnected) {
                if (connectedNetworkInfo == null) {
                    BaseEvent.onNetworkChange();
                } else if (isNetworkChange(connectedNetworkInfo, info)) {
                    BaseEvent.onNetworkChange();
                }

                connectedNetworkInfo = info;
            } else {
                if (connectedNetworkInfo != null) {
                    connectedNetworkInfo = null;
                    BaseEvent.onNetworkChange();
                }
            }
        }

        void reset() {
            connectedNetworkInfo = null;
        }
    }

    /**
     * Only the file path gives a real value; the account info, client version and device type are
     * returned as null or 0.
     */
    private class AppLogicCallback implements AppLogic.ICallBack {

        @Override
        public AppLogic.AccountInfo getAccountInfo() {
            return null;
        }

        @Override
        public int getClientVersion() {
            return 0;
        }

        @Override
        public AppLogic.DeviceInfo getDeviceType() {
            return null;
        }

        @Override
        public String getAppFilePath() {
            return context.getFilesDir().getAbsolutePath();
        }
    }

    private class StnLogicCallback implements StnLogic.ICallBack {

        @Override
        public int buf2Resp(int taskId, Object userContext, byte[] buffer, int[] error, int errType) {
            ByteArrayInputStream byteArrayInputStream =
                    new ByteArrayInputStream(buffer);
            DataInputStream dataInputStream =
                    new DataInputStream(byteArrayInputStream);
            try {
                NetMessage netMessage = NetMessage.readMessage(dataInputStream);
                callback.onResponseMessage(netMessage);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return 0;
        }

        @Override
        public String[] onNewDns(String host) {
            return null;
        }

        @Override
        public void onPush(int cmdId, byte[] buffer) {
            ByteArrayInputStream byteArrayInputStream =
                    new ByteArrayInputStream(buffer);
            DataInputStream dataInputStream =
                    new DataInputStream(byteArrayInputStream);
            try {
                NetMessage netMessage = NetMessage.readMessage(dataInputStream);
                callback.onPushMessage(netMessage);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        @Override
        public boolean req2Buf(int taskId, Object userContext, ByteArrayOutputStream reqBuffer, int[] error, int errType) {
            NetMessage requestMessage;
            synchronized (taskIdToNetMessage) {
                requestMessage = taskIdToNetMessage.get(taskId);
                if (requestMessage == null) {
                    return false;
                }
            }
            try {
                if (requestMessage.getBodyLength() > 0) {
                    reqBuffer.write(requestMessage.getBody());
                }
                return true;
            } catch (IOException e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        public int loginResp(byte[] buffer) {
            // The status stays 0 both on acceptance and on a parse failure; only an explicit
            // rejection from onLoginResponse turns it into -1.
            int status = 0;
            ByteArrayInputStream byteArrayInputStream =
                    new ByteArrayInputStream(buffer);
            DataInputStream dataInputStream =
                    new DataInputStream(byteArrayInputStream);
            try {
                NetMessage netMessage = NetMessage.readMessage(dataInputStream);
                if (!callback.onLoginResponse(netMessage)) {
                    status = -1;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return status;
        }

        @Override
        public String[] requestNetCheckShortLinkHosts() {
            return new String[0];
        }

        @Override
        public void requestDoSync() {
        }

        @Override
        public boolean makesureAuthed() {
            return true;
        }

        @Override
        public boolean isLogoned() {
            return false;
        }

        @Override
        public void trafficData(int send, int recv) {

        }

        @Override
        public void reportConnectInfo(int status, int longlinkstatus) {
            // Only statuses 4, 3 and 2 are forwarded, as connected, connecting and disconnected;
            // every other value is ignored.
            switch (longlinkstatus) {
                case 4:
                    callback.onConnected();
                    break;
                case 3:
                    callback.onConnecting();
                    break;
                case 2:
                    callback.onDisconnect();
                    break;
                default:
            }
        }

        @Override
        public int onTaskEnd(int taskId, Object userContext, int errType, int errCode) {
            NetMessage requestMessage;
            // The lookup and removal happen under one lock, so a task is handled only once. An
            // unknown id, whether already ended or cleared by disconnect, returns 0 without any
            // callback.
            synchronized (taskIdToNetMessage) {
                requestMessage = taskIdToNetMessage.get(taskId);
                if (requestMessage != null) {
                    taskIdToNetMessage.remove(taskId);
                } else {
                    return 0;
                }
            }
            // A nonzero errType means the task failed. The failure is reported only when a
            // callback has been set.
            if (errType != 0
                    && callback != null) {
                callback.onMessageSendFail(requestMessage);
            }
            return 0;
        }

        @Override
        public void reportTaskProfile(String taskProfile) {
        }

        @Override
        public boolean onLongLinkIdentifyResp(byte[] noopRequestBuffer, byte[] noopResponseBuffer) {
            return false;
        }

        @Override
        public int getLongLinkIdentifyCheckBuffer(ByteArrayOutputStream identifyReqBuffer, ByteArrayOutputStream hashCodeBuffer, int[] reqRespCmdId) {
            // Asks Mars never to run an identify check on the long link, so onLongLinkIdentifyResp
            // is not relied on.
            return StnLogic.ECHECK_NEVER;
        }

        private String errCodeString(int errCode) {
            switch (errCode) {
                case -502:
                    return "READWRITETIMEOUT";
                case -501:
                    return "PKGPKGTIMEOUT";
                case -503:
                    return "TASKTIMEOUT";
                case -500:
                    return "FIRSTPKGTIMEOUT";
                case -10089:
                    return "SOCKETREADONCE";
                case -10088:
                    return "SOCKETWRITENWITHNONBLOCK";
                case -10087:
                    return "SOCKETMAKESOCKETPREPARED";
                case -10086:
                    return "SOCKETNETWORKCHANGE";
                case -10092:
                    return "SOCKETSENDERR";
                case -10091:
                    return "SOCKETRECVERR";
                case -10090:
                    return "SOCKETSHUTDOWN";
                case -10194:
                    return "HTTPSPLITHTTPHEADANDBODY";
                case -10504:
                    return "NETMSGXPHANDLEBUFFERERR";
                case -10195:
                    return "HTTPPARSESTATUSLINE";
                case -10606:
                    return "DNSMAKESOCKETPREPARED";
            }
            return null;
        }

        private String errTypeString(int errType) {
            switch (errType) {
                case 0:
                    return "ectOK";
                case 1:
                    return "ectFalse";
                case 3:
                    return "ectDns";
                case 4:
                    return "ectSocket";
                case 5:
                    return "ectHttp";
                case 6:
                    return "ectNetMsgXP";
                case 2:
                    return "ectDial";
                case 7:
                    return "ectEnDecode";
                case 8:
                    return "ectServer";
                case 9:
                    return "ectLocal";
                default:
            }
            return null;
        }
    }

    /**
     * Signal-detection results are received and ignored.
     */
    private class SdtLoginCallback implements SdtLogic.ICallBack {
        @Override
        public void reportSignalDetectResults(String s) {

        }
    }
}
