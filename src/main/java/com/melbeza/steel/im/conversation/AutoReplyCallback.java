/*
 * Receives the result of the auto-reply request; the success and failure handlers are both empty,
 * so the outcome is ignored.
 */
package com.melbeza.steel.im.conversation;

import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.BaseModelIMCallback;

final class AutoReplyCallback extends BaseModelIMCallback<BaseModelIM<String>, String> {
    @Override
    public void onSuccess(String data) {

    }

    @Override
    public void onFail(String errorMessage) {

    }
}
