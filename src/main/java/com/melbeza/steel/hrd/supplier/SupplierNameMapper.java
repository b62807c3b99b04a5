/*
 * Gives each supplier its grouping name: the platform company name when the record has a member
 * id, otherwise the contact name, or the phone number when that name is empty.
 */
package com.melbeza.steel.hrd.supplier;

import android.text.TextUtils;

import com.melbeza.steel.hrd.supplier.model.MySupplierInfo;
import com.melbeza.steel.libutils.utils.PinyinIndexer;

/**
 * 取供应商用于索引分组的名称
 */
class SupplierNameMapper implements PinyinIndexer.KeyProvider<MySupplierInfo> {

    final SupplierListBaseFragment owner;

    SupplierNameMapper(SupplierListBaseFragment owner) {
        this.owner = owner;
    }

    @Override
    public String getKey(MySupplierInfo supplier) {
        MySupplierInfo.BuyerSupplierVo record = supplier.getBuyerSupplier();
        final String memberId = record.getSupplierMemberId();
        // A record with a member id is grouped by company name even when a contact name was also
        // saved.
        if (!TextUtils.isEmpty(memberId))
            return supplier.getSupplierInfo().getCompanyName();

        final String name = record.getSupplierName();
        if (TextUtils.isEmpty(name))
            return record.getSupplierPhone();
        else
            return record.getSupplierName();
    }

}
