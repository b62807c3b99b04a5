/*
 * Logs a failed auto-reply status update and does nothing else. Only a successful HTTP response
 * whose body has a status other than "1" is logged, together with the request URL and the server
 * message. Network errors and unsuccessful responses are dropped silently.
 */
package com.melbeza.steel.im.mine;

import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.BaseCallback;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Callback that logs failed auto reply status updates.
 */
class AutoReplyErrorCallback extends BaseCallback<BaseModelIM> {
    final MessageSettingActivity activity;

    AutoReplyErrorCallback(MessageSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Call<BaseModelIM> call, Response<BaseModelIM> response) {
        if(response != null && response.isSuccessful()) {
            BaseModelIM result = response.body();
            // A null body is skipped. A status of "1" counts as success here, the same test the
            // toggle callback uses, so only other statuses reach the log.
            if(result != null && !"1".equals(result.getStatus())) {
                logWithUrl(call, result.getStatus(), ":修改自动回复状态失败，原因： " + result.getMsg());
            }
        }
    }

    @Override
    public void onError(Call<BaseModelIM> call, Throwable t) {
    }
}
