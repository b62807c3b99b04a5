/*
 * Starts an asynchronous identity lookup for a uid and phone and reports the result through one
 * replaceable listener. IdentityCallback reads the listener field only when a response arrives, so
 * setListener can follow fetchIdentity as long as it runs before the response.
 */
package com.melbeza.steel.im.mine.invite;

import com.melbeza.steel.im.model.MineNewIdentityInfo;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.libutils.net.ServiceFactory;

public class IdentityLoader {
    public static final String ROLE_BUYER = "BUYER";
    public static final String ROLE_SELLER = "SELLER";

    public interface IdentityListener {
        void onIdentity(MineNewIdentityInfo info, String phone);
    }

    IdentityListener listener;

    public void setListener(IdentityListener listener) {
        this.listener = listener;
    }

    public void fetchIdentity(String uid, String phone) {
        ImNetService service = ServiceFactory.create(ImNetService.class);
        service.getMineNewIdentity(ApiEndpoints.MY_MEMBER_INDEX_URL, uid, phone).enqueue(new IdentityCallback(this, phone));
    }
}
