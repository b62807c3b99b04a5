package com.melbeza.steel.im.mine;

import android.view.View;

import com.melbeza.steel.im.model.IdentityInfo;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ResultCallback;

/**
 * Identity info of the "my identity" page: fills the level header and the role fragment, then
 * follows a pending partner action. A failure shows the error view.
 */
class IdentityInfoCallback extends ResultCallback<BaseModelIM<IdentityInfo>, IdentityInfo> {
    final MyIdentityActivity activity;

    IdentityInfoCallback(MyIdentityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(IdentityInfo info) {
        if (activity.isPageDestroyed()) {
            return;
        }
        activity.loadingView.dismiss();
        if (info == null) {
            return;
        }
        activity.errorView.setVisibility(View.GONE);
        activity.fragmentContainer.setVisibility(View.VISIBLE);
        activity.applyLevelBackground(info);
        if (activity.buyerFragment != null) {
            activity.buyerFragment.setIdentityInfo(info);
        }
        if (activity.sellerFragment != null) {
            activity.sellerFragment.setIdentityInfo(info);
        }
        activity.navigateByPartnerStatus(info);
    }

    @Override
    public void onFail(String msg, IdentityInfo info) {
        super.onFail(msg, info);
        if (activity.isPageDestroyed()) {
            return;
        }
        activity.loadingView.dismiss();
        activity.fragmentContainer.setVisibility(View.GONE);
        activity.errorView.setVisibility(View.VISIBLE);
        activity.errorView.showNetError();
    }
}
