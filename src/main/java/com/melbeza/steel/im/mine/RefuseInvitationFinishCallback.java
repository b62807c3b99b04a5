/*
 * Handles the result dialog buttons for RefuseInvitationActivity. Confirm closes the activity only
 * when finishOnSuccess was true at construction, and cancel does nothing.
 */
package com.melbeza.steel.im.mine;

import com.melbeza.steel.libutils.utils.CommonDialog;

class RefuseInvitationFinishCallback implements CommonDialog.ButtonListener {

    final RefuseInvitationActivity activity;
    final boolean finishOnSuccess;

    RefuseInvitationFinishCallback(RefuseInvitationActivity activity,
                                   boolean finishOnSuccess) {
        this.activity = activity;
        this.finishOnSuccess = finishOnSuccess;
    }

    @Override
    public void onConfirm() {
        if (finishOnSuccess) {
            activity.finish();
        }
    }

    /**
     * Cancelling leaves the activity open whatever finishOnSuccess holds.
     */
    @Override
    public void onCancel() {

    }
}
