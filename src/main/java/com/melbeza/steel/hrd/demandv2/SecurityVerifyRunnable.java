/*
 * Background step of the order submit flow. It runs a blocking security verification and stores
 * the resulting token on the presenter's order form. It then enqueues a switch request for the
 * account, registered in pendingCalls, with SessionCheckCallback receiving this runnable and its
 * retry flag. A null token or a JAQException ends in VerifyFailureRunnable on the UI thread.
 */
package com.melbeza.steel.hrd.demandv2;

import com.alibaba.wireless.security.jaq.JAQException;
import com.alibaba.wireless.security.jaq.SecurityVerification;
import com.melbeza.steel.im.net.ApiEndpoints;

import retrofit2.Call;

class SecurityVerifyRunnable implements Runnable {

    final DemandOrderPresenter host;
    final SecurityVerification verification;
    final boolean retry;

    SecurityVerifyRunnable(DemandOrderPresenter host, SecurityVerification verification, boolean retry) {
        this.host = host;
        this.verification = verification;
        this.retry = retry;
    }

    @Override
    public void run() {
        Call switchCall;
        try {
            // Blocks until the call returns. A null token ends the run like a failed verification.
            String sdkToken = verification.doJAQVerfificationSync(null, 12);
            if (sdkToken != null) {
                this.host.demandOrderForm.setSdkToken(sdkToken);
                switchCall = this.host.netService.getSwitch(ApiEndpoints.SWITCH_URL, this.host.accountId);
                // Registered before enqueue, so the call is already in pendingCalls when any
                // callback runs.
                this.host.pendingCalls.add(switchCall);
                switchCall.enqueue(new SessionCheckCallback(this, switchCall));
            } else {
                this.host.activity.runOnUiThread(new VerifyFailureRunnable(this));
            }
        } catch (JAQException e) {
            // Failure UI is posted to the main thread because this runs on a background thread.
            this.host.activity.runOnUiThread(new VerifyFailureRunnable(this));
        }
    }

}
