/*
 * Posted to the UI thread by CategorySelectCallback.write after the history category is put at the
 * front. It refreshes the category adapter and shows the history category's product names.
 */
package com.melbeza.steel.hrd.demandv2;

 class ProductNameRefreshRunnable implements Runnable {

    final CategorySelectCallback owner;

    @Override
    public void run() {
        owner.activity.categoryAdapter.notifyDataSetChanged();
        owner.activity.productNameAdapter.setProductNames(owner.activity.historyCategory.getProductNames());
    }

    ProductNameRefreshRunnable(CategorySelectCallback owner) {
        this.owner = owner;
    }
}
