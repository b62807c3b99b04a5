/*
 * Receives the unit query result for UnitFragment; progress and errors are ignored, and on success
 * it only tests whether the first value is a List and does nothing further.
 */
package com.melbeza.steel.hrd.demand;

import com.melbeza.steel.libutils.utils.DownloadListener2;

import java.util.List;

class ListResultCallback implements DownloadListener2 {
    final UnitFragment fragment;

    ListResultCallback(UnitFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onError(int errorCode, String msg) {
    }

    @Override
    public void onSuccess(Object... objects) {
        if (objects == null) {
            return;
        }
        if (objects[0] instanceof List) {

        }
    }
}
