/*
 * Handles the title bar's right button on the selected-category screen. It logs a seller or buyer
 * edit event according to activity.identity, and no event for other values. It then opens
 * CategoryBigChoiceActivity with the identity, an isFromMine flag and focusType.
 */
package com.melbeza.steel.im.mine;

import android.content.Intent;

import com.melbeza.steel.im.login.CategoryBigChoiceActivity;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.view.Titlebar;

class CategoryEditTitlebarListener implements Titlebar.OnRightClickListener {
    final MySelectedCategoryActivity activity;

    CategoryEditTitlebarListener(MySelectedCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRightClick() {
        if ("seller".equals(activity.identity)) {
            UmengTracker.trackSellerEditCategoryClick();
        } else if ("buyer".equals(activity.identity)) {
            UmengTracker.trackBuyerEditCategoryClick();
        }
        Intent intent = new Intent(activity, CategoryBigChoiceActivity.class);
        intent.putExtra("identity", activity.identity);
        intent.putExtra("isFromMine", true);
        intent.putExtra("is_new_category", activity.focusType);
        // The result returns to MySelectedCategoryActivity under request code 10001.
        activity.startActivityForResult(intent, 10001);
    }
}
