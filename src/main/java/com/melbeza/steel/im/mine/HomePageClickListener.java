/*
 * Click handler that checks the seller page button when it is unchecked; a button that is already
 * checked is left alone.
 */
package com.melbeza.steel.im.mine;

import android.view.View;

class HomePageClickListener implements View.OnClickListener {
    final SettingHomePageActivity activity;

    HomePageClickListener(SettingHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.sellerPageButton.isChecked()) {
            activity.sellerPageButton.setChecked(true);
        }
    }
}
