/*
 * Callback for the hint keyword request. On success it refills the activity's keyword list and
 * hands the same list to the primary menu for matching. Failures are ignored.
 */
package com.melbeza.steel.im.chat;

import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ResultCallback;

import java.util.List;

class HintKeywordsCallback extends ResultCallback<BaseModelIM<List<String>>, List<String>> {
    final ChatActivity activity;

    HintKeywordsCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String errMsg, List<String> model) {

    }

    @Override
    public void onSuccess(List<String> model) {
        // The list is cleared before adding, so repeated loads replace earlier keywords instead of
        // appending.
        activity.keyWorlsList.clear();
        activity.keyWorlsList.addAll(model);
        activity.primaryMenu.setHintKeyWords(model);
    }
}
