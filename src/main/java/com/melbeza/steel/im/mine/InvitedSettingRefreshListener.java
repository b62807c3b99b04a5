/*
 * Callback that, when its onSuccess is called, opens the product setting on the activity of the
 * ProductSettingClickListener that created it.
 */
package com.melbeza.steel.im.mine;

class InvitedSettingRefreshListener implements InvitedSettingActivity.OpenConfirmCallback {

    final ProductSettingClickListener parent;

    InvitedSettingRefreshListener(ProductSettingClickListener productSettingClickListener) {
        this.parent = productSettingClickListener;
    }

    @Override
    public void onSuccess() {
        this.parent.activity.openProductSetting();
    }
}
