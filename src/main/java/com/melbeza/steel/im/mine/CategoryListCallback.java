package com.melbeza.steel.im.mine;

import com.google.gson.reflect.TypeToken;
import com.melbeza.steel.im.model.CategoryData;

import java.util.List;

/**
 * A Gson TypeToken for List<CategoryData>, so category JSON can be parsed into a typed list; the
 * activity field is only stored.
 */
class CategoryListCallback extends TypeToken<List<CategoryData>> {
    final MySelectedCategoryActivity activity;

    CategoryListCallback(MySelectedCategoryActivity activity) {
        this.activity = activity;
    }
}
