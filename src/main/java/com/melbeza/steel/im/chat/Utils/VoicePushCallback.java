/*
 * Result handler for the voice push request. It only writes a debug log line saying whether the
 * request failed or succeeded; the response body and failure reason are not used.
 */
package com.melbeza.steel.im.chat.Utils;

import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ResultCallback;
import com.melbeza.steel.libutils.utils.LogUtils;

class VoicePushCallback extends ResultCallback<BaseModelIM<Object>, Object> {
    final VoicePushSender sender;

    VoicePushCallback(VoicePushSender sender) {
        this.sender = sender;
    }

    @Override
    public void onFail(String reason, Object o) {
        LogUtils.logDebug("dev_user","请求失败");
    }

    @Override
    public void onSuccess(Object o) {
        LogUtils.logDebug("dev_user","请求成功");
    }
}
