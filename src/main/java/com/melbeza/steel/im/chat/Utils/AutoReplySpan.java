/*
 * Clickable text span for one auto-reply entry, drawn in the pressed content colour with no
 * underline. On click it acts on the entry's operation type: 0 opens the entry's link in
 * WebViewActivity, 1 starts a chat with the entry's member, and 2 sends the entry's text through
 * the callback and then reports its question id.
 */
package com.melbeza.steel.im.chat.Utils;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.melbeza.imcore.lib.model.message.AutoReplyQuestions;
import com.melbeza.steel.R;
import com.melbeza.steel.im.chat.ChatActivity;
import com.melbeza.steel.im.chat.ChatExtentCallback;
import com.melbeza.steel.im.web.WebViewActivity;

public class AutoReplySpan extends ClickableSpan {
    private Context context;
    private ChatExtentCallback callback;
    private AutoReplyQuestions.AutoReplyContent reply;


    public AutoReplySpan(Context context, AutoReplyQuestions.AutoReplyContent reply, ChatExtentCallback callback) {
        this.context = context;
        this.callback = callback;
        this.reply = reply;
    }

    private void openLink() {
        WebViewActivity.startWebViewActivity(context, reply.getData().getLinkUrl());
    }

    @Override
    public void onClick(View widget) {
        // With no callback a click does nothing, even for types 0 and 1 that never use it.
        // Operation types other than 0, 1 and 2 are also ignored.
        if (callback != null) {
            switch (reply.getOpType()) {
                case 0:
                    openLink();
                    break;
                case 1:
                    ChatActivity.startChat(context, reply.getData().getMemberId(), "");
                    break;
                case 2:
                    // Newlines are removed so the sent text is one line; for example "How\nto pay"
                    // is sent as "Howto pay".
                    callback.onTextSend(reply.getText().replaceAll("\n", ""));
                    callback.onSizeChanged(reply.getData().getQuestionId(),0);
                    break;
            }

            reply.getOpType();

        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The super call applies the default link colour and underline first; both are then
        // overridden.
        super.updateDrawState(ds);
        ds.setColor(context.getResources().getColor(R.color.common_text_content_pressed));
        ds.setUnderlineText(false);
    }
}
