/*
 * Sends an invite-preference change to the server and reports progress through an optional
 * InviteListener. onStart fires synchronously before the request is queued; InviteCallback later
 * delivers onSuccess or onFail.
 */
package com.melbeza.steel.im.mine.invite;

import android.content.Context;

import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;

public class InviteApi {
    public static final String ACTION_ADD = "add";
    public static final String ACTION_DELETE = "del";

    public static final String KEY_REGION = "region";
    public static final String KEY_TIME = "time";
    public static final String KEY_PRODUCT = "product";
    public static final String KEY_MATERIAL = "material";
    public static final String KEY_BUYER = "buyer";

    public interface InviteListener {
        void onStart();

        void onSuccess();

        void onFail();
    }

    public static void sendInvite(Context context, String action,
                                  String region, String type, String content,
                                  InviteListener listener) {
        ImNetService api = ServiceFactory.create(ImNetService.class);
        // The login key is taken from the account store for this context and sent as the last
        // request parameter, so the change applies to the logged-in account.
        String loginKey = AccountHelper.getInstance(context).getLoginKey();

        // onStart runs on the caller's thread before enqueue, so it always precedes onSuccess or
        // onFail.
        if (listener != null) {
            listener.onStart();
        }

        api.setInvitedPreference(ApiEndpoints.INVITE_PREFERENCE_CHANGE_URL,
                action, region, type, content, loginKey)
                .enqueue(new InviteCallback(listener));
    }
}
