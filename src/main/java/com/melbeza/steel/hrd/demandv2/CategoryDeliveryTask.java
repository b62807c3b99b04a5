/*
 * Runnable that hands one category list to each queued ValueCallback, in list order. The cache
 * reference is stored but not used in run.
 */
package com.melbeza.steel.hrd.demandv2;

import android.webkit.ValueCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class CategoryDeliveryTask implements Runnable {
    final ArrayList callbacks;
    final List categories;
    final ProductNameLibCache cache;

    CategoryDeliveryTask(ProductNameLibCache cache, ArrayList callbacks, List categories) {
        this.cache = cache;
        this.callbacks = callbacks;
        this.categories = categories;
    }

    @Override
    public void run() {
        // The callbacks list is iterated directly, so it must not be changed while this runs.
        Iterator it = this.callbacks.iterator();
        while (it.hasNext()) {
            ((ValueCallback) it.next()).onReceiveValue(this.categories);
        }
    }
}
