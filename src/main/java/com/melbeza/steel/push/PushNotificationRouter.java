/*
 * Turns an opened push notification into navigation. route reads the message type from the map and
 * picks a handler. Each handler parses the extra JSON with the shared plain Gson into a small
 * model, then builds an intent for the target screen and hands it to
 * MainActivity.startMainActivity as a sub-intent. A null map, missing or unknown type, or
 * unparsable payload falls back to MainActivity.launchMainActivity with no sub-intent. The
 * exceptions are web URLs, which start their screen directly, and an app-URL message with an empty
 * URL, which starts nothing.
 */
package com.melbeza.steel.push;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import com.umeng.analytics.MobclickAgent;
import com.melbeza.imcore.util.Constants;
import com.melbeza.steel.R;
import com.melbeza.steel.common.CustomSchemeEntryActivity;
import com.melbeza.steel.hrd.my_inquire.InquireInfoAndQuoteActivity;
import com.melbeza.steel.hrd.my_inquire.QuotedPriceActivity;
import com.melbeza.steel.hrd.ordermanager.activity.GrabOrderDetailActivityV2;
import com.melbeza.steel.hrd.ordermanager.model.HrdOrderCardInfo;
import com.melbeza.steel.im.MainActivity;
import com.melbeza.steel.im.tracking.WeeklyReportLinkHandler;
import com.melbeza.steel.im.chat.ChatActivity;
import com.melbeza.steel.im.chat.SystemMessageActivity;
import com.melbeza.steel.im.web.WebViewActivity;
import com.melbeza.steel.libutils.MelbezaBaseApplication;
import com.melbeza.steel.libutils.utils.GsonUtils;
import com.melbeza.steel.push.model.AliPushExtraInfo;
import com.melbeza.steel.push.model.DemandIdExtra;
import com.melbeza.steel.push.model.DemandQuotationExtra;

import java.util.Map;

class PushNotificationRouter {

    private PushNotificationRouter() {
    }

    /**
     * A map from AliyunPushReceiver with an unusable extra is empty, so its type lookup returns
     * null and lands in the second check.
     */
    static void route(Context context, Map<String, String> messageMap) {
        if (messageMap == null) {
            MainActivity.launchMainActivity(context, null);
            return;
        }
        String msgType = messageMap.get(PushMessageKeys.MSG_TYPE);
        if (TextUtils.isEmpty(msgType)) {
            MainActivity.launchMainActivity(context, null);
            return;
        }

        // A switch on a String compares with equals, so codes must match exactly; for example a
        // type of "01" is not "1" and goes to the default branch.
        switch (msgType) {
            case PushMessageKeys.MSG_TYPE_CHAT:
                openChat(context, messageMap.get(PushMessageKeys.EXTRA));
                break;
            case PushMessageKeys.MSG_TYPE_MATCH_QUOTE:
            case PushMessageKeys.MSG_TYPE_QUOTE_REPLY:
                openQuotedPrice(context, messageMap.get(PushMessageKeys.EXTRA));
                break;
            case PushMessageKeys.MSG_TYPE_INQUIRY:
                openInquireInfo(context, messageMap.get(PushMessageKeys.EXTRA));
                break;
            case PushMessageKeys.MSG_TYPE_GRAB_ORDER:
            case PushMessageKeys.MSG_TYPE_GRAB_ORDER_ALT:
                openGrabOrder(context, messageMap.get(PushMessageKeys.EXTRA));
                break;
            case PushMessageKeys.MSG_TYPE_SYSTEM:
                openSystemMessage(context);
                break;
            case PushMessageKeys.MSG_TYPE_APP_URL:
                openAppUrl(context, messageMap.get(PushMessageKeys.EXTRA));
                break;
            default:
                MainActivity.launchMainActivity(context, null);
                break;
        }
    }

    /**
     * The demand id is put as a long here, whereas openGrabOrder puts the same id as a String
     * under the same key. A JSON object lacking demandId leaves the field at 0 and still opens the
     * screen.
     */
    private static void openInquireInfo(Context context, String extra) {
        DemandIdExtra info = parseExtra(extra, DemandIdExtra.class);
        if (info == null) {
            MainActivity.launchMainActivity(context, null);
            return;
        }
        Intent subIntent = new Intent(context, InquireInfoAndQuoteActivity.class);
        subIntent.putExtra("demand_id", info.demandId);
        startMainActivity(context, subIntent);
    }

