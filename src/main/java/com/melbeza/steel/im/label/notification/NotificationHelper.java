/*
 * Builds and posts system notifications for incoming chat messages and friend requests, following
 * the switches in NotificationSettings. notifyMessage drops messages whose peer's chat is open and
 * sets sound and vibration. It then fills either a per-sender notification through
 * fillMessageNotification or one unread summary through setUnreadSummary, depending on the stored
 * aggregate-display switch. Per-sender text depends on the conversation's unread count and the
 * message subtype, while grab-helper messages take their text and order link from the grab item
 * list. All state is static: init supplies the context, and only notifyMessage falls back to the
 * application instance when it is missing.
 */
package com.melbeza.steel.im.label.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.melbeza.imcore.IMAccount;
import com.melbeza.imcore.conversation.ConversationManager;
import com.melbeza.imcore.lib.model.contact.Contact;
import com.melbeza.imcore.lib.model.message.GrabCardInfo;
import com.melbeza.imcore.lib.model.message.GrabItemMessage;
import com.melbeza.imcore.lib.model.message.GrabMessage;
import com.melbeza.imcore.lib.model.message.Message;
import com.melbeza.imcore.lib.model.message.SystemMessageBody;
import com.melbeza.imcore.lib.presenter.conversation.Conversation;
import com.melbeza.imcore.util.Constants;
import com.melbeza.steel.R;
import com.melbeza.steel.hrd.ordermanager.activity.GrabOrderDetailActivityV2;
import com.melbeza.steel.im.MainActivity;
import com.melbeza.steel.im.chat.ChatActivity;
import com.melbeza.steel.im.conversation.GrabHelperActivity;
import com.melbeza.steel.im.utils.Smileyutils.SmileyManager;
import com.melbeza.steel.libutils.MelbezaBaseApplication;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.DigitsUtils;
import com.melbeza.steel.libutils.utils.SystemUtils;

/**
 * 消息通知帮助类
 *
 */

@Deprecated
public class NotificationHelper {

    // 是否开启聚合显示
    private static boolean singleNotify = false;
    // 记录Context对象
    private static Context context = null;
    // 当前登录用户的联系人信息
    private static Contact currentContact = null;
    // 是否已加载过当前登录用户的联系人信息
    private static int contactLoaded = 0;
    /**
     * Holds the peer of the message being notified: the recipient when the current user sent it,
     * otherwise the sender. It is compared with the foreground chat to suppress notifications.
     */
    static String currentChatId = "";

    /**
     * Incremented for each grab-helper notification, so each one gets its own PendingIntent
     * request code and does not reuse an earlier intent.
     */
    private static int grabRequestCode = 0;

    /**
     * 初始化状态
     * @param context
     */

    public static void init(Context context, boolean need) {
        // Seeds the aggregate flag from the saved switch, so the first notifyMessage cancels
        // existing notifications only if the current mode differs from it.
        NotificationHelper.context = context;
        singleNotify = need;
    }

    /**
     * 只有一条未读消息时，按消息类型设置通知内容
     */
    private static void setContentTextByType(Notification.Builder builder, String sendPerson, int subType, String content) {
        // Used when the conversation has exactly one unread message. Voice (2), picture (1 or 4)
        // and file (5) show a fixed label instead of the content.
        if (subType == 2) {
            builder.setContentText(context.getString(R.string.text_voice));
        } else if (subType == 1 || subType == 4) {
            builder.setContentText(context.getString(R.string.text_picture));
        } else if (subType == 5) {
            builder.setContentText(context.getString(R.string.file));
        } else {
            // The empty sender id is tested before the card (20) and friend (30) subtypes. Those
            // subtypes from an empty sender therefore also show the content run through
            // Html.fromHtml, with the markup dropped.
            if ("".equals(sendPerson)) {
                SpannableStringBuilder spannableStringBuilder = (SpannableStringBuilder) (Html.fromHtml(content));
                char[] chars = new char[spannableStringBuilder.length()];
                spannableStringBuilder.getChars(0, spannableStringBuilder.length(), chars, 0);
                builder.setContentText(new String(chars));
            } else if (subType == 20) {
                builder.setContentText(context.getString(R.string.show_card));
            } else if (subType == 30) {
                builder.setContentText(context.getString(R.string.already_friend_notify));
            } else {
                builder.setContentText(content);
            }
        }
    }

