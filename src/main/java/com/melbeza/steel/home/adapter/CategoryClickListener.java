/*
 * Handles a tap on one name cell of a category grid: it builds a SearchGoodsParamExtra from the
 * cell's entry, logs a tracking event, opens SearchGoodsListActivity with the params as JSON under
 * "searchGoodsParam", and then calls CategoryHelper.updateCategoryOrder. Which ids and fallback
 * search word are set depends on the owning CategoryAdapter's mode.
 */
package com.melbeza.steel.home.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;

import com.melbeza.steel.common.CategoryHelper;
import com.melbeza.steel.home.model.HomeCategoryInfo;
import com.melbeza.steel.hrd.goods.SearchGoodsListActivity;
import com.melbeza.steel.hrd.model.SearchGoodsParamExtra;
import com.melbeza.steel.im.tracking.UmengTracker;

import java.util.HashMap;
import java.util.Map;

class CategoryClickListener implements View.OnClickListener {
    final HomeClassifyAdapter adapter;
    final HomeClassifyAdapter.CategoryAdapter categoryAdapter;
    final HomeCategoryInfo.CategoryListBean.NameBean category;
    /**
     * The cell's displayed text, taken from the bean's name when the listener was built.
     */
    final String name;

    CategoryClickListener(HomeClassifyAdapter homeClassifyAdapter, HomeClassifyAdapter.CategoryAdapter categoryAdapter, HomeCategoryInfo.CategoryListBean.NameBean nameBean, String name) {
        this.adapter = homeClassifyAdapter;
        this.categoryAdapter = categoryAdapter;
        this.category = nameBean;
        this.name = name;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.categoryAdapter.context, SearchGoodsListActivity.class);
        SearchGoodsParamExtra searchGoodsParamExtra = new SearchGoodsParamExtra();
        // Set in every mode, even when empty.
        searchGoodsParamExtra.cat2_id = this.category.getCat2Id();
        String itemId = this.category.getItemId();
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("title", this.adapter.categoryName);
        hashMap.put("name", this.name);
        // Mode 1 (product names): the item id becomes pm_id, and the cell's own name becomes the
        // search word only when both cat2 id and item id are empty, e.g. a cell named X with no
        // ids searches for X.
        if (1 == this.categoryAdapter.mode) {
            UmengTracker.trackEventWithParams("买家首页-热门品名-点击", hashMap);
            searchGoodsParamExtra.pm_id = itemId;
            if (TextUtils.isEmpty(this.category.getCat2Id()) && TextUtils.isEmpty(itemId)) {
                searchGoodsParamExtra.searchWord = this.name;
            }
        } else if (2 == this.categoryAdapter.mode) {
            UmengTracker.trackEventWithParams("买家首页-热门材质-点击", hashMap);
            searchGoodsParamExtra.material_id = itemId;
            if (TextUtils.isEmpty(this.category.getCat2Id())) {
                searchGoodsParamExtra.searchWord = this.adapter.categoryName;
            }
        }
        intent.putExtra("searchGoodsParam", new Gson().toJson(searchGoodsParamExtra));
        this.categoryAdapter.context.startActivity(intent);
        // Runs after the activity is started; the last argument is true only for product-name
        // cells.
        CategoryHelper.updateCategoryOrder(this.categoryAdapter.context, this.adapter.categoryName, this.category, this.categoryAdapter.mode == 1);
    }
}
