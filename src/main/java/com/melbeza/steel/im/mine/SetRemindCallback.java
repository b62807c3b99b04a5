package com.melbeza.steel.im.mine;

import android.app.Activity;

import com.melbeza.steel.R;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ResultCallback;
import com.melbeza.steel.libutils.utils.ToastUtils;
import com.melbeza.steel.libutils.view.SlidingToggleButton;

/**
 * Reports the result of changing the remind setting and keeps the local copy and the toggle in
 * line with it.
 */
class SetRemindCallback extends ResultCallback<BaseModelIM<String>, String> {
    final String value;
    final MessageSettingActivity activity;

    SetRemindCallback(MessageSettingActivity activity, String value) {
        this.activity = activity;
        this.value = value;
    }

    @Override
    public void onFail(String retCode, String retMessage) {
        ToastUtils.showToastOnce(activity, "设置失败");
        // On failure the toggle is moved back: Close when value is "0", otherwise Open.
        if ("0".equals(value)) {
            activity.dingToggle.setState(SlidingToggleButton.ToggleState.Close);
        } else {
            activity.dingToggle.setState(SlidingToggleButton.ToggleState.Open);
        }
    }

    @Override
    public void onSuccess(String value) {
        // The stored value is flipped between "0" and "1" instead of being taken from the reply. A
        // missing value counts as not "0", so it becomes "0".
        if ("0".equals(activity.prefs.getString(MessageSettingActivity.dingKey, ""))) {
            activity.prefs.putString2(MessageSettingActivity.dingKey, "1");
            activity.pageIntent.putExtra("notify_result", activity.getString(R.string.text_remind));
            activity.setResult(Activity.RESULT_OK, activity.pageIntent);
        } else {
            activity.prefs.putString2(MessageSettingActivity.dingKey, "0");
            activity.pageIntent.putExtra("notify_result", activity.getString(R.string.text_no_remind));
            activity.setResult(Activity.RESULT_OK, activity.pageIntent);
        }
    }
}
