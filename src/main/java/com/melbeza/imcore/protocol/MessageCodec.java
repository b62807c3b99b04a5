/*
 * Frames outgoing text as a packet and splits incoming packets back into status and body, with
 * JSON conversion through one shared Gson instance. encode writes a protocol line, a
 * content-length header holding the body's UTF-8 byte count, a blank line, then the body. decode
 * reads a NetMessage's bytes back into a PacketMessage carrying the message type, the integer from
 * the second line and the text after the first empty line.
 */
package com.melbeza.imcore.protocol;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import com.melbeza.imcore.net.NetMessage;
import com.melbeza.steel.libutils.utils.GsonUtils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;

/**
 * 消息编码、解码
 */
public class MessageCodec {

    private static Gson gson = GsonUtils.getPlainGson();

    public static String encode(String body) {
        StringBuilder builder = new StringBuilder();
        int contentLength = 0;
        try {
            // Counts bytes, not chars: "héllo" is 5 chars but 6 UTF-8 bytes, so the header says 6.
            // If the charset lookup fails, the length stays 0.
            contentLength = body.getBytes("UTF-8").length;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        builder.append(String.format("WAG 1.0\ncontent-length:%d\n\n", contentLength));
        builder.append(body);

        return builder.toString();
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    @NonNull
    private static String getHeaderValue(String header) {
        // Without a ':' indexOf gives -1, so the whole string is returned; the value is not
        // trimmed, so "content-length: 12" yields " 12" and parseInt throws.
        int start = header.indexOf(':');
        return header.substring(start + 1);
    }

    private static String readString(Reader reader) throws IOException {
        StringBuilder builder = new StringBuilder();
        char[] buffer = new char[256];

        while (true) {
            // Reads in 256-char chunks until end of stream, so the result is everything left in
            // the reader.
            int n = reader.read(buffer);
            if (n == -1) {
                break;
            }
            builder.append(buffer, 0, n);
        }

        return builder.toString();
    }

    private MessageCodec() {

    }

    public static String toJson(Object src) {
        return gson.toJson(src);
    }

    static PacketMessage decode(NetMessage netMessage) {
        PacketMessage packetMessage;
        if (netMessage.getBodyLength() > 0) {
            byte[] bytes = netMessage.getBody();
            packetMessage = decode(netMessage.getType(), bytes, 0, bytes.length);
        } else {
            // An empty body still yields a packet, with -1 in place of the header number and a
            // null body.
            packetMessage = new PacketMessage(netMessage.getType(), -1, null);
        }

        return packetMessage;
    }

    static PacketMessage decode(short type, byte[] body, int off, int len) {
        try {
            Reader reader = new InputStreamReader(new ByteArrayInputStream(body, off, len), "utf-8");
            BufferedReader bufferedReader = new BufferedReader(reader);
            // protocol line
            bufferedReader.readLine();
            String headerLine = bufferedReader.readLine();
            // Only IOException is caught, so a missing second line or a non-numeric value throws
            // to the caller.
            int contentLength = Integer.parseInt(getHeaderValue(headerLine));
            // The line after the header is discarded unread; the loop below then skips lines until
            // the first empty one.
            bufferedReader.readLine();
            String bodyLine;
            while ((bodyLine = bufferedReader.readLine()) != null) {
                if (bodyLine.length() == 0) {
                    // Everything after the first empty line, newlines included, becomes the body.
                    // If no empty line appears, the loop ends and null is returned.
                    String bodyString = readString(bufferedReader);
                    return new PacketMessage(type, contentLength, bodyString);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }
}
