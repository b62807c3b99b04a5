/*
 * Represents one framed IM message and reads and writes it as a big-endian header followed by a
 * body. The header holds a 2-byte type, a 4-byte request id and a 4-byte body length. The public
 * constructor stamps each outgoing message with the next id from a counter shared across all
 * instances. Incoming frames are rebuilt through the private constructor so that the id received
 * on the wire is kept.
 */
package com.melbeza.imcore.net;

import androidx.annotation.NonNull;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

public class NetMessage {

    private static final boolean LOG_DEBUG = false;

    private static final String LOG_TAG = "NetMessage";

    private final short type;

    /**
     * Shared by all instances and incremented atomically, so concurrent senders get distinct ids;
     * the first message gets 11.
     */
    private static AtomicInteger requestIdSequence = new AtomicInteger(10);

    private final int requestId;

    private final int bodyLength;

    private final byte[] body;

    /**
     * The caller must keep bodyLength consistent with body, because writeMessage and req2Buf test
     * bodyLength and then emit the whole array.
     */
    public NetMessage(short type, int bodyLength, byte[] body) {
        this(type, requestIdSequence.incrementAndGet(), bodyLength, body);
    }

    private NetMessage(short type, int requestId, int bodyLength, byte[] body) {
        this.type = type;
        this.requestId = requestId;
        this.bodyLength = bodyLength;
        this.body = body;
    }

    @NonNull
    static NetMessage readMessage(DataInputStream dataInputStream) throws IOException {
        short type = dataInputStream.readShort();
        int requestId = dataInputStream.readInt();
        int bodyLength = dataInputStream.readInt();
        byte[] body = null;
        // When the length is zero or negative, no bytes are read and body stays null, so getBody
        // can return null.
        if (bodyLength > 0) {
            body = readBody(dataInputStream, bodyLength);
        }
        NetMessage netMessage= new NetMessage(type, requestId, bodyLength, body);
        return netMessage;
    }

    private static byte[] readBody(DataInputStream dataInputStream, int length) throws IOException {
        byte[] buffer = new byte[8192];
        // The initial capacity is capped at 8192, so a huge declared length does not preallocate
        // memory before any data arrives.
        ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(length, buffer.length));
        int remaining = length;
        while (remaining > 0) {
            // read may return fewer bytes than asked, so the loop continues until the length is
            // met. Example: a length of 10000 takes one read of up to 8192 bytes, then reads for
            // the remaining 1808.
            int n = dataInputStream.read(buffer, 0, Math.min(buffer.length, remaining));
            if (n < 0) {
                throw new EOFException();
            }
            out.write(buffer, 0, n);
            remaining -= n;
        }
        return out.toByteArray();
    }

    static void writeMessage(NetMessage message, DataOutputStream dataOutputStream) throws IOException {
        dataOutputStream.writeShort(message.type);
        dataOutputStream.writeInt(message.requestId);
        dataOutputStream.writeInt(message.bodyLength);
        // The same rule as readMessage: no body bytes follow a zero length.
        if (message.bodyLength > 0) {
            dataOutputStream.write(message.body);
        }
    }

    public byte[] getBody() {
        return body;
    }

    public int getBodyLength() {
        return bodyLength;
    }

    public int getRequestId() {
        return requestId;
    }

    public short getType() {
        return type;
    }

    @Override
    public String toString() {
        return "NetMessage{" +
                "type:" + type +
                ", requestId:" + requestId +
                ", bodyLength:" + bodyLength +
                '}';
    }
}
