/*
 * Opens ChooseContactReceiverActivity from the conversation picker's header row and passes on the
 * message info. The request code 2000 must equal REQUEST_CODE_CONTACT_PICKER, or onActivityResult
 * will not pass the picker's result on.
 */
package com.melbeza.steel.im.choosereceiver;

import android.content.Intent;
import android.view.View;

class OpenContactPickerListener implements View.OnClickListener {
    final ChooseReceiverActivity activity;

    OpenContactPickerListener(ChooseReceiverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.self, ChooseContactReceiverActivity.class);
        intent.putExtra(ChooseReceiverActivity.EXTRA_MESSAGE_INFO, activity.messageInfo);
        activity.startActivityForResult(intent, 2000);
    }
}
