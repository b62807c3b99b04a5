/*
 * Binds a chat message into the views it is given. The content is rendered as HTML with a
 * link-aware movement method, an optional timestamp is shown, and a go-talk row appears when the
 * content contains a link. The first link is kept as friendId, and clicking the row opens
 * ChatActivity with it. setShowTime must be called before bindMessage to take effect.
 */
package com.melbeza.steel.im.widget;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

import com.melbeza.imcore.lib.model.message.Message;
import com.melbeza.steel.R;
import com.melbeza.steel.im.chat.ChatActivity;
import com.melbeza.steel.im.chat.Utils.SpanLinkMovementMethod;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.utils.LinkExtractor;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class RichTextHolder implements View.OnClickListener {

    private Context context;
    private FrameLayout backgroundLayout;
    private RelativeLayout goTalkLayout;
    private TextView timeText;
    private TextView contentView;
    private String friendId;
    private boolean showTime;
    private View rootView;

    public RichTextHolder(Context context,
                          FrameLayout backgroundLayout,
                          RelativeLayout goTalkLayout,
                          TextView timeText,
                          TextView contentView) {
        this.context = context;
        this.backgroundLayout = backgroundLayout;
        this.goTalkLayout = goTalkLayout;
        this.timeText = timeText;
        this.contentView = contentView;
    }

    public void bindMessage(Message message) {
        String content = message.getTextContent();
        List<String> links = null;
        try {
            // Extraction failures are swallowed and links stays null, which hides the go-talk row.
            links = LinkExtractor.extractLinks(content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        contentView.setMovementMethod(SpanLinkMovementMethod.getInstance());
        contentView.setText(Html.fromHtml(content));
        if (showTime) {
            timeText.setVisibility(View.VISIBLE);
            // Uses the default locale and time zone, giving text such as "03/07 14:05".
            SimpleDateFormat formatter = new SimpleDateFormat("MM/dd HH:mm");
            Date date = new Date(message.getTimestamp());
            timeText.setText(formatter.format(date));
        } else {
            timeText.setVisibility(View.GONE);
        }

        // Only the first extracted link is used, and a text with a link gets the darker color.
        if (links != null && links.size() > 0) {
            friendId = links.get(0);
            goTalkLayout.setVisibility(View.VISIBLE);
            contentView.setTextColor(contentView.getResources().getColor(R.color.color_353535));
        } else {
            goTalkLayout.setVisibility(View.GONE);
            contentView.setTextColor(contentView.getResources().getColor(R.color.text_translate_color));
        }
        // The listener is set on each bind; onClick acts only if this view's id is rl_go_talk.
        goTalkLayout.setOnClickListener(this);
    }

    public void setBackgroundRes(@DrawableRes int backgroundRes) {
        backgroundLayout.setBackgroundResource(backgroundRes);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rl_go_talk) {
            // An empty friendId, as before any link was bound, does nothing.
            if (!TextUtils.isEmpty(friendId)) {
                UmengTracker.trackGoTalkClick();
                Intent intent = new Intent(context, ChatActivity.class);
                intent.putExtra("friendId", friendId);
                context.startActivity(intent);
            }
        }
    }

    public void setShowTime(boolean showTime) {
        this.showTime = showTime;
    }

    public void setContentText(String text) {
        // Sets plain text, replacing any HTML rendering from bindMessage.
        contentView.setText(text);
    }

    public void setContentColor(@ColorInt int color) {
        contentView.setTextColor(color);
    }

}
