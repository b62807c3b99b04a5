/*
 * Gson TypeToken subclass that captures Map<String, List<String>>, the same shape as
 * SmallCategoryAdapter's selection map.
 */
package com.melbeza.steel.im.login;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

class CategorySmallMapTypeToken extends TypeToken<Map<String, List<String>>> {

    final CategorySmallChoiceActivity activity;

    CategorySmallMapTypeToken(CategorySmallChoiceActivity activity) {
        this.activity = activity;
    }
}
