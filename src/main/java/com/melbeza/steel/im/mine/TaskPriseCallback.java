/*
 * Receives the task prise result and writes it into the seller panel's order-right red dot, but
 * only while the fragment shows the seller page.
 */
package com.melbeza.steel.im.mine;

import android.text.TextUtils;

import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ResultCallback;

class TaskPriseCallback extends ResultCallback<BaseModelIM<String>, String> {
    final MineFragment mineFragment;

    TaskPriseCallback(MineFragment mineFragment) {
        this.mineFragment = mineFragment;
    }

    @Override
    public void onSuccess(String refreshTime) {
        // An empty or null value is shown as "0": "" becomes "0", and "3" passes through
        // unchanged.
        if (android.text.TextUtils.isEmpty(refreshTime)) {
            if (this.mineFragment.homePage.equals("seller")) {
                this.mineFragment.sellerView.setOrderRightRedDot(
                        "0");
            }
        } else if (this.mineFragment.homePage.equals("seller")) {
            this.mineFragment.sellerView.setOrderRightRedDot(refreshTime);
        }
    }
}
