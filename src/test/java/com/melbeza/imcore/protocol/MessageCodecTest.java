package com.melbeza.imcore.protocol;

import static org.junit.Assert.assertEquals;

import com.melbeza.imcore.IMAccount;
import com.melbeza.imcore.MessageListener;
import com.melbeza.imcore.net.NetMessage;
import com.melbeza.steel.libutils.MelbezaBaseApplication;
import com.melbeza.steel.libutils.net.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;

/** IM packets: a pushed frame is decoded and handed to the listeners registered for its type. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MelbezaBaseApplication.class)
public class MessageCodecTest {

    @Test
    public void pushedPacketIsDecodedAndDispatchedToListenersOfItsType() throws Exception {
        TestBackend.get(); // before IMAccount's session creates its Retrofit service
        IMAccount.init(RuntimeEnvironment.getApplication());
        IMAccount account = IMAccount.getInstance();
        StringBuilder got = new StringBuilder();
        MessageListener listener = (type, body) -> got.append(type).append('=').append(body).append(';');
        MessageListener removed = (type, body) -> got.append("removed;");
        account.getMessageDispatcher().registerListener(new short[]{21, 99}, listener);
        account.getMessageDispatcher().registerListener((short) 21, removed);
        account.getMessageDispatcher().unregisterListener((short) 21, removed);

        String json = "{\"msgId\":5,\"content\":\"你好\\n钢材\"}";
        byte[] frame = ("WAG 1.0\ncode:200\ncontent-length:" + json.getBytes(StandardCharsets.UTF_8).length + "\n\n" + json)
                .getBytes(StandardCharsets.UTF_8);
        PacketMessage packet = MessageCodec.decode(new NetMessage((short) 21, frame.length, frame));
        account.onReceiveMessage(packet);
        account.onReceiveMessage(MessageCodec.decode(new NetMessage((short) 98, frame.length, frame)));

        assertEquals(200, packet.getCode());
        assertEquals("21=" + json + ";", got.toString());
    }

    @Test
    public void encodedRequestCountsUtf8Bytes() {
        assertEquals("WAG 1.0\ncontent-length:4\n\na中", MessageCodec.encode("a中"));
    }
}
