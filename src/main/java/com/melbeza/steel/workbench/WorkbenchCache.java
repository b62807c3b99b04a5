/*
 * Stores the workbench layout per user as JSON in the default PreferenceStore, under the key
 * "WORKBENCH_DATA_" plus the user ID. save wraps the groups in a WorkbenchData stamped with
 * VERSION and writes it. load reads and parses that JSON and returns its groups. When no user ID
 * is available, save writes nothing and load returns null. load also returns null when nothing is
 * stored or the JSON parses to null.
 */
package com.melbeza.steel.workbench;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.GsonUtils;

import java.util.List;

/**
 * Provides API to load and save workbench data.
 */
public class WorkbenchCache {

    /**
     * Written into each saved WorkbenchData; load calls migrate for any stored data whose version
     * differs.
     */
    private static final int VERSION = 1;

    private static PreferenceStore getStorage(Context context) {
        return PreferenceStore.getDefaultInstance(context);
    }

    public static void save(Context context, List<WorkbenchGroup> groups) {
        AccountHelper helper = AccountHelper.getInstance(context);
        String userId = helper.getUserId();
        if (TextUtils.isEmpty(userId)) {
            return;
        }

        WorkbenchData workbench = new WorkbenchData(VERSION, groups);
        String json = GsonUtils.getPlainGson().toJson(workbench);
        getStorage(context).putString(cacheKey(userId), json);
    }

    @NonNull
    private static String cacheKey(String userId) {
        return "WORKBENCH_DATA_" + userId;
    }

    public static List<WorkbenchGroup> load(Context context) {
        AccountHelper helper = AccountHelper.getInstance(context);
        String userId = helper.getUserId();
        if (TextUtils.isEmpty(userId)) {
            return null;
        }

        String json = getStorage(context).getString(cacheKey(userId), null);
        if (json == null) {
            // No cached workbench found
            return null;
        }

        WorkbenchData data = GsonUtils.getPlainGson().fromJson(json, WorkbenchData.class);
        if (data == null) {
            return null;
        }

        if (data.getVersion() != VERSION) {
            data = migrate(data);
        }

        return data.getGroups();
    }

    private static WorkbenchData migrate(WorkbenchData old) {
        // No migration is done; the data is returned unchanged
        return old;
    }
}
