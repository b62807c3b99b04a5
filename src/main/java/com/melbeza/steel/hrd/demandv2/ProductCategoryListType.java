/*
 * Gson TypeToken that captures List<ProductNameLibrary.Category>, so the generic element type
 * survives erasure when categories are deserialized. The cache field is not used.
 */
package com.melbeza.steel.hrd.demandv2;

import com.google.gson.reflect.TypeToken;
import com.melbeza.steel.hrd.demandv2.model.ProductNameLibrary;

import java.util.List;

class ProductCategoryListType extends TypeToken<List<ProductNameLibrary.Category>> {
    final ProductNameLibCache cache;

    ProductCategoryListType(ProductNameLibCache productNameLibCache) {
        this.cache = productNameLibCache;
    }
}
