/*
 * Carries out the popup-menu choice made on one chat message. Each instance holds the message and
 * the MessageMenuHandler that built the menu, whose context is used to start activities, read
 * strings and reach system services. Copy puts the item view's text on the clipboard, transmit
 * serializes the message to JSON for the receiver picker, voice sends a prompt text through
 * ChatActivity, and ding opens the ding editor only for a non-temporary peer.
 */
package com.melbeza.steel.im.chat;

import android.app.Activity;
import android.content.Context;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.widget.TextView;

import com.melbeza.imcore.IMAccount;
import com.melbeza.imcore.lib.model.contact.Contact;
import com.melbeza.imcore.lib.model.message.Message;
import com.melbeza.steel.R;
import com.melbeza.steel.im.choosereceiver.ChooseReceiverActivity;
import com.melbeza.steel.im.ding.DingCreateActivity;
import com.melbeza.steel.im.tracking.PopupMenu;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.GsonUtils;
import com.melbeza.steel.libutils.utils.ToastUtils;

class MessageMenuListener implements PopupMenu.MenuItemListener {
    final MessageMenuHandler context;
    final Message message;

    MessageMenuListener(MessageMenuHandler context, Message message) {
        this.context = context;
        this.message = message;
    }

    private void openReceiverPicker() {
        // The whole message goes to the picker as plain-Gson JSON with 1000 as the third argument;
        // the cast throws ClassCastException if the handler's context is not an Activity.
        String strJson = GsonUtils.getPlainGson().toJson(message);
        Context c = context.context;
        ChooseReceiverActivity.start((Activity) c,strJson,1000);
    }

    @Override
    public void onItemClick(PopupMenu.MenuItem item) {
        // item ids: 2 copy, 4 voice prompt, 5 transmit, 6 ding
        switch (item.itemId) {
            default:
                break;
            case 2:
                UmengTracker.trackCopyMessage();
                // Copy only acts when the item carries a TextView; any other view copies nothing.
                if (item.view instanceof TextView) copyText((TextView)item.view);
                break;
            case 5:
                UmengTracker.trackTransmitClick();
                openReceiverPicker();
                break;
            case 4:
                showVoicePrompt();
                break;
            case 6:
                // The peer is the side that is not the logged-in user: if the user id equals the
                // message's receiver, the sender is used, otherwise the receiver.
                String targetId = TextUtils.equals(AccountHelper.getInstance(context.context).getUserId(), message.getTo()) ? message.getFrom() : message.getTo();
                Contact contact = IMAccount.getInstance().getContactManager().loadInfo(targetId);
                // A missing or temporary contact cannot receive a ding and gets a reminder toast
                // instead.
                if (contact != null && !contact.isTemp()) {
                    UmengTracker.trackDingCreate();
                    DingCreateActivity.start(context.context,message);
                } else {
                    UmengTracker.trackDingVisitorBlocked();
                    ToastUtils.showToastOnce(context.context, context.context.getResources().getString(R.string.ding_visitor_remindtips));
                }
                break;
        }
    }

    private void copyText(TextView view) {
        CharSequence text = view.getText();
        // Uses the text-only ClipboardManager, whose setText puts the view's text on the system
        // clipboard.
        android.text.ClipboardManager clip = (android.text.ClipboardManager) context.context.getSystemService(Context.CLIPBOARD_SERVICE);
        clip.setText(text);
    }

    private void showVoicePrompt() {
        String text = context.context.getResources().getString(R.string.voice_msg_prompt_message);
        // The prompt is sent only when the handler's context is a ChatActivity; otherwise nothing
        // happens.
        if (context.context instanceof ChatActivity) {
            ((ChatActivity) context.context).onTextSend(text);
        }
    }
}
