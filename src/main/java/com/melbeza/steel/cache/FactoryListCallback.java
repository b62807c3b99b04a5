/*
 * Handles the factory list reply for SteelFactoryCache: a non-empty server list is stored, and a
 * failure or an empty reply falls back to the bundled asset list.
 */
package com.melbeza.steel.cache;

import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ResultCallback;

import java.util.List;

class FactoryListCallback extends ResultCallback<BaseModelIM<List<String>>, List<String>> {
    final SteelFactoryCache owner;

    FactoryListCallback(final SteelFactoryCache owner) {
        this.owner = owner;
    }

    @Override
    public void onFail(String errorMessage, List<String> data) {
        owner.factories = owner.loadFactoriesFromAssets();
    }

    @Override
    public void onSuccess(List<String> result) {
        // An empty reply is treated the same as a failure.
        if (result.size() > 0) {
            owner.factories = result;
        } else {
            owner.factories = owner.loadFactoriesFromAssets();
        }
    }
}
