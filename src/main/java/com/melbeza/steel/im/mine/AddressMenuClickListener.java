/*
 * Handles a tap on the address item in the seller identity view. It records a tracking event,
 * clears the stored flag and the item's right icon, then opens ReactFullscreenActivity with the
 * MyAddress component.
 */
package com.melbeza.steel.im.mine;

import android.content.Intent;
import android.view.View;

import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.rn.ReactFullscreenActivity;
import com.melbeza.steel.view.MineStandardItemViewV2;

class AddressMenuClickListener implements View.OnClickListener {
    final SellerIdentityView owner;
    final MineStandardItemViewV2 itemView;

    AddressMenuClickListener(SellerIdentityView sellerIdentityView, MineStandardItemViewV2 standardItemViewV2) {
        owner = sellerIdentityView;
        itemView = standardItemViewV2;
    }

    @Override
    public void onClick(View view) {
        UmengTracker.trackEvent("我的-地址管理-点击");
        // Writing false keeps the indicator off on later visits, and the next call hides it in the
        // view already on screen.
        PreferenceStore.getDefaultInstanceCompat(this.owner.activity).putBoolean("key_show_mine_address", false);
        this.itemView.setRightIconVisible(false);
        Intent intent = new Intent(this.owner.activity, ReactFullscreenActivity.class);
        intent.putExtra("componentName", "MyAddress");
        this.owner.activity.startActivity(intent);
    }
}
