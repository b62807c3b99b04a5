/*
 * Passes the shape list from queryShape to the caller's DownloadListener2, or drops it when no
 * listener was given; failures are left to ResultCallback's own handling.
 */
package com.melbeza.steel.hrd.demand.data;

import com.melbeza.steel.hrd.demand.model.ShapeModel;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ResultCallback;
import com.melbeza.steel.libutils.utils.DownloadListener2;

import java.util.List;

class ShapeListCallback extends ResultCallback<BaseModelIM<List<ShapeModel>>, List<ShapeModel>> {
    private final DemandDataManager manager;
    private final DownloadListener2 callback;

    ShapeListCallback(DemandDataManager manager, DownloadListener2 callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(List<ShapeModel> result) {
        if (callback != null) {
            callback.onSuccess(result);
        }
    }
}
