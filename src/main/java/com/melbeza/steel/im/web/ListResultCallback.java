/*
 * Receives a list of strings from a network callback and opens a preview of the first entry in
 * WebViewActivity; failures go to the base callback's handling.
 */
package com.melbeza.steel.im.web;

import com.melbeza.steel.libutils.model.BaseModel;
import com.melbeza.steel.libutils.net.BaseModelCallback;

import java.util.List;

/**
 * The type ListResultCallback.
 */
class ListResultCallback extends BaseModelCallback<BaseModel<List<String>>, List<String>> {

    final WebViewActivity activity;

    /**
     * Instantiates a new List result callback.
     *
     * @param activity the activity
     */
    ListResultCallback(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<String> models) {
        // A null or empty list is ignored, and entries after the first are dropped.
        if (models != null && models.size() > 0) {
            activity.loadFilePreview(models.get(0));
        }
    }

    @Override
    public void onFail(String error) {
        super.onFail(error);
    }
}
