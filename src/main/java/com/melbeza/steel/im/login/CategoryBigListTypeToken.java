/*
 * Gson TypeToken subclass that captures List<CategoryData> so a category list deserialises with
 * its element type; the held activity is not read here.
 */
package com.melbeza.steel.im.login;

import com.google.gson.reflect.TypeToken;
import com.melbeza.steel.im.model.CategoryData;

import java.util.List;

class CategoryBigListTypeToken extends TypeToken<List<CategoryData>> {

    final CategoryBigChoiceActivity activity;

    CategoryBigListTypeToken(CategoryBigChoiceActivity activity) {
        super();
        this.activity = activity;
    }
}