    /**
     * Chooses the one-character avatar text: a fixed string for the grab helper, else the first
     * char of the display name, else a fixed visitor string when DigitsUtils.isDigits accepts the
     * sender id, else the id's first char, or "" when the id is empty. A blank result means no
     * avatar is drawn.
     */
    private static String getSenderFirstName(@NonNull Message msg, int subType) {
        if (Constants.SYSTEM_GRAB_HELPER_ID.equals(msg.getFrom())) {
            return context.getResources().getString(R.string.text_grab_first_name);
        } else if (!TextUtils.isEmpty(msg.getReceiveDisplayName())) {
            return msg.getReceiveDisplayName().substring(0, 1);
        } else {
            String msgFrom = msg.getFrom();
            if (DigitsUtils.isDigits(msgFrom)) {
                return context.getResources().getString(R.string.text_visitor_first_name);
            } else {
                if (!TextUtils.isEmpty(msgFrom)) {
                    return msg.getFrom().substring(0, 1);
                }
                return "";
            }
        }
    }

    /**
     * Does nothing when reminders are off or contact is null. The notification id is the member
     * id's hash, so a repeated request from the same member replaces the earlier notification.
     */
    public static void notifyFriendApply(Contact contact) {
        if (!NotificationSettings.isRemindEnabled()) {
            return;
        }
        if (contact != null) {
            Notification.Builder notificationBuilder = new Notification.Builder(context);
            notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
            notificationBuilder.setWhen(System.currentTimeMillis());
            notificationBuilder.setAutoCancel(true);
            // Maps the shake and sound switches to vibrate only, sound only, both, or neither, and
            // clears whichever channel is off.
            if (NotificationSettings.shakeEnabled && !NotificationSettings.soundEnabled) {
                notificationBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
                notificationBuilder.setSound(null);
            } else if (!NotificationSettings.shakeEnabled && NotificationSettings.soundEnabled) {
                notificationBuilder.setSound(Uri.parse("android.resource://" + context.getPackageName() + ""));
                notificationBuilder.setVibrate(null);
            } else if (NotificationSettings.shakeEnabled && NotificationSettings.soundEnabled) {
                notificationBuilder.setSound(Uri.parse("android.resource://" + context.getPackageName() + ""));
                notificationBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
            } else {
                notificationBuilder.setSound(null);
                notificationBuilder.setVibrate(null);
            }

            notificationBuilder.setContentTitle(context.getResources().getString(R.string.app_name));
            notificationBuilder.setContentText(String.format(context.getResources().getString(R.string.friend_apply), contact.getShowName()));
            Notification notification = notificationBuilder.build();
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.notify(contact.getMemberId().hashCode(), notification);
        }
    }

    /**
     * Gives the notification title and the chat extra: the display name, else a fixed visitor
     * label when DigitsUtils.isDigits accepts the sender id, else the raw id, or "" when the id is
     * empty.
     */
    private static String getSenderName(Message message) {
        if (!TextUtils.isEmpty(message.getReceiveDisplayName())) {
            return message.getReceiveDisplayName();
        } else {
            String fromId = message.getFrom();
            if (DigitsUtils.isDigits(fromId)) {
                return context.getResources().getString(R.string.text_visitor);
            } else {
                if (!TextUtils.isEmpty(fromId)) {
                    return message.getFrom();
                }
                return "";
            }
        }
    }

