/*
 * Holds one bank account entry that moves between JSON, a database row and ContentValues.
 * getContentValues and the Cursor constructor use the same four column names, so a row written by
 * one reads back through the other.
 */
package com.melbeza.steel.finance.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BuyerAuthFormModel implements Serializable {

    public BuyerAuthFormModel() {
    }


    public String companyName;
    public String accountNo;
    /**
     * Gson fills this field from either a bankNo or a cnapsCode key, but always writes it back out
     * as bankNo.
     */
    @SerializedName(value = "bankNo", alternate = "cnapsCode")
    public String bankNo;
    public String bankName;

    public ContentValues getContentValues() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("company_name", companyName);
        contentValues.put("account_no", accountNo);
        contentValues.put("bank_no", bankNo);
        contentValues.put("bank_name", bankName);
        return contentValues;
    }

    /**
     * A null cursor leaves every field null. Otherwise the cursor must already be positioned on a
     * row that has all four columns, because getColumnIndex returns -1 for a column it cannot
     * find.
     */
    public BuyerAuthFormModel(Cursor cursor) {
        if (cursor == null) {
            return;
        }
        this.companyName = cursor.getString(cursor.getColumnIndex("company_name"));
        this.accountNo = cursor.getString(cursor.getColumnIndex("account_no"));
        this.bankNo = cursor.getString(cursor.getColumnIndex("bank_no"));
        this.bankName = cursor.getString(cursor.getColumnIndex("bank_name"));
    }

    /**
     * Used for an entry that carries only a bank name, so the other three fields stay null.
     */
    public BuyerAuthFormModel(String bankName) {
        super();
        this.bankName = bankName;
    }

}
