/*
 * After a successful request, marks the owner's activity as no longer a private inquiry, then
 * reloads its demand info so the page reflects the change.
 */
package com.melbeza.steel.hrd.my_inquire;

import com.melbeza.steel.libutils.net.SimpleResultCallback;

class ReloadOnSuccessCallback extends SimpleResultCallback<String> {
    final PrivateToPublicListener owner;

    ReloadOnSuccessCallback(PrivateToPublicListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String data) {
        owner.activity.isPrivateInquire = false;
        owner.activity.loadDemandInfo();
    }
}
