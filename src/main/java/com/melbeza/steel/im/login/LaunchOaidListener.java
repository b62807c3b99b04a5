/*
 * Receives the device identifier result. The OAID goes to the Baidu action logger only when a
 * supplier is present and reports support; otherwise nothing happens.
 */
package com.melbeza.steel.im.login;

import com.baidu.mobads.action.BaiduAction;
import com.bun.miitmdid.core.IIdentifierListener;
import com.bun.miitmdid.supplier.IdSupplier;

class LaunchOaidListener implements IIdentifierListener {

    final LaunchActivity activity;

    LaunchOaidListener(LaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnSupport(boolean support, IdSupplier supplier) {
        if (supplier != null && supplier.isSupported()) {
            BaiduAction.setOaid(supplier.getOAID());
        }
    }
}
