/*
 * Receives the reply to the contact-add request that ReactOrderHelper.addMatchingContact enqueues.
 * On both failure and success it calls the activity's resetTouchState and returns, and it reads no
 * reply data.
 */
package com.melbeza.steel.areafilter;

import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ResultCallback;

final class ContactAddCallback extends ResultCallback<BaseModelIM<Object>, Object> {

    final BaseActivity activity;

    ContactAddCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String message, Object data) {
        if (activity.resetTouchState()) {
            return;
        }
    }

    @Override
    public void onSuccess(Object data) {
        if (activity.resetTouchState()) {
            return;
        }
    }
}
