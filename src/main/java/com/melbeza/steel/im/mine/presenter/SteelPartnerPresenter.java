package com.melbeza.steel.im.mine.presenter;

import android.app.Activity;

import com.melbeza.steel.im.mine.helper.PartnerLoader;

/**
 * Loads the steel partner order of the status page through PartnerLoader (loading dialog,
 * cancellable).
 */
public class SteelPartnerPresenter {
    private final Activity activity;
    private PartnerLoader loader;

    public SteelPartnerPresenter(Activity activity) {
        this.activity = activity;
    }

    /** A fresh loader for each load, so an earlier answer cannot reach the new callback. */
    public void prepare() {
        loader = new PartnerLoader(activity);
    }

    public void loadPartnerInfo(PartnerLoader.LoadCallback callback) {
        if (loader == null) {
            prepare();
        }
        loader.setCallback(callback);
        loader.loadPartnerInfo();
    }
}
