/*
 * Handles a tap on the address-management item of the buyer's mine view. It records a tracking
 * event and turns off the item's reminder both in stored preferences and on screen. It then opens
 * the fullscreen React Native screen with the MyAddress component.
 */
package com.melbeza.steel.im.mine;

import android.content.Intent;
import android.view.View;

import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.rn.ReactFullscreenActivity;

class AddressManageClickListener implements View.OnClickListener {
    final BuyerMineView host;

    AddressManageClickListener(BuyerMineView view) {
        this.host = view;
    }

    @Override
    public void onClick(View view) {
        UmengTracker.trackEvent("我的-地址管理-点击");
        // Saving false here keeps the reminder icon hidden on later visits, not only until this
        // view is rebuilt.
        PreferenceStore.getDefaultInstanceCompat(host.activity).putBoolean("key_show_mine_address", false);
        host.addressItem.setRightIconVisible(false);
        Intent intent = new Intent(host.activity, ReactFullscreenActivity.class);
        intent.putExtra("componentName", "MyAddress");
        host.activity.startActivity(intent);
    }
}
