/*
 * Loads categories from the disk cache, and if loading throws it deletes that cache. In every case
 * it then fetches categories from the network.
 */
package com.melbeza.steel.hrd.demandv2;

class SafeLoadTask implements Runnable {
    final ProductNameLibCache cache;

    SafeLoadTask(ProductNameLibCache productNameLibCache) {
        this.cache = productNameLibCache;
    }

    @Override
    public void run() {
        try {
            this.cache.loadFromFile();
        } catch (Exception e) {
            e.printStackTrace();
            this.cache.deleteDiskCache();
        } finally {
            this.cache.fetchFromNetwork();
        }
    }
}
