package backend;

import static org.junit.Assert.assertTrue;

import com.google.gson.GsonBuilder;
import com.melbeza.imcore.conversation.YWMessageChannel;
import com.melbeza.imcore.lib.model.message.Message;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/** A member on a raw socket of the IM server: frames of short type, int request id, int body length, body. */
public final class Peer {
    public final Socket socket;
    final DataInputStream in;
    final DataOutputStream out;
    int requestId = 1;

    public Peer(String loginKey) throws IOException {
        String[] address = System.getProperty("steel.im.address").split(":");
        socket = new Socket(address[0], Integer.parseInt(address[1]));
        socket.setSoTimeout(10000);
        in = new DataInputStream(socket.getInputStream());
        out = new DataOutputStream(socket.getOutputStream());
        send(3, "{\"loginKey\":\"" + loginKey + "\"}");
        String answer = read();
        assertTrue(answer, answer.startsWith("4 1 ") && answer.contains("code:200"));
    }

    public void sendText(String from, String to, String text) throws IOException {
        sendText(from, to, "10001:10002", text);
    }

    public void sendText(String from, String to, String conversationId, String text) throws IOException {
        send(from, to, conversationId, (Message) YWMessageChannel.createTextMessage(text));
    }

    public void send(String from, String to, String conversationId, Message message) throws IOException {
        message.setFrom(from);
        message.setTo(to);
        message.setConversationId(conversationId);
        send(9, new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(message));
    }

    public void send(int type, String json) throws IOException {
        byte[] body = ("WAG 1.0\ncontent-length:" + json.getBytes(StandardCharsets.UTF_8).length + "\n\n" + json)
                .getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(frame);
        d.writeShort(type);
        d.writeInt(requestId++);
        d.writeInt(body.length);
        d.write(body);
        out.write(frame.toByteArray());
        out.flush();
    }

    /** The next message pushed to this member (type 11), skipping read notices. */
    public String readPush() throws IOException {
        String packet;
        do {
            packet = read();
        } while (!packet.startsWith("11 "));
        return packet;
    }

    public String read() throws IOException {
        short type = in.readShort();
        int id = in.readInt();
        byte[] body = new byte[in.readInt()];
        in.readFully(body);
        return type + " " + id + " " + new String(body, StandardCharsets.UTF_8);
    }
}
