/*
 * Gson type token for List<MemberInfo> that also holds a PhoneContactsActivity reference; it has
 * no behaviour of its own.
 */
package com.melbeza.steel.im.contact;

import com.google.gson.reflect.TypeToken;
import com.melbeza.steel.im.model.MemberInfo;

import java.util.List;

/**
 * 联系人列表的泛型类型标记
 */
class PhoneContactsCallback extends TypeToken<List<MemberInfo>> {
    final PhoneContactsActivity activity;

    PhoneContactsCallback(PhoneContactsActivity activity) {
        this.activity = activity;
    }
}
