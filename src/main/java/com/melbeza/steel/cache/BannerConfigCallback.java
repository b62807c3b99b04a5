/*
 * Receives the system banner response for BannerManager.requestBanner and stores the model in the
 * manager's bannerConfig field. Both failure callbacks leave that field as it was.
 */
package com.melbeza.steel.cache;

import com.melbeza.steel.home.model.BannerConfigModel;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ResultCallback;

class BannerConfigCallback extends ResultCallback<BaseModelIM<BannerConfigModel>, BannerConfigModel> {

    final BannerManager boss;

    BannerConfigCallback(BannerManager boss) {
        this.boss = boss;
    }

    @Override
    public void onSuccess(BannerConfigModel result) {
        // Writes the package-private field directly; readers see it through getBannerConfig.
        boss.bannerConfig = result;
    }

    @Override
    public void onReqFailure(String errorCode, String msg, BannerConfigModel item) {

    }

    @Override
    public void onFail(String error, BannerConfigModel rl_order_fail_out) {

    }
}
