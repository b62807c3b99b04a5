/*
 * On a successful certificate URL response, turns the URL into an absolute https address and, when
 * the activity has no image URL yet, stores it, shows it and updates the submit button; failures
 * do nothing.
 */
package com.melbeza.steel.im.mine;

import android.text.TextUtils;

import com.melbeza.steel.im.model.CheckAuthSubmitInfo;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ResultCallback;

class CertificateUrlCallback extends ResultCallback<BaseModelIM<CheckAuthSubmitInfo>, CheckAuthSubmitInfo> {
    final SubmitPartnerCertificateActivity activity;

    CertificateUrlCallback(SubmitPartnerCertificateActivity submitPartnerCertificateActivity) {
        this.activity = submitPartnerCertificateActivity;
    }
    public void onFail(String message, CheckAuthSubmitInfo info) {
    }

    public void onSuccess(CheckAuthSubmitInfo info) {
        String fullUrl;
        if (info != null) {
            String url = info.getUrl();
            // Protocol-relative URLs get an https scheme
            if (url.startsWith("http")) {
                fullUrl = url;
            } else {
                fullUrl = "https:" + url;
            }
            // An image URL the activity already holds wins, so a late response never replaces it;
            // imageUrl is set first so the two calls after it see the new value.
            if (TextUtils.isEmpty(this.activity.imageUrl)) {
                this.activity.imageUrl = fullUrl;
                this.activity.showUrlImage();
                this.activity.updateSubmitEnabled();
            }
        }
    }
}
