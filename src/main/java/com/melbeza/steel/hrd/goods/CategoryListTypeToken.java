/*
 * Gson TypeToken subclass that captures the generic type List<CategoryData>, so
 * ConcernedGoodsFragment can parse its stored category JSON into a typed list.
 */
package com.melbeza.steel.hrd.goods;

import com.google.gson.reflect.TypeToken;
import com.melbeza.steel.im.model.CategoryData;

import java.util.List;

class CategoryListTypeToken extends TypeToken<List<CategoryData>> {
  final ConcernedGoodsFragment fragment;

  CategoryListTypeToken(ConcernedGoodsFragment fragment) {
    this.fragment = fragment;
  }
}
