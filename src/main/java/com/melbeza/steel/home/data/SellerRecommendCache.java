/*
 * One process-wide instance pages seller recommendations from the server, keeps page 1 on disk per
 * user and tracks which demands were read. getInstance creates it and starts ReadStatusLoader in
 * the background. A screen then calls setListener and loadCache, which shows the stored page and
 * requests page 1 again; requestPage fetches further pages. Results and read changes reach the
 * single listener through package-visible fields.
 */
package com.melbeza.steel.home.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.melbeza.steel.home.model.SellerRecommendModel;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.libutils.db.DemandOrderContract;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.c.TaskExecutor;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.DatabaseHelper;
import com.melbeza.steel.libutils.utils.FileUtils;
import com.melbeza.steel.libutils.utils.LogUtils;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * 缓存最新的一组数据，并记录已读状态
 */

public class SellerRecommendCache {

    /**
     * Items asked for per request; page 1 is the only page saved to disk.
     */
    public static final int PAGE_SIZE = 20;

    /**
     * onCacheLoaded gets the on-disk page, onPageLoaded gets each server page with the caller's
     * refresh flag, and onUpdated means read marks changed.
     */
    public interface CacheListener {
        void onCacheLoaded(SellerRecommendModel model);
        void onPageLoaded(int pageIndex, SellerRecommendModel model, boolean refresh);
        void onFail(String msg);
        void onReqFailure(String errCode, String errMsg);
        void onUpdated();
    }

    private static SellerRecommendCache instance;

    Context context;

    /**
     * Synchronized because ReadStatusLoader fills it on a background thread while markRead and
     * isRead use it from callers.
     */
    Map<String,Boolean> readStatusMap = Collections.synchronizedMap(new HashMap<String,Boolean>());

    CacheListener listener;

    private SellerRecommendCache(Context context) {
        this.context = context.getApplicationContext();
        // 在后台线程加载已读状态
        TaskExecutor.getInstance().execute(new ReadStatusLoader(this));
    }

    /**
     * Updates memory first so isRead answers true at once, then inserts a row with readstatus "1",
     * the value ReadStatusLoader treats as read, then notifies the listener.
     */
    public void markRead(String demandId) {
        readStatusMap.put(demandId, true);
        ContentValues values = new ContentValues();
        values.put("demandid", demandId);
        values.put("readstatus", "1");
        DatabaseHelper.insert(context, DemandOrderContract.DemandOrderUri.uri,AccountHelper.
                getInstance(context).getUserId(), values);
        if (listener != null) {
            listener.onUpdated();
        }
    }

    /**
     * Scans the user's rows until the id matches and logs that row's status; nothing is logged
     * when no row matches.
     */
    public void logReadStatus(String demandId) {
        Cursor cursor = DatabaseHelper.query(context, DemandOrderContract.DemandOrderUri.uri,
                AccountHelper.getInstance(context)
                        .getUserId(), null, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String id = cursor.getString(cursor.getColumnIndex("demandid"));
                if (id != null && id.equals(demandId)) {
                    LogUtils.log("ReadStatus", " demandId " + id + " readStatus "
                            + cursor.getInt(cursor.getColumnIndex("readstatus")));
                    break;
                }
            }
            cursor.close();
        }
    }

    /**
     * Synchronized so concurrent first calls create one instance; later calls ignore their context
     * argument.
     */
    public synchronized static SellerRecommendCache getInstance(Context context) {
        if (instance == null) {
            instance = new SellerRecommendCache(context);
        }
        return instance;
    }

    public void setListener(CacheListener listener) {
        this.listener = listener;
    }

    private String getCachePath() {
        String cacheDirPath = context.getCacheDir().getAbsolutePath();
        String root = cacheDirPath + "/melbeza/cache/pages/";
        // The user id is prefixed to the file name, so each user has a separate cache; user 42
        // gives ".../melbeza/cache/pages/42businessheadline.txt".
        return root + AccountHelper.getInstance(context).getUserId() +"businessheadline.txt";
    }

    /**
     * Unknown ids, including ones ReadStatusLoader has not loaded yet, count as unread.
     */
    public boolean isRead(String demandId) {
        Boolean read = readStatusMap.get(demandId);
        return read != null && read;
    }

    void saveModel(SellerRecommendModel model) {
        File file = new File(getCachePath());
        if (file.length() > 0) {
            file.delete();
        }
        // Creates the pages directory on first save; write errors are only printed.
        File dir = file.getParentFile();
        if (!dir.exists()) dir.mkdirs();
        try {
            FileUtils.writeObject(model, getCachePath());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    public void loadCache() {
        // Without a listener neither the cached page nor the server request is attempted.
        if (listener == null) return;
        try {
            SellerRecommendModel model = (SellerRecommendModel) FileUtils.readObject(getCachePath());
            // An unreadable file is only printed and an empty model is skipped; either way page 1
            // is requested next with refresh false.
            if (model != null && model.getData() != null && model.getData().size() > 0) {
                listener.onCacheLoaded(model);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        // 检查是否有更新
        requestPage(1,false);
    }


    public void requestPage(int page, boolean refresh) {
        ImNetService netService = ServiceFactory.create(ImNetService.class);
        Call<BaseModelIM<SellerRecommendModel>> inqureOrdersCall
                = netService.getIntruduceData(ApiEndpoints.SELLER_RECOMMENDATION_URL,
                AccountHelper.getInstance(context).getLoginKey(), page, PAGE_SIZE);
        inqureOrdersCall.enqueue(new SellerRecommendCallback(this, page, refresh));
    }
}
