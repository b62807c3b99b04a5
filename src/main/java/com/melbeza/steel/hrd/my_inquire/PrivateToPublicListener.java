/*
 * Handles the buttons of the dialog asking whether a private inquiry may be made public. Either
 * choice logs an event and opens the virtual number panel; refusing also clears the activity's
 * private-inquiry flag, while allowing sends the request to make it public and, if the activity's
 * checked flag is set, stores a per-user preference to always allow it.
 */
package com.melbeza.steel.hrd.my_inquire;

import com.melbeza.steel.cache.PrefKeys;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.CommonDialog;

class PrivateToPublicListener implements CommonDialog.ButtonListener {
    final InquireInfoAndQuoteActivity activity;

    PrivateToPublicListener(InquireInfoAndQuoteActivity activity) {
        this.activity = activity;
    }

    /**
     * Sends the user's login key and the demand id, and ReloadOnSuccessCallback handles the reply.
     */
    private void requestPublic() {
        ServiceFactory.create(ImNetService.class
        ).inquirePrivateToPublic(ApiEndpoints.ALLOW_AUTO_PUBLIC_URL,
                AccountHelper.getInstance(activity).getLoginKey(), activity.demandId)
                .enqueue(new ReloadOnSuccessCallback(this));
    }

    @Override
    public void onCancel() {
        activity.showVirtualNumberPanel();
        activity.isPrivateInquire = false;
        activity.trackEvent("定向转公开_不允许");
    }

    @Override
    public void onConfirm() {
        activity.trackEvent("定向转公开_允许");
        // The preference key includes the user id, so the choice is kept for each user separately.
        if (activity.checked) {
            activity.settingsStore.putBoolean(PrefKeys.alwaysPrivateToPublicKey(AccountHelper.getInstance(activity).getUserId()), true);
        }
        requestPublic();
        // The panel opens right after the request is queued, without waiting for its reply.
        activity.showVirtualNumberPanel();
    }
}
