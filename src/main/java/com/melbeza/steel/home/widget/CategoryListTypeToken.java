package com.melbeza.steel.home.widget;

import com.google.gson.reflect.TypeToken;
import com.melbeza.steel.im.model.CategoryData;

import java.util.List;

/**
 * Used by RecommendProductWidget when the cached category list is read back.
 */
class CategoryListTypeToken extends TypeToken<List<CategoryData>> {

    final RecommendProductWidget owner;

    CategoryListTypeToken(RecommendProductWidget widget) {
        this.owner = widget;
    }
}
