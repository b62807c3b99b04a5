/*
 * Supplies the sort key the pinyin indexer uses for each contact. This is the phone-book name when
 * it is non-empty, and otherwise the mobile number, so contacts without a name still get a key.
 */
package com.melbeza.steel.hrd.supplier;

import android.text.TextUtils;

import com.melbeza.steel.hrd.supplier.model.ContactSupplierInfo;
import com.melbeza.steel.libutils.utils.PinyinIndexer;

class ContactDisplayNameProvider implements PinyinIndexer.KeyProvider<ContactSupplierInfo> {
    final AddPhoneContactSupplierActivity addPhoneContactActivity;

    ContactDisplayNameProvider(AddPhoneContactSupplierActivity activity) {
        addPhoneContactActivity = activity;
    }

    @Override
    public String getKey(ContactSupplierInfo source) {
        return !TextUtils.isEmpty(source.phoneName) ? source.phoneName : source.mobile;
    }
}
