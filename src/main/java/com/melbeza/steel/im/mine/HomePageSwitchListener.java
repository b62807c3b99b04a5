/*
 * When its button becomes checked, switches SettingHomePageActivity to the buyer identity. It logs
 * the event, unchecks the seller button, sets an OK result whose "intentHomePage" extra is
 * "buyer", broadcasts the change and calls switchIdentity; unchecking does nothing.
 */
package com.melbeza.steel.im.mine;

import android.app.Activity;
import android.content.Intent;
import android.widget.CompoundButton;

import com.melbeza.steel.im.tracking.UmengTracker;

class HomePageSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final SettingHomePageActivity activity;

    HomePageSwitchListener(SettingHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            UmengTracker.trackEvent("切换身份-买家-点击");
            activity.sellerPageButton.setChecked(false);
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("intentHomePage", "buyer"));
            activity.broadcastIdentityChanged("buyer");
            activity.switchIdentity();
        }
    }
}
