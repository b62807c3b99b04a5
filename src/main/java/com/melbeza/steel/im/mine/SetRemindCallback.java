/*
 * Handles the server's answer to a request that sets the reminder switch to value. A failure shows
 * a toast and sets dingToggle to the state opposite to value; a success stores the setting in the
 * activity's prefs, puts the matching label into pageIntent under notify_result and sets RESULT_OK
 * with it.
 */
package com.melbeza.steel.im.mine;

import android.app.Activity;

import com.melbeza.steel.R;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ResultCallback;
import com.melbeza.steel.libutils.utils.ToastUtils;
import com.melbeza.steel.libutils.view.SlidingToggleButton;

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
        // On failure the toggle is moved back: Open when value is "0", otherwise Close.
        if ("0".equals(value)) {
            activity.dingToggle.setState(SlidingToggleButton.ToggleState.Open);
        } else {
            activity.dingToggle.setState(SlidingToggleButton.ToggleState.Close);
        }
    }

    /**
     * The onSuccess parameter shadows the field, so the check reads this.value. Any value other
     * than "1", null included, is stored as "0" with the no-remind label.
     */
    @Override
    public void onSuccess(String value) {
        // The value that was saved to the server is stored.
        if ("1".equals(this.value)) {
            activity.prefs.putString(MessageSettingActivity.dingKey, "1");
            activity.pageIntent.putExtra("notify_result", activity.getString(R.string.text_remind));
            activity.setResult(Activity.RESULT_OK, activity.pageIntent);
        } else {
            activity.prefs.putString(MessageSettingActivity.dingKey, "0");
            activity.pageIntent.putExtra("notify_result", activity.getString(R.string.text_no_remind));
            activity.setResult(Activity.RESULT_OK, activity.pageIntent);
        }
    }
}
