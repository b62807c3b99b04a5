/*
 * Hands the hint questions returned by the server to the chat activity's primary menu. A failed
 * request is ignored, so the menu keeps whatever list it had.
 */
package com.melbeza.steel.im.chat;

import com.melbeza.steel.im.model.HintMsgQuestion;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ResultCallback;

import java.util.ArrayList;
import java.util.List;

class HintQuestionCallback extends ResultCallback<BaseModelIM<List<HintMsgQuestion>>, List<HintMsgQuestion>> {
    final ChatActivity activity;

    HintQuestionCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<HintMsgQuestion> result) {
        // Precondition: the result must be an ArrayList or null, because it is cast before being
        // handed over.
        activity.primaryMenu.setHintQuestionList((ArrayList<HintMsgQuestion>) result);
    }

    @Override
    public void onFail(String reason, List<HintMsgQuestion> o) {

    }
}
