/*
 * Cancel listener for a MySelectedCategoryActivity dialog; onCancel does nothing, so cancelling
 * only closes the dialog.
 */
package com.melbeza.steel.im.mine;

import android.content.DialogInterface;

class CategoryCancelListener implements DialogInterface.OnCancelListener {
    final MySelectedCategoryActivity activity;

    CategoryCancelListener(MySelectedCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
