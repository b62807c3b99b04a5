/*
 * When the seller switch is turned on, this selects the seller identity. It unchecks the buyer
 * button, sets an OK result carrying "seller", broadcasts the change and then calls
 * switchIdentity. Turning the switch off does nothing.
 */
package com.melbeza.steel.im.mine;

import android.app.Activity;
import android.content.Intent;
import android.widget.CompoundButton;

import com.melbeza.steel.im.tracking.UmengTracker;

class IdentitySwitchListener implements CompoundButton.OnCheckedChangeListener {
    final SettingHomePageActivity activity;

    IdentitySwitchListener(SettingHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            UmengTracker.trackEvent("切换身份-卖家-点击");
            // The buyer button is cleared first so the two identity buttons are never both
            // checked.
            activity.buyerPageButton.setChecked(false);
            // The result extra under "intentHomePage" tells the caller which home page to show.
            activity.setResult(Activity.RESULT_OK,(new Intent()).putExtra("intentHomePage","seller"));
            activity.broadcastIdentityChanged("seller");
            activity.switchIdentity();
        }
    }
}
