/*
 * Receives the loaded category list for the product-name screen. A null or empty list is ignored
 * and the current state is kept. Otherwise the list replaces the categories, fills the category
 * adapter, shows the first category's product names, and then starts loading history.
 */
package com.melbeza.steel.hrd.demandv2;

import android.view.View;
import android.webkit.ValueCallback;

import com.melbeza.steel.hrd.demandv2.model.ProductNameLibrary;

import java.util.List;

 class ProductNameCategoriesCallback implements ValueCallback<List<ProductNameLibrary.Category>> {


    final DemandOrderProductNameV2Activity activity;

    @Override
    public void onReceiveValue(List<ProductNameLibrary.Category> value) {
        if (value != null && value.size() > 0) {
            activity.categories = value;
            activity.categoryAdapter.setCategories(value);
            activity.productNameAdapter.setProductNames(value.get(0).getProductNames());

            // The library view is revealed only when search results are not visible, so data that
            // arrives later does not cover an active search.
            if (activity.searchResultList.getVisibility() != View.VISIBLE) {
                activity.productNameLibraryView.setVisibility(View.VISIBLE);
            }

            // History loads last, once the categories it may be inserted into are in place.
            activity.historyStore.load();
        }
    }

    ProductNameCategoriesCallback(DemandOrderProductNameV2Activity activity) {
        this.activity = activity;
    }
}
