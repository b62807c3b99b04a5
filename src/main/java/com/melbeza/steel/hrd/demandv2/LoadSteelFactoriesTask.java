/*
 * Reads the cached steel factory names off the main thread, wraps each one in a SteelWorkInfo and
 * returns the list to the activity on the main thread. On delivery it drops the activity's
 * reference to this task and stores the list as allFactories. If the search box already holds
 * text, it runs the search again, so a query typed during loading is applied to the loaded data.
 */
package com.melbeza.steel.hrd.demandv2;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.melbeza.steel.hrd.ordermanager.model.SteelWorkInfo;
import com.melbeza.steel.cache.SteelFactoryCache;

import java.util.ArrayList;
import java.util.List;

/**
 * LoadSteelFactoriesTask is a subclass of {@link AsyncTask}.
 * And it is used to load the stored steel factory names in the background.
 * <p>
 * LoadSteelFactoriesTask 是{@link AsyncTask}的子类。
 * 它是用来在后台加载已存储的钢厂名称。
 */
class LoadSteelFactoriesTask extends AsyncTask<Void, Void, ArrayList<SteelWorkInfo>> {
    final DemandOrderSteelFactoryV2Activity activity;
    final Context context;

    LoadSteelFactoriesTask(DemandOrderSteelFactoryV2Activity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    // ==============================================================================
    // LoadSteelFactoriesTask methods
    // LoadSteelFactoriesTask的方法列表。
    // ==============================================================================

    @Override
    protected ArrayList<SteelWorkInfo> doInBackground(Void... params) {
        List<String> data = SteelFactoryCache.getInstance(context).getFactories();
        // With no cached names the result is null, and onPostExecute then sets allFactories to
        // null.
        if (data == null) {
            return null;
        }
        // 根据取消任务的状态，决定后续是否要继续执行。
        if (isCancelled()) {
            // A cancelled AsyncTask calls onCancelled instead of onPostExecute, so loadTask and
            // allFactories keep their values.
            return null;
        }

        ArrayList<SteelWorkInfo> factories = new ArrayList<>();
        // Names keep their cache order, and duplicates are kept.
        for (int i = 0; i < data.size(); i++) {
            String name = data.get(i);
            factories.add(new SteelWorkInfo(name));
        }
        return factories;
    }

    @Override
    protected void onPostExecute(ArrayList<SteelWorkInfo> carModelList) {
        activity.loadTask = null;

        activity.allFactories = carModelList;
        String searchText = DemandOrderSteelFactoryV2Activity.trimText(activity.searchEditText.getText());
        if (!TextUtils.isEmpty(searchText)) {
            activity.searchFactories(searchText);
        }
    }
}
