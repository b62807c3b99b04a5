/*
 * Serializable holder for one company account record: an account name, a bank account, a bank name
 * and an amount, each stored and returned unchanged through its own setter and getter, with no
 * checks.
 */
package com.melbeza.steel.order.model;

import java.io.Serializable;

public class CompanyAccountInfo implements Serializable {
    private String accountName;
    /**
     * Primitive long, so it reads 0 when never set, while the String fields read null.
     */
    private long amountMoney;
    private String bankAccount;
    private String bankName;

    public String getAccountName() {
        return this.accountName;
    }

    public long getAmountMoney() {
        return this.amountMoney;
    }

    public String getBankAccount() {
        return this.bankAccount;
    }

    public String getBankName() {
        return this.bankName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setAmountMoney(long amountMoney) {
        this.amountMoney = amountMoney;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }
}
