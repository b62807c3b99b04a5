// Stand-in for Tencent Mars (com.tencent.mars), a native long-link networking library not served
// by Maven Central: the socket long link under StnLogic. It connects to the address set with
// setLonglinkSvrAddr (the first port that answers), logs in with the key set with setLoginKey
// (packet 3, answered by packet 4, which goes to ICallBack.loginResp), then carries frames
// (short type, int request id, int body length, body) both ways: a frame with the request id of a
// running task is that task's response, one with request id 0 is a push. A link that drops is
// dialled again after a pause that grows from 1 s to 30 s; a refused login stays down until the
// app asks for the link again.
package com.tencent.mars.stn;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

final class LongLink {

    private static final short LOGIN_REQUEST = 3;
    private static final short LOGIN_RESPONSE = 4;
    private static final int LOGIN_REQUEST_ID = 1;
    private static final int CONNECT_TIMEOUT = 10000;
    private static final long FIRST_PAUSE = 1000;
    private static final long LONGEST_PAUSE = 30000;

    private final Object lock = new Object();
    /** Raised by every connect and disconnect; a dial thread of an older generation stays silent. */
    private int generation;
    private Thread dialer;
    private Socket socket;
    private DataOutputStream out;
    private boolean connected;

    /** Starts dialling unless a dial thread of this generation is running already. */
    void connect(final String host, final int[] ports, final String loginKey) {
        synchronized (lock) {
            if (dialer != null) {
                return;
            }
            final int gen = ++generation;
            dialer = new Thread(new Runnable() {
                @Override
                public void run() {
                    dial(gen, host, ports, loginKey);
                }
            }, "mars-longlink");
            dialer.setDaemon(true);
            dialer.start();
        }
    }

    boolean isConnected() {
        synchronized (lock) {
            return connected;
        }
    }

    /** Writes one request frame; false when the link is down or the write failed. */
    boolean send(int cmdId, int taskId, byte[] body) {
        DataOutputStream o;
        synchronized (lock) {
            o = connected ? out : null;
        }
        if (o == null) {
            return false;
        }
        try {
            synchronized (o) {
                writeFrame(o, cmdId, taskId, body);
            }
            return true;
        } catch (IOException e) {
            // the dial thread's read then fails too and dials again
            Socket s;
            synchronized (lock) {
                s = out == o ? socket : null;
            }
            close(s);
            return false;
        }
    }

    /** Drops the link and stops dialling, without reporting a state. */
    void disconnect() {
        Socket s;
        synchronized (lock) {
            generation++;
            dialer = null;
            connected = false;
            s = socket;
            socket = null;
            out = null;
            lock.notifyAll();
        }
        close(s);
    }

    /** Ends a pause between dials at once (the network changed). */
    void wake() {
        synchronized (lock) {
            lock.notifyAll();
        }
    }

    private boolean current(int gen) {
        synchronized (lock) {
            return gen == generation;
        }
    }

    private void dial(int gen, String host, int[] ports, String loginKey) {
        long pause = FIRST_PAUSE;
        while (current(gen)) {
            StnLogic.onStatus(StnLogic.CONNECTING);
            Socket s = null;
            try {
                s = open(host, ports);
                DataInputStream in = new DataInputStream(s.getInputStream());
                DataOutputStream o = new DataOutputStream(s.getOutputStream());
                synchronized (lock) {
                    if (gen != generation) {
                        close(s);
                        return;
                    }
                    socket = s;
                }
                byte[] login = ("{\"loginKey\":" + quote(loginKey) + "}").getBytes(StandardCharsets.UTF_8);
                byte[] body = ("WAG 1.0\ncontent-length:" + login.length + "\n\n").getBytes(StandardCharsets.UTF_8);
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                buf.write(body);
                buf.write(login);
                writeFrame(o, LOGIN_REQUEST, LOGIN_REQUEST_ID, buf.toByteArray());
                byte[] frame = readFrame(in);
                if (typeOf(frame) != LOGIN_RESPONSE) {
                    throw new IOException("no login response");
                }
                int status = StnLogic.onLoginResponse(frame);
                synchronized (lock) {
                    if (gen != generation) {
                        close(s);
                        return;
                    }
                    if (status != 0) {
                        // refused: the link stays down until makesureLongLinkConnected is called again
                        dialer = null;
                        generation++;
                        socket = null;
                    } else {
                        connected = true;
                        out = o;
                    }
                }
                if (status != 0) {
                    close(s);
                    StnLogic.onStatus(StnLogic.SERVER_FAILED);
                    return;
                }
                pause = FIRST_PAUSE;
                StnLogic.onStatus(StnLogic.CONNECTED);
                while (true) {
                    frame = readFrame(in);
                    if (!current(gen)) {
                        return;
                    }
                    StnLogic.onFrame(typeOf(frame), requestIdOf(frame), frame);
                }
            } catch (IOException e) {
                close(s);
                synchronized (lock) {
                    if (gen != generation) {
                        return;
                    }
                    connected = false;
                    socket = null;
                    out = null;
                }
                StnLogic.onStatus(StnLogic.SERVER_FAILED);
                synchronized (lock) {
                    try {
                        if (gen == generation) {
                            lock.wait(pause);
                        }
                    } catch (InterruptedException interrupted) {
                        return;
                    }
                }
                pause = Math.min(pause * 2, LONGEST_PAUSE);
            }
        }
    }

    private static Socket open(String host, int[] ports) throws IOException {
        IOException last = new IOException("no port");
        for (int port : ports) {
            Socket s = new Socket();
            try {
                s.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT);
                s.setTcpNoDelay(true);
                s.setKeepAlive(true);
                return s;
            } catch (IOException e) {
                close(s);
                last = e;
            }
        }
        throw last;
    }

    private static void writeFrame(DataOutputStream o, int cmdId, int taskId, byte[] body) throws IOException {
        ByteArrayOutputStream frame = new ByteArrayOutputStream(10 + body.length);
        DataOutputStream d = new DataOutputStream(frame);
        d.writeShort(cmdId);
        d.writeInt(taskId);
        d.writeInt(body.length);
        d.write(body);
        o.write(frame.toByteArray());
        o.flush();
    }

    /** One whole frame, header included, as the callbacks take it. */
    private static byte[] readFrame(DataInputStream in) throws IOException {
        byte[] header = new byte[10];
        in.readFully(header);
        int length = ((header[6] & 0xff) << 24) | ((header[7] & 0xff) << 16) | ((header[8] & 0xff) << 8) | (header[9] & 0xff);
        if (length < 0) {
            length = 0;
        }
        byte[] frame = new byte[10 + length];
        System.arraycopy(header, 0, frame, 0, 10);
        in.readFully(frame, 10, length);
        return frame;
    }

    private static int typeOf(byte[] frame) {
        return (short) (((frame[0] & 0xff) << 8) | (frame[1] & 0xff));
    }

    private static int requestIdOf(byte[] frame) {
        return ((frame[2] & 0xff) << 24) | ((frame[3] & 0xff) << 16) | ((frame[4] & 0xff) << 8) | (frame[5] & 0xff);
    }

    private static String quote(String s) {
        if (s == null) {
            return "null";
        }
        StringBuilder b = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') {
                b.append('\\');
            }
            b.append(c);
        }
        return b.append('"').toString();
    }

    private static void close(Socket s) {
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }
}
