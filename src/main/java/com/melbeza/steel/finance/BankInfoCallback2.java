/*
 * Callback for a bank-info lookup. On success it passes the returned list and the bank number
 * captured at construction to selectBankByNo on the searcher's outer fragment. Failure is left to
 * the base class.
 */
package com.melbeza.steel.finance;

import com.melbeza.steel.finance.model.BankInfoModel;
import com.melbeza.steel.libutils.net.SimpleResultCallback;

class BankInfoCallback2 extends SimpleResultCallback<BankInfoModel> {

    final IdentityBankSubFragment.BankInfoSearcher searcher;
    final String bankNo;

    BankInfoCallback2(IdentityBankSubFragment.BankInfoSearcher searcher, String bankNo) {
        this.searcher = searcher;
        this.bankNo = bankNo;
    }

    @Override
    public void onSuccess(BankInfoModel bankInfoModel) {
        IdentityBankSubFragment fragment = searcher.outer;
        fragment.selectBankByNo(bankInfoModel.list, bankNo);
    }

    @Override
    public void onFail(String status, BankInfoModel bankInfoModel) {
        super.onFail(status, bankInfoModel);
    }
}