    public static void notifyMessage(Message message) {
        if (!NotificationSettings.isRemindEnabled()) {
            return;
        }
        // Falls back to the application instance when init has not run, because every later step
        // needs a context.
        if (context == null) {
            context = MelbezaBaseApplication.instance;
        }
        String myId = AccountHelper.getInstance(context).getUserId();

        // For example, from = my id and to = B gives currentChatId B, and from = B also gives B,
        // so both directions map to the same peer.
        if (myId.equals(message.getFrom())) {
            currentChatId = message.getTo();
        } else {
            currentChatId = message.getFrom();
        }

        // No notification is posted while that peer's chat or grab-helper conversation is in the
        // foreground. Both foreground ids must be non-null here, since equals is called on them.
        if (ChatActivity.currentChatFriendId.equals(currentChatId) || GrabHelperActivity.foregroundConversationId.equals(currentChatId)) {
            return;
        }

        String messageFrom = message.getFrom();

        Notification.Builder notificationBuilder = new Notification.Builder(context);
        notificationBuilder.setSmallIcon(R.drawable.app_statu_icon);
        notificationBuilder.setWhen(System.currentTimeMillis());
        notificationBuilder.setAutoCancel(true);
        if (NotificationSettings.shakeEnabled && !NotificationSettings.soundEnabled) {
            notificationBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
            notificationBuilder.setSound(null);
        } else if (!NotificationSettings.shakeEnabled && NotificationSettings.soundEnabled) {
            notificationBuilder.setSound(Uri.parse("android.resource://" + context.getPackageName() + ""));
            notificationBuilder.setVibrate(null);
        } else if (NotificationSettings.shakeEnabled && NotificationSettings.soundEnabled) {
            notificationBuilder.setSound(Uri.parse("android.resource://" + context.getPackageName() + ""));
            notificationBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
        } else {
            notificationBuilder.setSound(null);
            notificationBuilder.setVibrate(null);
        }
        // System senders get fixed titles. In summary mode, setUnreadSummary later replaces the
        // title with the app name.
        if (Constants.SYSTEM_CUSTOMER_VISIT_ID.equals(messageFrom)) {
            notificationBuilder.setContentTitle(context.getString(R.string.customer_come));
        } else if (Constants.SYSTEM_GRAB_HELPER_ID.equals(messageFrom)) {
            notificationBuilder.setContentTitle(context.getString(R.string.grab_helper));
        } else {
            notificationBuilder.setContentTitle(getSenderName(message));
        }

        // isFitShowEnabled reads the store on every call. When the mode differs from singleNotify,
        // all current notifications are cancelled and the flag is flipped, so summary and
        // per-sender notifications are not shown together.
        boolean isShow = NotificationSettings.isFitShowEnabled();
        if (!isShow) {
            if (singleNotify) {
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancelAll();
                singleNotify = false;
            }

            setUnreadSummary(messageFrom, notificationBuilder);
        }
        if (isShow) {
            if (!singleNotify) {

                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancelAll();  //清空所有的notification
                singleNotify = true;
            }
            // Builds the conversation id from both parties. fillMessageNotification uses it to
            // read this conversation's unread count.
            String conversationId = Conversation.generateConversionId(message.getFrom(), message.getTo());
            fillMessageNotification(conversationId, message, notificationBuilder);
        }
        Notification notification = notificationBuilder.build();
        // This assignment replaces every flag the builder set, leaving auto-cancel alone.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // For example, messages from A and B to me post ids A.hashCode() and B.hashCode() in
        // aggregate mode, but both use my id's hash in summary mode.
        int id = (singleNotify ? messageFrom.hashCode() : message.getTo().hashCode());
        //聚合显示时按发送者区分通知，否则所有消息共用一条汇总通知
        notificationManager.notify(id, notification);
    }

    /**
     * 非聚合显示时，设置全部未读消息的汇总通知
     *
     * @param from    发消息的人
     * @param builder
     */
    private static void setUnreadSummary(String from, Notification.Builder builder) {
        // Tapping opens MainActivity. The sender hash is the request code, and FLAG_ONE_SHOT lets
        // the intent be sent only once.
        Intent intent = new Intent(context, MainActivity.class);
        PendingIntent launchIntent = PendingIntent.getActivity(context, from.hashCode(), intent, PendingIntent.FLAG_ONE_SHOT);
        builder.setContentIntent(launchIntent);

        ConversationManager conversationManager = IMAccount.getInstance().getConversationManager();
        // The format receives the number of people with unread messages first, then the total
        // unread count. The title and small icon are reset to the app name and launcher icon.
        int unreadCount = conversationManager.getAllUnReadCount();
        int userCount = conversationManager.getUnReadPersonCount();
        builder.setContentText(String.format(context.getResources().getString(R.string.text_close_remind), userCount, unreadCount));
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setContentTitle(context.getString(R.string.app_name));
    }

