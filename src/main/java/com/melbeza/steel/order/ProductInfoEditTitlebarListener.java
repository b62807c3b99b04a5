/*
 * Routes the title bar's back button to the activity's onBackPressed, so it takes the same path as
 * the system back key, including any override of that method.
 */
package com.melbeza.steel.order;

import com.melbeza.steel.libutils.view.Titlebar;

class ProductInfoEditTitlebarListener implements Titlebar.OnBackClickListener {
    final ProductInfoEditActivity activity;

    ProductInfoEditTitlebarListener(ProductInfoEditActivity productInfoEditActivity) {
        this.activity = productInfoEditActivity;
    }

    @Override // com.melbeza.steel.libutils.view.Titlebar.OnBackClickListener
    public void onBackClick() {
        this.activity.onBackPressed();
    }
}
