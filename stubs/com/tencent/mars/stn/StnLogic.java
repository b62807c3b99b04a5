// Stand-in for Tencent Mars (com.tencent.mars), a native long-link networking library not served
// by Maven Central: the task queue of the long link. A task's body comes from ICallBack.req2Buf
// and goes out as a frame (cmdID, taskID, body) over the socket LongLink; the frame that comes
// back with the task's id goes to buf2Resp and then onTaskEnd, frames the server pushes go to
// onPush, the login answer to loginResp and the link's state to reportConnectInfo. Callbacks run
// on one worker thread, as Mars runs them off the main thread. A task sent while the link is down
// ends at once with a local error (and the link is dialled); one left unanswered ends after its
// timeout (totalTimeout, else 60 s), and every running task ends when the link drops.
package com.tencent.mars.stn;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class StnLogic {

    /** Error types passed to onTaskEnd. */
    public static final int ectOK = 0;
    public static final int ectFalse = 1;
    public static final int ectDial = 2;
    public static final int ectSocket = 4;
    public static final int ectEnDecode = 7;
    public static final int ectLocal = 9;

    private static final int TASK_TIMEOUT = -503;
    private static final int NETWORK_CHANGE = -10086;
    private static final int DEFAULT_TIMEOUT_MILLIS = 60000;

    /** Long-link identify check modes (getLongLinkIdentifyCheckBuffer). */
    public static final int ECHECK_NOW = 0;
    public static final int ECHECK_NEXT = 1;
    public static final int ECHECK_NEVER = 2;

    /** Long-link states passed to reportConnectInfo. */
    public static final int NETWORK_UNAVAILABLE = 0;
    public static final int SERVER_FAILED = 2;
    public static final int CONNECTING = 3;
    public static final int CONNECTED = 4;

    public static final int SHORT = 1;
    public static final int LONG = 2;
    public static final int BOTH = 3;

    public static class Task {
        public int taskID;
        public int cmdID;
        public int channelSelect;
        public String cgi;
        public ArrayList<String> shortLinkHostList;
        public boolean sendOnly;
        public boolean needAuthed;
        public int retryCount = -1;
        public int totalTimeout;
        public Object userContext;
        public String reportArg;

        public Task() {
        }

        public Task(int channelSelect, int cmdId, String cgi, ArrayList<String> shortLinkHostList) {
            this.channelSelect = channelSelect;
            this.cmdID = cmdId;
            this.cgi = cgi;
            this.shortLinkHostList = shortLinkHostList;
        }
    }

    public interface ICallBack {
        boolean makesureAuthed();

        String[] onNewDns(String host);

        void onPush(int cmdid, byte[] data);

        boolean req2Buf(int taskID, Object userContext, ByteArrayOutputStream reqBuffer, int[] errCode, int channelSelect);

        int buf2Resp(int taskID, Object userContext, byte[] respBuffer, int[] errCode, int channelSelect);

        int onTaskEnd(int taskID, Object userContext, int errType, int errCode);

        void trafficData(int send, int recv);

        void reportConnectInfo(int status, int longlinkstatus);

        int getLongLinkIdentifyCheckBuffer(ByteArrayOutputStream identifyReqBuf, ByteArrayOutputStream hashCodeBuffer, int[] reqRespCmdID);

        boolean onLongLinkIdentifyResp(byte[] buffer, byte[] hashCodeBuffer);

        void requestDoSync();

        String[] requestNetCheckShortLinkHosts();

        boolean isLogoned();

        void reportTaskProfile(String taskString);

        int loginResp(byte[] buffer);
    }

    private static volatile ICallBack callBack;
    private static final LongLink longLink = new LongLink();
    private static volatile String host;
    private static volatile int[] ports;
    private static volatile String loginKey;
    private static final Map<Integer, Task> RUNNING = new ConcurrentHashMap<>();
    private static final ScheduledExecutorService WORKER = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "mars-stn");
            t.setDaemon(true);
            return t;
        }
    });

    public static void setCallBack(ICallBack callback) {
        callBack = callback;
    }

    public static void setLonglinkSvrAddr(String svrHost, int[] svrPorts) {
        host = svrHost;
        ports = svrPorts;
    }

    /** The key the link logs in with; null logs out. */
    public static void setLoginKey(String key) {
        loginKey = key;
    }

    /** Dials the long link unless it is up or being dialled; without an address or a key there is nothing to dial. */
    public static void makesureLongLinkConnected() {
        if (host != null && ports != null && loginKey != null && !longLink.isConnected()) {
            longLink.connect(host, ports, loginKey);
        }
    }

    public static void startTask(final Task task) {
        RUNNING.put(task.taskID, task);
        post(new Runnable() {
            @Override
            public void run() {
                ICallBack cb = callBack;
                if (cb == null) {
                    RUNNING.remove(task.taskID);
                    return;
                }
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                int[] errCode = new int[1];
                if (!cb.req2Buf(task.taskID, task.userContext, body, errCode, task.channelSelect)) {
                    end(task.taskID, ectLocal, errCode[0]);
                    return;
                }
                if (!longLink.isConnected()) {
                    makesureLongLinkConnected();
                    end(task.taskID, ectLocal, -1);
                } else if (!longLink.send(task.cmdID, task.taskID, body.toByteArray())) {
                    end(task.taskID, ectSocket, -1);
                } else if (task.sendOnly) {
                    end(task.taskID, ectOK, 0);
                } else {
                    WORKER.schedule(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (RUNNING.get(task.taskID) == task) {
                                    end(task.taskID, ectLocal, TASK_TIMEOUT);
                                }
                            } catch (RuntimeException e) {
                                e.printStackTrace();
                            }
                        }
                    }, task.totalTimeout > 0 ? task.totalTimeout : DEFAULT_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
                }
            }
        });
    }

    /** Runs a job on the worker thread; a callback that throws is printed and the worker goes on. */
    private static void post(final Runnable job) {
        WORKER.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    job.run();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private static void end(int taskId, int errType, int errCode) {
        Task task = RUNNING.remove(taskId);
        ICallBack cb = callBack;
        if (task != null && cb != null) {
            cb.onTaskEnd(taskId, task.userContext, errType, errCode);
        }
    }

    /** Forgets every task (without ending them) and drops the link. */
    public static void reset() {
        RUNNING.clear();
        longLink.disconnect();
    }

    /** A link that is up is dropped and dialled anew, its tasks failing; one waiting to dial again dials now. */
    public static void onNetworkChange() {
        if (longLink.isConnected()) {
            longLink.disconnect();
            post(new Runnable() {
                @Override
                public void run() {
                    for (Integer taskId : RUNNING.keySet()) {
                        end(taskId, ectSocket, NETWORK_CHANGE);
                    }
                }
            });
            makesureLongLinkConnected();
        } else {
            longLink.wake();
        }
    }

    /** From the link: a frame the server sent; request id 0 is a push, another the answer to that task. */
    static void onFrame(final int cmdId, final int requestId, final byte[] frame) {
        post(new Runnable() {
            @Override
            public void run() {
                ICallBack cb = callBack;
                if (cb == null) {
                    return;
                }
                if (requestId == 0) {
                    cb.onPush(cmdId, frame);
                    return;
                }
                Task task = RUNNING.get(requestId);
                if (task == null) {
                    return;
                }
                int[] errCode = new int[1];
                int result = cb.buf2Resp(requestId, task.userContext, frame, errCode, task.channelSelect);
                end(requestId, result == 0 ? ectOK : ectEnDecode, errCode[0]);
            }
        });
    }

    /** From the link: the answer to the login packet; returns the callback's status (0: logged in). */
    static int onLoginResponse(final byte[] frame) {
        try {
            return WORKER.submit(new Callable<Integer>() {
                @Override
                public Integer call() {
                    ICallBack cb = callBack;
                    return cb == null ? -1 : cb.loginResp(frame);
                }
            }).get();
        } catch (ExecutionException e) {
            e.getCause().printStackTrace();
            return -1;
        } catch (InterruptedException e) {
            return -1;
        }
    }

    /** From the link: its state (CONNECTING, CONNECTED, SERVER_FAILED); running tasks end when it is down. */
    static void onStatus(final int longLinkStatus) {
        post(new Runnable() {
            @Override
            public void run() {
                ICallBack cb = callBack;
                if (cb != null) {
                    cb.reportConnectInfo(longLinkStatus == CONNECTED ? 0 : -1, longLinkStatus);
                }
                if (longLinkStatus != CONNECTED && longLinkStatus != CONNECTING) {
                    for (Integer taskId : RUNNING.keySet()) {
                        end(taskId, ectDial, -1);
                    }
                }
            }
        });
    }
}
