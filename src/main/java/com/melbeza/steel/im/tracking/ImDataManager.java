/*
 * Starts network requests for categories and for identity and shape data, and reads and writes
 * their cached JSON in preferences keyed by the current user id. Each fetch creates an
 * ImNetService, enqueues an asynchronous call with the login key, and hands the response to a
 * callback class that calls back into saveIdentityInfo or saveBuyerShapes. The load methods read
 * those per-user keys, so they return only what was saved for the user logged in now.
 */
package com.melbeza.steel.im.tracking;

import android.content.Context;
import android.text.TextUtils;

import com.melbeza.steel.account.PreferenceKeys;
import com.melbeza.steel.im.model.CategoryData;
import com.melbeza.steel.im.model.IdentityAndShapeInfo;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.libutils.MelbezaBaseApplication;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.GsonUtils;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class ImDataManager {

    /**
     * Returns at once; the outcome reaches the listener later through CategoryFetchCallback, which
     * caches the list before notifying.
     */
    public static void fetchCategories(Context context, final CategoryListener listener) {
        final ImNetService imService = ServiceFactory.create(ImNetService.class);
        imService.getCategory(ApiEndpoints.ALL_CATEGORY_URL, AccountHelper.getInstance(context).getLoginKey())
                .enqueue(new CategoryFetchCallback(context, listener));
    }

    // 品类数据回调
    public interface CategoryListener {
        /**
         * onCategoriesLoaded runs only after the list was cached; onFail covers both null data and
         * request failure.
         */
        void onCategoriesLoaded(List<CategoryData> data);
        void onFail();
    }

    /**
     * Writes two entries: the whole info under identityShapesKey and its buyer shape map under
     * buyerSelectedShapeMapKey, which loadBuyerShapeMap reads back; the map entry is skipped if
     * its JSON is empty.
     */
    public static void saveIdentityInfo(IdentityAndShapeInfo info, Context context) {
        com.google.gson.Gson converter = new com.google.gson.Gson();
        String jsonStr = converter.toJson(info);
        if (!TextUtils.isEmpty(jsonStr)) {
            PreferenceStore preferenceStore = PreferenceStore.getInstance(MelbezaBaseApplication.instance);
            String userId =  AccountHelper.getInstance(context).getUserId();
            String key = PreferenceKeys.identityShapesKey(userId);
            preferenceStore.putString(key, jsonStr);

            String buyerShapesJson = new com.google.gson.Gson().toJson(info.getBuyerShapeMap());
            if (!TextUtils.isEmpty(buyerShapesJson)) {
                preferenceStore.putString(PreferenceKeys.buyerSelectedShapeMapKey(userId), buyerShapesJson);
            }
        }
    }

    public static void fetchIdentityAndShape(Context context) {
        String loginKey = AccountHelper.getInstance(context).getLoginKey();
        ImNetService netService = ServiceFactory.create(ImNetService.class);
        // A fixed industry id of 1 is sent; IdentityFetchCallback caches the response with no
        // listener to notify.
        int industryId = 1;
        netService.getIdentityAndShape(ApiEndpoints.INDUSTRY_SHAPE_URL, loginKey, industryId)
                .enqueue(new IdentityFetchCallback(context));
    }

    public static Map<String, List<String>> loadBuyerShapeMap() {
        String key = PreferenceKeys.buyerSelectedShapeMapKey(AccountHelper.getInstance(MelbezaBaseApplication.instance).getUserId());
        PreferenceStore preferenceStore = PreferenceStore.getInstance(MelbezaBaseApplication.instance);
        String jsonStr = preferenceStore.getString(key, null);
        // Null when nothing was saved for the current user; otherwise parses the map written by
        // saveIdentityInfo.
        if (!TextUtils.isEmpty(jsonStr)) {
            Type type = new StringListMapTypeToken().getType();
            return GsonUtils.getPlainGson().fromJson(jsonStr, type);
        }
        return null;
    }

    public static List<String> loadBuyerShapes() {
        String userId= AccountHelper.getInstance(MelbezaBaseApplication.instance).getUserId();
        // Uses the newBuyerSelectedShapeMapKey entry written by saveBuyerShapes, a different key
        // from the one loadBuyerShapeMap reads.
        String key = PreferenceKeys.newBuyerSelectedShapeMapKey(userId);
        PreferenceStore preferenceStore = PreferenceStore.getInstance(MelbezaBaseApplication.instance);
        String jsonStr = preferenceStore.getString(key, null);
        if (!TextUtils.isEmpty(jsonStr)) {
            Type type = new StringListTypeToken().getType();
            return GsonUtils.getPlainGson().fromJson(jsonStr, type);
        }
        return null;
    }

    // 下载用户身份信息，保存在缓存中
    public static void fetchNewCategoryShape(Context context, final IdentityShapeListener listener) {
        // Same pattern as fetchIdentityAndShape but against STEEL_CHANNEL_SHAPE_URL, and the
        // caller's listener is told the result.
        String loginKey = AccountHelper.getInstance(context).getLoginKey();
        ImNetService netService = ServiceFactory.create(ImNetService.class);
        int industryId = 1;
        netService.getNewCategoryShape(ApiEndpoints.STEEL_CHANNEL_SHAPE_URL, loginKey, industryId)
                .enqueue(new IdentityShapeFetchCallback(context, listener));
    }

    /**
     * Stores only the buyer shape list; a null list becomes the JSON text null, which
     * loadBuyerShapes parses back to null.
     */
    public static void saveBuyerShapes(IdentityAndShapeInfo shapeInfo, Context context) {
        PreferenceStore preferenceStore = PreferenceStore.getInstance(MelbezaBaseApplication.instance);
        String userId =  AccountHelper.getInstance(context).getUserId();
        List<String> buyerShapes = shapeInfo.getBuyerShapes();
        if (shapeInfo != null) {
            String buyerShapesJson = new com.google.gson.Gson().toJson(buyerShapes);
            if (!TextUtils.isEmpty(buyerShapesJson)) {
                preferenceStore.putString(PreferenceKeys.newBuyerSelectedShapeMapKey(userId), buyerShapesJson);
            }
        }
    }

    public interface IdentityShapeListener {
        void onIdentityLoaded(IdentityAndShapeInfo shapeInfo);
        void onFail();
    }
}
