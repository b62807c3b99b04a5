/*
 * Static entry points for opening credit. Three methods send a request through the network
 * service, each with a callback that handles the reply, and one opens the buyer authentication
 * screen directly. Requests are enqueued, so these methods return before the outcome is known.
 */
package com.melbeza.steel.finance;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.melbeza.steel.cache.LoadingDialogHelper;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.DialogUtils;

public class CreditApplyHelper {

    /**
     * Reports the outcome of a request started here; callers may pass null, since both callbacks
     * check for it.
     */
    public interface ApplyResultListener {
        void onFailure();

        void onSuccess();
    }

    /**
     * The dialog and loading helper go to the callback, which closes the dialog only after the
     * server returns true.
     */
    public static void startQuickOpen(Activity activity, Dialog dialog,
                                      LoadingDialogHelper loadingHelper) {
        ImNetService service = ServiceFactory.create(ImNetService.class);
        service.quickOpenCreditBuy(ApiEndpoints.SPEED_BUYER_SUBMIT_URL)
                .enqueue(new BuyerQuickOpenCallback(loadingHelper, dialog, activity));
    }

    /**
     * Sends the same quickOpenCreditBuy call to the fast-reject endpoint. On a true reply the
     * callback broadcasts a page refresh and closes the dialog.
     */
    public static void startSpeedOpen(Context context, Dialog dialog,
                                      ApplyResultListener callback) {
        ImNetService service = ServiceFactory.create(ImNetService.class);
        service.quickOpenCreditBuy(ApiEndpoints.FAST_REJECT_URL)
                .enqueue(new CreditCancelCallback(context, dialog, callback));
    }

    /**
     * The int is stored under the "identity_source" extra, and the dialog is closed only after the
     * screen has been started.
     */
    public static void openBuyerAuth(Context context, Dialog dialog, int typeBuyerCredit) {
        Intent intent = new Intent(context, BuyerAuthActivity.class);
        intent.putExtra("identity_source", typeBuyerCredit);
        context.startActivity(intent);
        DialogUtils.closeDialog(dialog);
    }

    /**
     * nextStep is passed to the apply-type check along with the fixed "buyerCredit" type.
     * requestCode is used only if the ordinary application screen is opened for a result.
     */
    public static void applyCredit(Activity activity, String source, int requestCode,
                                   boolean nextStep, String identitySource, ApplyResultListener callback) {
        ImNetService service = ServiceFactory.create(ImNetService.class);
        service.creditApplyType(ApiEndpoints.FINANCE_CHECK_APPLY_TYPE_URL, "buyerCredit", nextStep)
                .enqueue(new CreditApplyCallback(activity, callback, source,
                        requestCode, identitySource));
    }
}
