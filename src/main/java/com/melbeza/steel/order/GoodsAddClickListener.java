/*
 * Opens ProductInfoEditActivity to add a product after logging an analytics click, and marks the
 * activity as modified.
 */
package com.melbeza.steel.order;

import android.content.Intent;
import android.view.View;

import com.melbeza.steel.im.tracking.UmengTracker;

class GoodsAddClickListener implements View.OnClickListener {
    final GoodsInfoModifyActivity.ProductListAdapter owner;

    GoodsAddClickListener(GoodsInfoModifyActivity.ProductListAdapter productListAdapter) {
        this.owner = productListAdapter;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        UmengTracker.trackAddProductClick();
        Intent intent = new Intent(this.owner.activity, ProductInfoEditActivity.class);
        intent.putExtra("product_action", 2);
        this.owner.activity.startActivityForResult(intent, 1001);
        // modified is set when the editor is launched, not when a result arrives, so it is true
        // even if the user backs out of the editor.
        this.owner.activity.modified = true;
    }
}
