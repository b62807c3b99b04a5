package com.melbeza.imcore.conversation;

public interface IYWSecurityListener {
    void onNeedAuthCheck(long msgId, String cvsId, String sessionId);
}