    /**
     * 显示一条会话消息
     *
     * @param conversionId
     * @param message
     * @param builder
     */
    private static void fillMessageNotification(String conversionId, Message message, Notification.Builder builder) {
        String senderId = message.getFrom();
        // Every sender except the grab helper opens ChatActivity for that sender. Grab-helper
        // messages choose an order or helper screen below and take their text from the grab items.
        if (!Constants.SYSTEM_GRAB_HELPER_ID.equals(senderId)) {
            Intent intent = new Intent(context, ChatActivity.class);
            intent.putExtra("friendId", message.getFrom());
            intent.putExtra("displayName", getSenderName(message));
            // CLEAR_TOP finishes the activities above an existing ChatActivity in the task instead
            // of stacking another one on top.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent launchIntent = PendingIntent.getActivity(context, senderId.hashCode(), intent, PendingIntent.FLAG_ONE_SHOT);
            builder.setContentIntent(launchIntent);

            int subType = message.getSubType();
            String content = message.getTextContent();

            // System notifications keep their text in a SystemMessageBody. Its display title
            // replaces the text content when the body is present.
            if (Constants.SYSTEM_NOTIFICATION.equals(senderId)) {
                SystemMessageBody systemMsgBody = (SystemMessageBody) message.getInnerContent();
                if (systemMsgBody != null) {
                    content = systemMsgBody.getDisplayTitle();
                }
            }

            // Smiley codes are converted before the text goes into the notification. sendPerson
            // holds the avatar text, not the sender id.
            String result = SmileyManager.getInstance().formatSmileys(content);
            String sendPerson = getSenderFirstName(message, subType);

            // The avatar is drawn only when that text has non-space characters. Both sides are 48
            // converted by SystemUtils.pxToDp, the same helper the avatar uses for its text size.
            if (!TextUtils.isEmpty(sendPerson.trim())) {
                builder.setLargeIcon(InitialAvatarBuilder.drawInitialAvatar(sendPerson, context, SystemUtils.pxToDp(48), SystemUtils.pxToDp(48)));
            }
            // Exactly 1 unread shows the message itself, and more than 99 uses the over-99 wording
            // with no number. Any other count, such as 5, goes to setRemindText with that number.
            int count = IMAccount.getInstance().getConversationManager().getConversationById(conversionId).getUnreadCount();

            if (count == 1) {
                setContentTextByType(builder, senderId, subType, result);
            } else if (count > 99) {
                setSingleMessageText(builder, senderId, subType, result);
            } else {
                setRemindText(builder, senderId, subType, result, count);
            }

        } else {
            Intent intent = null;
            // The user's contact is loaded once and kept in static fields. contactLoaded becomes 1
            // even when the load returns null, so a null contact is not reloaded.
            if (contactLoaded == 0) {
                currentContact = IMAccount.getInstance().getContactManager().loadInfo(AccountHelper.getInstance(context).getUserId());
                contactLoaded = 1;
            }

            // A contact with a company name opens GrabOrderDetailActivityV2. Otherwise, including
            // when no contact was loaded, GrabHelperActivity opens. Each branch fills the text and
            // order link the same way.
            if (currentContact != null) {
                if (!TextUtils.isEmpty(currentContact.getCompanyName())) {
                    intent = new Intent(context, GrabOrderDetailActivityV2.class);
                    addGrabItemLinks(conversionId, message, builder, intent);
                } else {
                    intent = new Intent(context, GrabHelperActivity.class);
                    addGrabItemLinks(conversionId, message, builder, intent);
                }
            } else {
                intent = new Intent(context, GrabHelperActivity.class);
                addGrabItemLinks(conversionId, message, builder, intent);
            }
            // grabRequestCode++ gives this notification a request code that no earlier grab
            // notification in this process used.
            PendingIntent launchIntent = PendingIntent.getActivity(context, grabRequestCode++, intent, PendingIntent.FLAG_ONE_SHOT);
            builder.setContentIntent(launchIntent);
        }

    }

    /**
     * Walks the grab items in order. The first non-empty link becomes the order_link extra, and
     * type-4 items add the grab title once, then each card title, to content. Every other item
     * sets the notification text from the content gathered so far. For example, items [card, link]
     * show the card text, while [link, card] set the text before anything was gathered.
     */
    private static void addGrabItemLinks(String conversionId, Message message, Notification.Builder builder, Intent intent) {
        GrabMessage grabMessage = message.getGrabMessage();
        if (grabMessage != null && grabMessage.getMsgArray() != null) {
            String orderLink = null;
            String content = "";
            for (GrabItemMessage itemMessage : grabMessage.getMsgArray()) {
                if (TextUtils.isEmpty(orderLink)) {
                    orderLink = itemMessage.getLink();
                }
                if (itemMessage.getType() == 4) {
                    if (TextUtils.isEmpty(content)) {
                        content += "" + grabMessage.getTitle() + "]";
                    }

                    GrabCardInfo grabCardInfo = itemMessage.getData();
                    if (grabCardInfo != null) {
                        content = content + grabCardInfo.title;
                    }
                } else {
                    addGrabLinkLine(conversionId, builder, itemMessage.getLink(), content);
                }
            }
            // Nothing is added to the intent when no item carried a link.
            if (!TextUtils.isEmpty(orderLink)) {
                intent.putExtra("order_link", orderLink);
            }
        }
    }

