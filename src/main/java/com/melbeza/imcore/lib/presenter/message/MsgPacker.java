/*
 * Maps a channel IMsg and a user id to a Message; the shown method returns null.
 */
package com.melbeza.imcore.lib.presenter.message;

import com.melbeza.imcore.channel.message.IMsg;
import com.melbeza.imcore.lib.model.message.Message;

public class MsgPacker {

    public Message unpackMessage(IMsg imMsg, String userId) {
        return null;
    }


}