    /**
     * The chat id comes from the payload's from field and the title from senderName; an empty
     * payload or a null parse result opens the main screen.
     */
    private static void openChat(Context context, String extra) {
        if (TextUtils.isEmpty(extra)) {
            MainActivity.launchMainActivity(context, null);
            return;
        }

        Gson gson = GsonUtils.getPlainGson();
        try {
            AliPushExtraInfo info = gson.fromJson(extra, AliPushExtraInfo.class);
            if (info == null) {
                MainActivity.launchMainActivity(context, null);
                return;
            }
            String chatId = info.getFrom();
            // A chat push from the system-notification account is reported to analytics as an
            // error, but execution continues and still opens a chat with that id.
            if (Constants.SYSTEM_NOTIFICATION.equalsIgnoreCase(chatId)) {
                MobclickAgent.reportError(MelbezaBaseApplication.instance, "系统通知打开了普通的聊天窗口");
            }
            // An empty sender id shows a short toast and falls back to the main screen instead of
            // opening a chat with no id.
            if (TextUtils.isEmpty(chatId)) {
                Toast.makeText(context, R.string.no_chat_id, Toast.LENGTH_SHORT).show();
                MainActivity.launchMainActivity(context, null);
                return;
            }
            // No order card is attached; the cast selects the createChatIntent overload taking
            // HrdOrderCardInfo.
            Intent intent = ChatActivity.createChatIntent(context, chatId, info.getSenderName(), (HrdOrderCardInfo) null);
            startMainActivity(context, intent);
        } catch (JsonSyntaxException exception) {
            exception.printStackTrace();
            MainActivity.launchMainActivity(context, null);
        }
    }

    /**
     * Catching every Exception covers a null payload too: Gson returns null for a null string, so
     * getAppUrl throws a NullPointerException that lands in the fallback.
     */
    private static void openAppUrl(Context context, String extra) {
        try {
            Gson gson = GsonUtils.getPlainGson();
            AliPushExtraInfo info = gson.fromJson(extra, AliPushExtraInfo.class);
            String url = info.getAppUrl();
            // An empty URL starts nothing at all, not even the main screen.
            if (!TextUtils.isEmpty(url)) {
                Uri uri = Uri.parse(url);
                String scheme = uri.getScheme();
                // Web links skip the MainActivity wrapper. WeeklyReportLinkHandler gets the first
                // chance, and the WebView opens only when it returns false.
                if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                    // 使用 WebView 打开
                    if (!WeeklyReportLinkHandler.handleLink(context, url)) {
                        WebViewActivity.startWebViewActivity(context, url);
                    }

                } else {
                    // 其他 App 内部协议打开内部
                    Intent intent = new Intent(context, CustomSchemeEntryActivity.class);
                    // Any scheme other than http or https goes as an ACTION_VIEW intent, with the
                    // URL as data, to CustomSchemeEntryActivity, itself wrapped by MainActivity.
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));

                    startMainActivity(context, intent);
                }
            }
        } catch (Exception e) {
            MainActivity.launchMainActivity(context, null);
        }
    }

    /**
     * For example, a payload {"demandId":42} gives a demand_id extra holding the String "42", not
     * the long 42 used by openInquireInfo.
     */
    private static void openGrabOrder(Context context, String extra) {
        DemandIdExtra info = parseExtra(extra, DemandIdExtra.class);
        if (info == null) {
            MainActivity.launchMainActivity(context, null);
            return;
        }
        Intent subIntent = new Intent(context, GrabOrderDetailActivityV2.class);
        subIntent.putExtra("demand_id", Long.toString(info.demandId));
        startMainActivity(context, subIntent);
    }

    /**
     * Passes true as the third argument; openSystemMessage is the only caller here that passes
     * false.
     */
    private static void startMainActivity(Context context, Intent subIntent) {
        MainActivity.startMainActivity(context, subIntent, true);
    }

    /**
     * Both ids go in as longs, missing ones as 0. Intent extra keys are case-sensitive, so the
     * demand id is stored under demand_Id exactly as written.
     */
    private static void openQuotedPrice(Context context, String extra) {
        DemandQuotationExtra info = parseExtra(extra, DemandQuotationExtra.class);
        if (info == null) {
            MainActivity.launchMainActivity(context, null);
            return;
        }
        Intent subIntent = new Intent(context, QuotedPriceActivity.class);
        subIntent.putExtra("demand_Id", info.demandId);
        subIntent.putExtra("match_id", info.matchId);
        startMainActivity(context, subIntent);
    }

    /**
     * Returns null on malformed JSON. Gson also returns null for a null or empty string, so
     * callers treat null as their single fallback case.
     */
    private static <T> T parseExtra(String extra, Class<T> type) {
        try {
            return GsonUtils.getPlainGson().fromJson(extra, type);
        } catch (JsonSyntaxException exception) {
            exception.printStackTrace();
            return null;
        }
    }

    /**
     * Needs no payload: the friend id is fixed to the system-notification account, and the display
     * name comes from string resources.
     */
    private static void openSystemMessage(Context context) {
        Intent subIntent = new Intent(context, SystemMessageActivity.class);
        subIntent.putExtra("friendId", Constants.SYSTEM_NOTIFICATION);
        subIntent.putExtra("displayName", context.getResources().getString(R.string.system_message));
        MainActivity.startMainActivity(context, subIntent, false);
    }

}