    /**
     * Handles every count that is neither 1 nor over 99. Voice and picture use count-only strings,
     * file, card and friend put the count and content into their own string, and other text uses
     * the small-text format. Unlike setContentTextByType, subtype 4 is handled as text, and 20 and
     * 30 are checked before the empty sender.
     */
    private static void setRemindText(Notification.Builder builder, String senderId, int subType, String result, int count) {
        if (subType == 2) {
            setCountText(builder, count, R.string.text_remind_small_voice);
        } else if (subType == 1) {
            setCountText(builder, count, R.string.text_remind_small_picture);
        } else if (subType == 5) {
            setFormattedCountText(builder, count, result, R.string.file);
        } else if (subType == 20) {
            setFormattedCountText(builder, count, result, R.string.show_card);
        } else if (subType == 30) {
            setFormattedCountText(builder, count, result, R.string.already_friend_notify);
        } else if ("".equals(senderId)) {
            SpannableStringBuilder spannableStringBuilder = (SpannableStringBuilder) (Html.fromHtml(result));
            char[] chars = new char[spannableStringBuilder.length()];
            spannableStringBuilder.getChars(0, spannableStringBuilder.length(), chars, 0);
            setFormattedCountText(builder, count, new String(chars), R.string.text_remind_small_text);
        } else {
            setFormattedCountText(builder, count, result, R.string.text_remind_small_text);
        }
    }

    /**
     * 设置未读消息文本，包括数量
     *
     * @param builder
     * @param count      未读计数，用于设置提醒的未读条数
     * @param contentRes 提醒的信息
     * @param format     提醒文字格式的string资源文件id
     */
    private static void setFormattedCountText(Notification.Builder builder, int count, String contentRes, int format) {
        // The format takes the count first and the content second.
        builder.setContentText(String.format(context.getResources().getString(format), count, contentRes));
    }

    /**
     * 只有一个参数的提醒消息
     *
     * @param builder
     * @param count
     * @param content
     */
    private static void setCountText(Notification.Builder builder, int count, int content) {
        // The resource is used as a format with the count as its only argument.
        builder.setContentText(String.format(context.getResources().getString(content), count));
    }

    /**
     * 未读消息超过99条时，按消息类型设置通知内容
     *
     * @param builder
     * @param senderId 发消息人id
     * @param subType  消息类型
     * @param result   消息内容
     */
    private static void setSingleMessageText(Notification.Builder builder, String senderId, int subType, String result) {
        // Used for more than 99 unread, and the count is not shown. The subtype label, or the
        // text, goes into the over-99 format, with the same branch order as setRemindText.
        if (subType == 2) {
            setRemindGreaterText(builder, context.getString(R.string.text_voice));
        } else if (subType == 1) {
            setRemindGreaterText(builder, context.getString(R.string.text_picture));
        } else if (subType == 5) {
            setRemindGreaterText(builder, context.getString(R.string.file));
        } else if (subType == 20) {
            setRemindGreaterText(builder, context.getString(R.string.show_card));
        } else if (subType == 30) {
            setRemindGreaterText(builder, context.getString(R.string.already_friend_notify));
        } else if ("".equals(senderId)) {
            SpannableStringBuilder spannableStringBuilder = (SpannableStringBuilder) (Html.fromHtml(result));
            char[] chars = new char[spannableStringBuilder.length()];
            spannableStringBuilder.getChars(0, spannableStringBuilder.length(), chars, 0);
            setRemindGreaterText(builder, new String(chars));
        } else {
            setRemindGreaterText(builder, result);
        }
    }

    /**
     * 未读消息超过99条时的提醒文字
     *
     * @param builder
     * @param result
     */
    private static void setRemindGreaterText(Notification.Builder builder, String result) {
        builder.setContentText(String.format(context.getResources().getString(R.string.text_remind_greater), result));
    }

    /**
     * 按未读计数设置抢单消息的提醒文字
     *
     * @param builder
     * @param itemLink 订单链接
     * @param content  通知内容
     */
    private static String addGrabLinkLine(String conversionId, Notification.Builder builder, String itemLink, String content) {
        // Splits on this conversation's unread count the same way as fillMessageNotification, but
        // every subtype shows the accumulated grab content. For example, 3 unread puts 3 and the
        // content into the small-text string.
        ConversationManager conversationManager = IMAccount.getInstance().getConversationManager();
        int count = conversationManager.getConversationById(conversionId).getUnreadCount();
        if (count == 1) {
            builder.setContentText(content);
        } else if (count > 99) {
            setRemindGreaterText(builder, content);
        } else {
            setFormattedCountText(builder, count, content, R.string.text_remind_small_text);
        }
        return itemLink;
    }
}
