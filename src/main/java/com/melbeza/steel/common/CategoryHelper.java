/*
 * Keeps the buyer home categories in a user-chosen order, persisted as Gson JSON in the default
 * PreferenceStore under the buyer home category key. updateCategoryOrder moves a clicked category,
 * and a clicked name inside it, to the front, then saves and broadcasts a home-tab refresh.
 * mergeCategories reconciles a fresh category list with the stored order: stored names still
 * present come first, new ones follow, and vanished ones are dropped. Both methods share that one
 * preference entry, so the order written by one is the order read by the other.
 */
package com.melbeza.steel.common;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;

import com.melbeza.steel.home.model.HomeCategoryInfo;
import com.melbeza.steel.im.tracking.AppKeys;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.utils.LogUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CategoryHelper {

    /**
     * desc   : 类目排序
     */
    public static void updateCategoryOrder(Context context, String name, HomeCategoryInfo.CategoryListBean.NameBean bean, boolean isBoolean) {
        // bean is dereferenced here before anything else, so it must not be null even when nothing
        // is stored yet.
        LogUtils.log("jingjing", "---name=" + name + "---isBoolean=" + isBoolean + "----bean=" + bean.getName());
        String string = PreferenceStore.getDefaultInstanceCompat(context).getString(AppKeys.getBuyerHomeCategoryKey(), "");

        HomeCategoryInfo categoryInfo = null;
        // With no stored JSON there is nothing to reorder, but the refresh broadcast below is
        // still sent.
        if (!TextUtils.isEmpty(string)) {
            categoryInfo = new Gson().fromJson(string, HomeCategoryInfo.class);
        }
        if (categoryInfo != null) {
            List<HomeCategoryInfo.CategoryListBean> categoryList = categoryInfo.getCategoryList();
            // Both positions start at 0, so "not found" and "already first" look the same and
            // neither triggers a move.
            int category_position = 0;
            int name_posittion = 0;
            HomeCategoryInfo.CategoryListBean categoryListBeanClicked = null;
            HomeCategoryInfo.CategoryListBean.NameBean nameBeanClicked = null;

            //先找到点击的名称
            Iterator<HomeCategoryInfo.CategoryListBean> iterator = categoryList.iterator();
            while (iterator.hasNext()) {
                HomeCategoryInfo.CategoryListBean next = iterator.next();
                // Categories match by name only; the first category with that name is the one
                // moved.
                if (TextUtils.equals(name, next.getName())) {
                    //表示当前position
                    category_position = categoryList.indexOf(next);
                    // isBoolean picks which sub-list to reorder: true means productNameList, false
                    // means materialList.
                    if (isBoolean) {
                        List<HomeCategoryInfo.CategoryListBean.NameBean> productNameList = next.getProductNameList();
                        // The break keeps the first matching product name.
                        for (int i = 0; i < productNameList.size(); i++) {
                            if (TextUtils.equals(bean.getName(), productNameList.get(i).getName())) {
                                name_posittion = i;
                                nameBeanClicked = productNameList.get(i);
                                break;
                            }
                        }
                        // Only an item found past index 0 is moved to the front, e.g. [a,b,c] with
                        // c clicked becomes [c,a,b].
                        if (name_posittion > 0) {
                            productNameList.remove(name_posittion);
                            productNameList.add(0, nameBeanClicked);
                        }
                    } else {

                        List<HomeCategoryInfo.CategoryListBean.NameBean> materialList = next.getMaterialList();
                        // Without a break, the last matching material name wins when names repeat.
                        for (int i = 0; i < materialList.size(); i++) {
                            if (TextUtils.equals(bean.getName(), materialList.get(i).getName())) {
                                name_posittion = i;
                                nameBeanClicked = materialList.get(i);
                            }
                        }
                        if (name_posittion > 0) {
                            materialList.remove(name_posittion);
                            materialList.add(0, nameBeanClicked);
                        }

                    }

                    categoryListBeanClicked = next;
                    break;
                }
            }

            // Same move-to-front as for names: categories [A,B,C] with C clicked become [C,A,B].
            if (category_position > 0) {
                categoryList.remove(category_position);
                categoryList.add(0, categoryListBeanClicked);
            }

            LogUtils.log("jingjing", "--------click=" + "----size=" + categoryList.size());
            // The whole reordered object is written back, so the next read or merge sees the new
            // order.
            PreferenceStore.getDefaultInstanceCompat(context).putString(AppKeys.getBuyerHomeCategoryKey(), new Gson().toJson(categoryInfo));
        }

       // Sent even when nothing was stored, so listeners for this action refresh after every
       // click.
       androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent
                ("melbeza.intent.action.refresh_home_tab"));


    }

    /**
     * Returns the incoming object unchanged when nothing is stored or the merged list is empty.
     * Otherwise it returns a new HomeCategoryInfo on which only the category list is set. Example:
     * stored [B,A,X] and incoming [A,B,C] give [B,A,C]; X is dropped because it is no longer
     * offered.
     */
    public static HomeCategoryInfo mergeCategories(Context context, HomeCategoryInfo categories){
        HomeCategoryInfo myCategoryInfo = categories;
        List<HomeCategoryInfo.CategoryListBean> selectedCategoryList = new ArrayList<HomeCategoryInfo.CategoryListBean>();
        List<HomeCategoryInfo.CategoryListBean> localCategoryList = categories.getCategoryList();
        List<String> selectedCateNames = new ArrayList<String>();

        HomeCategoryInfo serverCategoryInfo = new HomeCategoryInfo();
        List<HomeCategoryInfo.CategoryListBean> serverCategoryList = new ArrayList<HomeCategoryInfo.CategoryListBean>();
        String string = PreferenceStore.getDefaultInstanceCompat(context).getString(AppKeys.getBuyerHomeCategoryKey(), "");

        if (!TextUtils.isEmpty(string)) {
            serverCategoryInfo = new Gson().fromJson(string, HomeCategoryInfo.class);
            serverCategoryList = serverCategoryInfo.getCategoryList();

            Iterator<HomeCategoryInfo.CategoryListBean> iterator = serverCategoryList.iterator();

            while (iterator.hasNext()) {
                HomeCategoryInfo.CategoryListBean slt = iterator.next();
                //如果已选类目在最新的列表中
                if (isCategoryExisted(slt, localCategoryList)) {
                    selectedCategoryList.add(slt);
                    selectedCateNames.add(slt.getName());
                }
            }

            //再把没有选择的类目放进去
            iterator = localCategoryList.iterator();
            while (iterator.hasNext()) {
                HomeCategoryInfo.CategoryListBean next = iterator.next();
                if (!selectedCateNames.contains(next.getName())) {
                    selectedCategoryList.add(next);
                }
            }

            if (selectedCategoryList.size() > 0) {
                myCategoryInfo = new HomeCategoryInfo();
                myCategoryInfo.setCategoryList(selectedCategoryList);
            }
        }

        return myCategoryInfo;
    }

    /**
     * Linear name search using TextUtils.equals, which is null-safe and treats two null names as
     * equal.
     */
    private static boolean isCategoryExisted(HomeCategoryInfo.CategoryListBean slt, List<HomeCategoryInfo.CategoryListBean> localCategoryList) {
        boolean result = false;

        Iterator<HomeCategoryInfo.CategoryListBean> iterator = localCategoryList.iterator();

        while (iterator.hasNext()) {
            HomeCategoryInfo.CategoryListBean localCategory = iterator.next();

            if (TextUtils.equals(slt.getName(), localCategory.getName())) {
                result = true;
                break;
            }

        }
        return result;
    }
}
