/*
 * Runnable that writes the given category list to the cache's file, running writeToFile on
 * whichever thread executes it.
 */
package com.melbeza.steel.hrd.demandv2;

import java.util.List;

class ProductCategoryApplyTask implements Runnable {
    final List categories;
    final ProductNameLibCache cache;

    ProductCategoryApplyTask(ProductNameLibCache productNameLibCache, List list) {
        this.cache = productNameLibCache;
        this.categories = list;
    }

    @Override
    public void run() {
        this.cache.writeToFile(this.categories);
    }
}
