/*
 * Reacts to long-press, card and link actions on chat message items. onItemAction builds a
 * PopupMenu whose entries depend on the message sub type, hands clicks to MessageMenuListener and
 * keeps the menu in popupMenu. onCardAction and onLinkClick act only while no kept menu is
 * showing. Web addresses go through openWebUrl.
 */
package com.melbeza.steel.im.chat;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.melbeza.imcore.conversation.YWMessageType;
import com.melbeza.imcore.lib.model.message.Message;
import com.melbeza.steel.R;
import com.melbeza.steel.im.chat.adapter.BaseMessageAdapter;
import com.melbeza.steel.im.tracking.PopupMenu;
import com.melbeza.steel.im.web.WebViewActivity;
import com.melbeza.steel.im.widget.ChatCardView;

import java.util.List;

class MessageMenuHandler implements BaseMessageAdapter.OnItemActionListener {
    /**
     * Item ids for the popup entries; MessageMenuListener switches on the same values.
     */
    private static final int menuTypeSet = 1;
    private static final int menuTypeCopy = 2;
    private static final int menuTypeCall = 3;
    private static final int menuTypeVoice = 4;
    private static final int menuTypeTransmit = 5;
    private static final int menuTypeDing = 6;

    /**
     * Package-visible because DialPhoneListener and MessageMenuListener use it to start activities
     * and read resources.
     */
    Context context;
    private List<Message> messages;
    /**
     * Only the menu from onItemAction is kept here; the phone-card menu is not stored, so it never
     * blocks later card or link taps.
     */
    private PopupMenu popupMenu;
    private String sessionId;

    MessageMenuHandler(Context context, String sessionId, List<Message> messages) {
        this.context = context;
        this.sessionId = sessionId;
        this.messages = messages;
    }

    @Override
    public void onItemAction(View v,int pos,final Message message) {
        PopupMenu.Builder builder = new PopupMenu.Builder(context);
        int subType = message.getSubType();
        switch (subType) {
            default:
                break;
            // Sub types 0, 3 and 71 get copy and transmit entries tied to the item's view, which
            // copy later reads as a TextView; ding is added only when the message is neither
            // sending nor failed.
            case 0:
            case 3:
            case 71:
                builder.addItemWithView(menuTypeCopy,R.string.copy,v);
                builder.addItemWithView(menuTypeTransmit,R.string.transmit,v);
                if (message.getHasSend() != YWMessageType.SendState.sending
                        && message.getHasSend() != YWMessageType.SendState.failed) {
                    builder.addItemWithView(menuTypeDing,R.string.ding,v);
                }
                break;
            // These sub types offer transmit only.
            case 1:
            case 4:
            case 5:
            case 20:
            case 69:
                builder.addItemRes(menuTypeTransmit, R.string.transmit);
                break;
        }
        builder.setItemListener(new MessageMenuListener(this, message));
        // sub type 2 gets no popup menu
        if (subType != 2) {
            popupMenu = builder.build();
            DialogInterface.OnDismissListener listener = new MenuDismissListener(this);
            popupMenu.setOnDismissListener(listener);
            popupMenu.show();
        }
    }

    @Override
    public void onCardAction(String url, ChatCardView.CardData mode) {
        // Phone cards open a one-item call menu whose index listener dials url as the number; any
        // other card mode opens url as a web page.
        if (mode == ChatCardView.CardData.MODE_PHONE) {
            PopupMenu.Builder builder = new PopupMenu.Builder(context);
            builder.addItemRes(menuTypeCall, R.string.call);
            builder.setIndexSelectListener(new DialPhoneListener(this, url));
            if (popupMenu == null || !popupMenu.isShowing()) {
                PopupMenu menu = builder.build();
                menu.show();
            }
        } else {
            if (popupMenu == null || !popupMenu.isShowing()) {
                openWebUrl(url);
            }
        }
    }

    @Override
    public void onLinkClick(String text, String link) {
        if (  (popupMenu == null || !popupMenu.isShowing()) && !TextUtils.isEmpty(link)) {
            if (link.startsWith("melbeza://") || link.startsWith("wuageseller://")) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(link));
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No installed app handles this scheme; the tap is ignored.
                }
            } else {
                openWebUrl(link);
            }
        }
    }

    public void openWebUrl(String url) {
        //网页地址必须以http或者https开头，否则补上http://
        if (! (url.startsWith("http://") || url.startsWith("https://"))) {
            url  = "http://" + url;
        }
        WebViewActivity.startWebViewActivity(context, url);
    }
}
