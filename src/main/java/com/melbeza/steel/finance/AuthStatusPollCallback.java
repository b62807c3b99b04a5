/*
 * Closes the loop of the authentication status poll. After each refresh finishes, it posts the
 * fragment's poll task again five seconds later, but only while the process status is still
 * "DEALING", so any other status ends the polling.
 */
package com.melbeza.steel.finance;

import com.melbeza.steel.finance.presenter.BuyerAuthPresenterImpl;

class AuthStatusPollCallback implements BuyerAuthPresenterImpl.AuthCallback {
    final PollRunnable pollRunnable;

    AuthStatusPollCallback(PollRunnable pollRunnable) {
        this.pollRunnable = pollRunnable;
    }

    @Override
    public void onFinished() {
        // A detached fragment has no activity, so polling ends here instead of posting work for a
        // screen that is gone.
        if (this.pollRunnable.fragment.getActivity() == null) {
            return;
        }

        if (pollRunnable.fragment.processModel != null && "DEALING".equals(pollRunnable.fragment.processModel.getAuthTransStatus())) {
            this.pollRunnable.fragment.handler.postDelayed(this.pollRunnable.fragment.pollTask, 5000L);
        }

    }
}
