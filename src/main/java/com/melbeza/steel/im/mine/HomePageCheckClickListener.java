/*
 * Click handler that checks the buyer page button when it is unchecked, so a click can turn it on
 * but never clears it.
 */
package com.melbeza.steel.im.mine;

import android.view.View;

class HomePageCheckClickListener implements View.OnClickListener {
    final SettingHomePageActivity activity;

    HomePageCheckClickListener(SettingHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.buyerPageButton.isChecked()) {
            activity.buyerPageButton.setChecked(true);
        }
    }
}
