/*
 * Chooses the IM server hosts once, when the class loads, from the release type, and builds fixed
 * endpoint URLs from them. The static block picks one of three host sets, and three private
 * helpers then join each path to the message, chat or profile base. For every release type except
 * official and pre, a helper sends any path that UrlConfig.isAllowedPath accepts to a fixed
 * override host instead. Callers only read the resulting static strings.
 */
package com.melbeza.imcore.net;

import android.text.TextUtils;

import com.melbeza.steel.libutils.business.UrlConfig;

public class NetConfig {

    /**
     * TextUtils.isEmpty is true for both null and "", so a missing setting behaves as "official".
     */
    private static String releaseType = TextUtils.isEmpty(UrlConfig.releaseType) ? "official" : UrlConfig.releaseType;
    private static String BASE_URL;
    private static String MESSAGE_BASE_URL;
    private static String CHAT_BASE_URL;

    static {

        // Static initializers run in textual order, so releaseType is already set here. dev and
        // test-in share the comm hosts and pre has its own. Any other value, including the
        // official fallback, gets the production hosts.
        if ("dev".equals(releaseType) || "test-in".equals(releaseType)) {
            BASE_URL = "https://message-comm.im-service.example";
            MESSAGE_BASE_URL="https://message-comm.im-service.example";
            CHAT_BASE_URL = "https://chat-comm.im-service.example";
        } else if ("pre".equals(releaseType)) {
            BASE_URL = "https://message-pre.im-service.example";
            MESSAGE_BASE_URL="https://message-pre.im-service.example";
            CHAT_BASE_URL = "https://chat-pre.im-service.example";
        } else {
            BASE_URL = "https://message.im-service.example";
            MESSAGE_BASE_URL="https://message.im-service.example";
            CHAT_BASE_URL = "https://chat.im-service.example";
        }
    }

    /**
     * 获取消息服务器地址列表
     */
    public static final String GET_MESSAGE_ADDRESS_URL = getChatBaseUrl("/app/server/list");

    /**
     * These constants are evaluated after the static block, so the base URLs are already filled
     * in. Placed above that block, they would be built from null and read as "null/app/...".
     */
    public static final String GET_MESSAGE_LIST_URL = getChatBaseUrl("/app/message/list");

    public static final String GET_CONVERSATION_LIST_URL = getChatBaseUrl("/app/conversation/list");

    public static final String GET_FRIENDS_LIST_URL = getChatBaseUrl("/app/friend/list");

    public static final String GET_FRIEND_APPLY_LIST_URL = getChatBaseUrl("/app/friendApply/list");

    public static final String GET_DEAL_FRIEND_APPLY_URL= getChatBaseUrl("/app/friendApply/handle");

    public static final String GET_PHONE_NUMBERS_URL = getMessageBaseUrl("/app/getmobiles");

    public static final String GET_URL_PROFILE_URL = getBaseUrl("/app/getProfile.jsonp");

    public static final String CLEAR_UNREAD_URL = getChatBaseUrl("/app/unread/clear");

    public static final String UPLOAD_APPLY_LASTREADTIME = getChatBaseUrl("/app/friendApply/read");

    public static final String DELETE_FRIEND_URL = getChatBaseUrl("/app/friend/del");

    /**
     * This one is not final and is concatenated directly, so it never goes through the
     * allowed-path override in the helpers.
     */
    public static String UrlGET_USER_AVATAR_URL = CHAT_BASE_URL + "/app/user/get";

    public static final String GET_SELLER_AUTH_PROFILE = getMessageBaseUrl("/app/sellerAuthProfile");

    public static final String GET_USER_IDENTITY = getMessageBaseUrl("/app/member/identity");

    private static String getBaseUrl(String appendUrl) {
        // Example: with releaseType "dev" and an allowed path, the result uses the fixed comm
        // host. With "official", it is always BASE_URL plus the path. An unrecognised value such
        // as "qa" gets production hosts from the static block, but it still takes the override
        // branch here.
        if (!"official".equals(releaseType) && !"pre".equals(releaseType))
            return UrlConfig.isAllowedPath(appendUrl) ? "https://message-comm.im-service.example" + appendUrl : BASE_URL + appendUrl;
        else
            return BASE_URL + appendUrl;
    }

    private static String getChatBaseUrl(String appendUrl) {
        // The chat override host differs from the host set in the static block for dev and
        // test-in, so allowed chat paths can reach another server.
        if (!"official".equals(releaseType) && !"pre".equals(releaseType))
            return UrlConfig.isAllowedPath(appendUrl) ? "https://chat-test.im-service.example" + appendUrl : CHAT_BASE_URL + appendUrl;
        else
            return CHAT_BASE_URL + appendUrl;
    }

    private static String getMessageBaseUrl(String appendUrl) {
        if (!"official".equals(releaseType) && !"pre".equals(releaseType))
            return UrlConfig.isAllowedPath(appendUrl) ? "https://message-comm.im-service.example" + appendUrl : MESSAGE_BASE_URL + appendUrl;
        else
            return MESSAGE_BASE_URL + appendUrl;
    }
}
