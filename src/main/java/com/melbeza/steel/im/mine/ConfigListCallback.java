/*
 * Passes the config list that ImRequester loads straight to MessageSettingActivity.applyConfigs,
 * so the settings screen is filled from the loaded values without further handling here.
 */
package com.melbeza.steel.im.mine;

import com.melbeza.steel.im.model.ConfigInfo;
import com.melbeza.steel.im.tracking.ImRequester;

import java.util.List;

class ConfigListCallback implements ImRequester.ConfigListener {
    final MessageSettingActivity activity;

    ConfigListCallback(MessageSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfigLoaded(List<ConfigInfo> result) {
        activity.applyConfigs(result);

    }
}
