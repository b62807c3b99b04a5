/*
 * Forwards a bank lookup's result list to the fragment held by the searcher; a failed call gets
 * only the base callback's handling.
 */
package com.melbeza.steel.finance;

import com.melbeza.steel.finance.model.BankInfoModel;
import com.melbeza.steel.libutils.net.SimpleResultCallback;

class BankInfoCallback extends SimpleResultCallback<BankInfoModel> {
    final IdentityBankFragment.BankSearcher listener;
    final String type;

    BankInfoCallback(IdentityBankFragment.BankSearcher listener, String type) {
        this.listener = listener;
        this.type = type;
    }

    @Override
    public void onSuccess(BankInfoModel result) {
        // A null list is ignored, so nothing reaches the fragment. The type is passed through
        // unchanged to tag the results.
        if (result.list != null) {
            listener.fragment.displayResults(type, result.list);
        }
    }

    @Override
    public void onFail(String msg, BankInfoModel error) {
        super.onFail(msg, error);
    }
}
