/*
 * Gson TypeToken subclass that captures List<CategoryData> for deserialising category lists; the
 * held activity is not read here.
 */
package com.melbeza.steel.im.login;

import com.google.gson.reflect.TypeToken;
import com.melbeza.steel.im.model.CategoryData;

import java.util.List;

class CategorySmallListTypeToken extends TypeToken<List<CategoryData>> {

    final CategorySmallChoiceActivity activity;

    CategorySmallListTypeToken(CategorySmallChoiceActivity activity) {
        this.activity = activity;
    }
}
