/*
 * Completes a network category load for ProductNameLibCache. Both outcomes clear the loading flag
 * while holding the cache's lock. Success also stores the list, notifies the waiting callbacks and
 * saves the list in the background.
 */
package com.melbeza.steel.hrd.demandv2;

import com.melbeza.steel.hrd.demandv2.model.ProductNameLibrary;
import com.melbeza.steel.libutils.net.SimpleResultCallback;

import java.util.List;

class ProductCategoryCallback extends SimpleResultCallback<List<ProductNameLibrary.Category>> {
    final ProductNameLibCache cache;

    ProductCategoryCallback(ProductNameLibCache productNameLibCache) {
        this.cache = productNameLibCache;
    }

    @Override
    public void onFail(String msg, List<ProductNameLibrary.Category> list) {
        synchronized (this.cache) {
            this.cache.loading = false;
        }
    }

    @Override
    public void onSuccess(List<ProductNameLibrary.Category> list) {
        synchronized (this.cache) {
            this.cache.categories = list;
            this.cache.loading = false;
        }
        // Notifying and saving run outside the lock, after the list and the flag have been
        // updated.
        this.cache.notifyCallbacks(list);
        this.cache.saveInBackground(list);
    }
}
