/*
 * Sends a voice push request for a pair of user ids through ImNetService. The call is enqueued
 * with a callback that only logs the outcome.
 */
package com.melbeza.steel.im.chat.Utils;

import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.libutils.net.ServiceFactory;

public class VoicePushSender {

    public void sendVoicePush(String myid,String hisuid){
        ImNetService service = ServiceFactory.create(ImNetService.class);
        service.voicePushOrder(ApiEndpoints.SEND_MESSAGE_TO_HRD_USER_URL,myid,hisuid).enqueue(new VoicePushCallback(this));
    }
}
