/*
 * On tap, hides the host's tips layout while keeping the header divider visible. It then records
 * an analytics event and stores false under the host's showTipKey preference.
 */
package com.melbeza.steel.home;

import android.view.View;

import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.data.PreferenceStore;

class ExpandClickListener implements View.OnClickListener {
    final SellerHomeFragment host;

    ExpandClickListener(SellerHomeFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.tipsLayout.setVisibility(View.GONE);
        host.headerDivider.setVisibility(View.VISIBLE);

        // 统计引导条隐藏按钮
        UmengTracker.trackHideTipsClick();

        PreferenceStore store = PreferenceStore.getInstance(host.getContext());
        store.putBoolean(host.showTipKey, false);
    }
}
