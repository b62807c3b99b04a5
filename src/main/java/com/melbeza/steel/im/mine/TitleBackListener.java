/*
 * Handles a tap on the title bar's right button: the bar-code action is tracked first, then the
 * activity's more menu is shown.
 */
package com.melbeza.steel.im.mine;

import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.view.Titlebar;

class TitleBackListener implements Titlebar.OnRightClickListener {
    final MyBarCodeActivity activity;

    TitleBackListener(MyBarCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRightClick() {
        UmengTracker.trackBarCodeAction();
        activity.showMoreMenu();
    }

}
