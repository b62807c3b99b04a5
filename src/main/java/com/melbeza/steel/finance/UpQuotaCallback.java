/*
 * Receives the quota-upgrade process data for CreditQuotaSuccessFragment. While the host activity
 * is alive and not finishing, onSuccess hides the fragment's progress dialog and forwards non-null
 * data to the seller path for quotaType "1", or to the buyer path otherwise. onFail only hides the
 * dialog.
 */
package com.melbeza.steel.finance;

import android.text.TextUtils;

import com.melbeza.steel.finance.model.UpQuotaModel;
import com.melbeza.steel.libutils.net.SimpleResultCallback;

class UpQuotaCallback extends SimpleResultCallback<UpQuotaModel> {
    final String quotaType;
    final CreditQuotaSuccessFragment outer;

    UpQuotaCallback(CreditQuotaSuccessFragment outer, String quotaType) {
        this.outer = outer;
        this.quotaType = quotaType;
    }

    @Override
    public void onSuccess(UpQuotaModel data) {
        if (outer.getActivity() != null && !outer.getActivity().isFinishing()) {
            if (outer.progressDialog != null) {
                outer.progressDialog.dismiss();
            }
            // Null data leaves the user on the current screen with nothing shown.
            if (data == null) {
                return;
            }
            if (TextUtils.equals(quotaType, "1")) {
                outer.navigateToSellerIncrease(data);
            } else {
                outer.navigateToBuyerIncrease(data);
            }
        }
    }

    @Override
    public void onFail(String message, UpQuotaModel data) {
        // Unlike onSuccess, onFail dismisses the dialog without checking that the activity is
        // still present.
        super.onFail(message, data);
        if (outer.progressDialog != null) {
            outer.progressDialog.dismiss();
        }
    }
}
