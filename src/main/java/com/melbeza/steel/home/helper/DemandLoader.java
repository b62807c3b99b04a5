package com.melbeza.steel.home.helper;

import android.content.Context;

import com.melbeza.steel.home.data.SellerRecommendCache;

/**
 * 打开询价单详情时记录已读状态
 */
public class DemandLoader {

    private static DemandLoader instance;

    private final Context context;

    private DemandLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    public synchronized static DemandLoader getInstance(Context context) {
        if (instance == null) {
            instance = new DemandLoader(context);
        }
        return instance;
    }

    public void load(String demandId) {
        SellerRecommendCache.getInstance(context).markRead(demandId);
    }
}
