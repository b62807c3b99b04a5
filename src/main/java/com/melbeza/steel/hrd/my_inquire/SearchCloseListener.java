/*
 * Closing the search screen first saves the selected suppliers through saveSelectedSuppliers and
 * then finishes the activity, so the save always runs before the screen closes.
 */
package com.melbeza.steel.hrd.my_inquire;

import android.view.View;

class SearchCloseListener implements View.OnClickListener {
    final RecommendInquireSearchActivity activity;

    SearchCloseListener(RecommendInquireSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveSelectedSuppliers();
        activity.finish();
    }
}
