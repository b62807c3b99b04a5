/*
 * Handles the result of switching an auto-reply setting on or off. A body with status "1" only
 * logs success. Every other outcome ends in activity.updateAutoReplyToggle with the setting key: a
 * non-"1" status (logged first when a body exists), a null or unsuccessful response, or a network
 * error.
 */
package com.melbeza.steel.im.mine;

import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.BaseCallback;
import com.melbeza.steel.libutils.utils.LogUtils;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Callback for auto reply status toggle.
 */
class AutoReplyStatusCallback extends BaseCallback<BaseModelIM> {
    final MessageSettingActivity activity;
    /**
     * Identifies which auto-reply setting this request changed, so the activity can act on that
     * setting when the change fails.
     */
    final String settingKey;

    AutoReplyStatusCallback(MessageSettingActivity activity, String settingKey) {
        this.activity = activity;
        this.settingKey = settingKey;
    }

    @Override
    public void onSuccess(Call<BaseModelIM> call, Response<BaseModelIM> response) {
        if(response != null && response.isSuccessful()) {
            BaseModelIM result = response.body();
            if(result != null && "1".equals(result.getStatus())) {
                LogUtils.info("MessageSetting", "修改状态成功");
            } else {
                // A successful response can still have an empty body, so the failure is logged
                // only when there is a message to log. The toggle update runs either way.
                if (result != null) {
                    logWithUrl(call, result.getStatus(), ":修改自动回复状态失败，原因： " + result.getMsg());
                }
                activity.updateAutoReplyToggle(settingKey);
            }
        } else {
            activity.updateAutoReplyToggle(settingKey);
        }
    }

    @Override
    public void onError(Call<BaseModelIM> call, Throwable t) {
        activity.updateAutoReplyToggle(settingKey);
    }
}
