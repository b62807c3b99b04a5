/*
 * Passes the unit-name list from queryUnits to the caller's DownloadListener2, skipping a null
 * listener; errors stay with ResultCallback.
 */
package com.melbeza.steel.hrd.demand.data;

import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ResultCallback;
import com.melbeza.steel.libutils.utils.DownloadListener2;

import java.util.List;

class UnitListCallback extends ResultCallback<BaseModelIM<List<String>>, List<String>> {
    private final DemandDataManager manager;
    private final DownloadListener2 callback;

    UnitListCallback(DemandDataManager manager, DownloadListener2 callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(List<String> result) {
        if (callback != null) {
            callback.onSuccess(result);
        }
    }
}
