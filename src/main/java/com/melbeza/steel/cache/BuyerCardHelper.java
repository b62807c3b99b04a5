/*
 * Opens a buyer's business card by showing a cancellable loading dialog, sending the card request
 * and letting BusinessCardCallback show the result. The dialog's CancelCallsListener and the
 * callback share one pendingCalls list. Cancelling the dialog therefore cancels the request, and
 * completion removes it from the list.
 */
package com.melbeza.steel.cache;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;

import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.DialogUtils;
import com.melbeza.steel.view.model.BusinessCardModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class BuyerCardHelper {
    /**
     * Touches outside the dialog are ignored, but it can still be cancelled, for example with
     * back, which cancels every call in pendingCalls.
     */
    private static Dialog createLoadingDialog(Activity activity, String message, List pendingCalls) {
        Dialog dialog = DialogUtils.createProgressDialog(activity, message);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.setOnCancelListener(new CancelCallsListener(pendingCalls));
        return dialog;
    }

    private static void showIfNotFinishing(BaseActivity reference, Dialog dialog) {
        if (! reference.resetTouchState()) {
            dialog.show();
        }
    }

    public static final void showBuyerCard(BaseActivity reference, String targetUid, String priceId, String sourceTag) {
        List pendingCalls = new ArrayList();

        Dialog dialog = createLoadingDialog(reference, "加载中...", pendingCalls);
        showIfNotFinishing(reference, dialog);
        ImNetService service = ServiceFactory.create(ImNetService.class);
        Call<BaseModelIM<BusinessCardModel>> call;
        // An empty or null priceId selects MY_BUYER_CARD_URL and any other value BUYER_CARD_URL;
        // priceId is passed either way.
        if (TextUtils.isEmpty(priceId)) {
            call = service.getBuyerCardInfo(ApiEndpoints.MY_BUYER_CARD_URL, targetUid, priceId, sourceTag);
        } else {
            call = service.getBuyerCardInfo(ApiEndpoints.BUYER_CARD_URL, targetUid, priceId, sourceTag);
        }
        // Registered before enqueueing so a cancel during the request can reach it.
        pendingCalls.add(call);
        call.enqueue(new BusinessCardCallback(reference, dialog, pendingCalls, call));
    }
}
