/*
 * Receives the identity lookup result for IdentifyActivity and decides which fragment fills its
 * container. Every path first dismisses the loading dialog and then adds either the detail
 * fragment or the upload fragment, based on the commit info stored on the activity. The
 * transactions use commitAllowingStateLoss because a network reply can arrive after the activity
 * saved its state, where a plain commit would throw.
 */
package com.melbeza.steel.im.mine;

import android.text.TextUtils;

import com.melbeza.steel.R;
import com.melbeza.steel.hrd.model.ThreeIdentityInfo;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ResultCallback;

class IdentityLoadCallback extends ResultCallback<BaseModelIM<ThreeIdentityInfo>, ThreeIdentityInfo> {
    final IdentifyActivity hostActivity;

    IdentityLoadCallback(IdentifyActivity identifyActivity) {
        this.hostActivity = identifyActivity;
    }

    @Override
    public void onSuccess(ThreeIdentityInfo response) {
        hostActivity.loadingDialog.dismiss();
        if (response != null) {
            hostActivity.commitInfo = response.getAuthVO();
            // With no auth record but a non-empty company name, a new record carries only that
            // name and its editable flag; with neither, commitInfo stays null.
            if (hostActivity.commitInfo == null && !TextUtils.isEmpty(response.getCompanyName())) {
                hostActivity.commitInfo = new ThreeIdentityInfo.CommitInfo();
                hostActivity.commitInfo.setCompanyName(response.getCompanyName());
                hostActivity.commitInfo.setCompanyNameModifiable(response.isCompanyNameEdit());
            } else if (hostActivity.commitInfo != null) {
                hostActivity.commitInfo.setCompanyNameModifiable(response.isCompanyNameEdit());
            }
            // Only cert type "1" leads to the detail fragment; a null record or any other type
            // goes to the upload fragment.
            if (hostActivity.commitInfo != null && "1".equals(hostActivity.commitInfo.getCertType())) {
                hostActivity.getSupportFragmentManager().beginTransaction()
                        .add(R.id.container, hostActivity.getDetailFragment())
                        .commitAllowingStateLoss();
            } else {
                hostActivity.getSupportFragmentManager().beginTransaction()
                        .add(R.id.container, hostActivity.getUploadFragment())
                        .commitAllowingStateLoss();
            }
        } else {
            hostActivity.getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, hostActivity.getUploadFragment())
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void onFail(String s, ThreeIdentityInfo response) {
        // A failed request is handled like an empty reply: the upload fragment is shown.
        hostActivity.loadingDialog.dismiss();
        hostActivity.getSupportFragmentManager().beginTransaction()
                .add(R.id.container, hostActivity.getUploadFragment())
                .commitAllowingStateLoss();
    }
}
