/*
 * Holds the steel factory name list as a singleton built from the application context.
 * fetchFactories fills the list asynchronously through FactoryListCallback, which falls back to
 * the bundled steelfactories.json asset. getFactories reads the asset itself while the list is
 * null or empty, so it can return data before any fetch completes.
 */
package com.melbeza.steel.cache;

import android.content.Context;

import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.GsonUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

public class SteelFactoryCache {
    private Context context;
    /**
     * Package-private so FactoryListCallback can replace it; it stays null until a fetch result or
     * an asset load sets it.
     */
    List<String> factories;
    private ImNetService imService;

    private SteelFactoryCache(Context context){
        this.context = context;
        imService = ServiceFactory.create(ImNetService.class);
    }

    private static volatile SteelFactoryCache instance;

    /**
     * Double-checked creation on the volatile field; only the first context passed is used,
     * reduced to its application context.
     */
    public static SteelFactoryCache getInstance(Context context) {
        if (instance == null) {
            synchronized (AreaDataLoader.class) {
                if (instance == null) {
                    instance = new SteelFactoryCache(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    final List<String> loadFactoriesFromAssets() {
        // Joins the lines without separators, which leaves JSON parsing intact, and returns null
        // on an I/O error.
        try {
            StringBuilder sb = new StringBuilder();
            InputStream is = context.getAssets().open("steelfactories.json");
            try {
                BufferedReader br = new BufferedReader(new InputStreamReader(is, "UTF-8"));
                String line;
                while ((line = br.readLine()) != null) {
                    sb.append(line);
                }
                return GsonUtils.getGson().fromJson(sb.toString(), new FactoryListTypeToken(this).getType());
            } finally {
                is.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 网络获取所有钢厂信息
     */
    public void fetchFactories() {
        // The result reaches factories through FactoryListCallback rather than through a return
        // value.
        imService.getAllSteelWorks("https://product.shop.example/seller/allManufactor").enqueue(new FactoryListCallback(this));
    }

    public List<String> getFactories() {
        // A null or empty list triggers an asset read on the calling thread.
        if (factories == null || factories.size() <= 0) {
            factories = loadFactoriesFromAssets();
        }
        return factories;
    }
}
