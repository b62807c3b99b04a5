/*
 * Confirming the switch dialog moves TradeModeActivity to its instant fragment: it updates the tab
 * selection, records the current fragment, and replaces the container's content.
 */
package com.melbeza.steel.order;

import com.melbeza.steel.R;
import com.melbeza.steel.libutils.utils.CommonDialog;

class TradeModeSwitchCallback implements CommonDialog.ButtonListener {
    final TradeModeActivity activity;

    TradeModeSwitchCallback(TradeModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.updateTabSelection(false, false, true);
        // currentFragment is set before the transaction commits, because commit only schedules the
        // replacement.
        activity.currentFragment = activity.instantFragment;
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, activity.instantFragment)
                .commit();
    }

    @Override
    public void onCancel() {
    }
}
