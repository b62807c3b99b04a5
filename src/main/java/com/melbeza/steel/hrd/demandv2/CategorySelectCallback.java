/*
 * Stores and restores the history category of the product-name screen through the PageCache
 * accessor interface. write keeps the category on the activity and, when it has product names,
 * puts it at the front of the category list, replacing an earlier history entry there. It then
 * refreshes the adapters on the UI thread. read ensures the field is set before returning it.
 */
package com.melbeza.steel.hrd.demandv2;

import android.text.TextUtils;

import com.melbeza.steel.hrd.demandv2.model.ProductNameLibrary;
import com.melbeza.steel.libutils.utils.PageCache;

 class CategorySelectCallback implements PageCache.PageAccessor<ProductNameLibrary.Category> {

    final DemandOrderProductNameV2Activity activity;

    @Override
    public void write(ProductNameLibrary.Category t) {
        this.activity.historyCategory = t;

        if (this.activity.historyCategory != null && this.activity.historyCategory.getProductNames() != null && this.activity.historyCategory.getProductNames().size() > 0) {
            // Index 0 is matched by its display name, so writing again replaces the earlier
            // history entry instead of stacking a second one.
            if (TextUtils.equals(this.activity.categories.get(0).getName(), "历史输入品名")) {
                this.activity.categories.remove(0);
            }

            this.activity.categories.add(0, this.activity.historyCategory);
            // Adapter updates are posted to the UI thread because write may be called from
            // elsewhere.
            this.activity.runOnUiThread(new ProductNameRefreshRunnable(this));
        }

        this.activity.ensureHistoryCategory();
    }

    @Override
    public ProductNameLibrary.Category read() {
        this.activity.ensureHistoryCategory();
        return this.activity.historyCategory;
    }

    CategorySelectCallback(DemandOrderProductNameV2Activity activity) {
        this.activity = activity;
    }
}
