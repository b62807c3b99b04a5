/*
 * Static helpers over the Android contacts provider. One creates a raw contact and attaches name,
 * mobile number and avatar rows to it. One lists the raw contact ids whose display name contains a
 * string. One rewrites the phone rows of a raw contact. Every call goes through the context's
 * ContentResolver, so the app needs contacts read or write permission, and exceptions are caught
 * and logged instead of thrown.
 */
package com.melbeza.steel.libutils.utils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class PhoneContacts {
    private static final String tag = "PhoneContactsUtils";

    public static boolean insertContact(Context context, String name, String phone, int avatarId) {
        try {
            ContentValues values = new ContentValues();
            // An empty ContentValues creates the raw contact row. Its id, parsed from the returned
            // URI, links every data row inserted below.
            long rawContactId = ContentUris.parseId(context.getContentResolver().insert(RawContacts.CONTENT_URI, values));

            // Only the empty string skips this row; a null name passes the check and is still
            // inserted.
            if (!"".equals(name)) { // name not empty
                values.clear();
                values.put(Data.RAW_CONTACT_ID, rawContactId);
                values.put(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE);
                values.put(StructuredName.GIVEN_NAME, name);
                context.getContentResolver().insert(Data.CONTENT_URI, values);
            }

            if (!"".equals(phone)) { // phone not empty
                values.clear();
                values.put(Data.RAW_CONTACT_ID, rawContactId);
                values.put(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
                values.put(Phone.NUMBER, phone);
                values.put(Phone.TYPE, Phone.TYPE_MOBILE);
                context.getContentResolver().insert(Data.CONTENT_URI, values);
            }


            // The avatar row is always added. If avatarId does not decode to a bitmap, compress
            // throws, and the method returns false with the rows above already inserted.
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), avatarId);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value 100 does not change the bytes.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] headimage = baos.toByteArray();
            values.clear();
            values.put(Data.RAW_CONTACT_ID, rawContactId);
            values.put(Data.MIMETYPE, Photo.CONTENT_ITEM_TYPE);
            values.put(Photo.PHOTO, headimage);
            context.getContentResolver().insert(Data.CONTENT_URI, values);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 根据名称来查询相同的罗列出对应的rawContactId
     *
     * @param name 要模糊匹配的联系人名称
     * @return 匹配到的rawContactId列表
     */
    public static List<String> queryContactIdsByName(Context context, String name) {
        // The capacity of 3 is only a starting size; the list grows to hold every match.
        List<String> idList = new ArrayList<>(3);
        ContentResolver cr = context.getContentResolver();
        Uri uri = CommonDataKinds.Phone.CONTENT_URI;
        String[] projection = {CommonDataKinds.Phone.DISPLAY_NAME, CommonDataKinds.Phone.NUMBER, CommonDataKinds.Phone.RAW_CONTACT_ID};
        try {
            // The name is matched anywhere in the display name: "an" becomes %an% and matches both
            // Anna and Dan. Any % or _ in name also acts as a wildcard.
            Cursor cur = cr.query(uri, // 查询的数据  
                    projection, // 查询的列
                    "display_name like ?", // where条件
                    new String[]{"%" + name + "%"}, null);
            if (cur == null) return idList;
            // Rows come from the phone table, so a contact with two numbers adds its raw contact
            // id twice, and a contact with no number is not found.
            while (cur.moveToNext()) {
                String contactId = cur.getString(cur.getColumnIndex(CommonDataKinds.Phone.RAW_CONTACT_ID));
                idList.add(contactId);
            }
            cur.close();
        } catch (Exception e) {
            // After an exception, the ids read so far are still returned.
            Log.e(PhoneContacts.tag, "getFuzzyQueryByName: exception msg=" + e.getMessage());
        }
        return idList;
    }

    /**
     * 更新指定rawContactId的手机号
     */
    public static void updatePhone(Context context, String rawId, String contactId, String newPhone) {
        ContentValues values = new ContentValues();
        //update phone
        values.put(CommonDataKinds.Phone.NUMBER, newPhone);
        values.put(CommonDataKinds.Phone.TYPE, CommonDataKinds.Phone.TYPE_MOBILE);
        // This matches every phone row of the raw contact, so each of its numbers becomes newPhone
        // with type mobile.
        String where = ContactsContract.Data.RAW_CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?";
        String[] params = new String[]{rawId, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE};
        try {
            context.getContentResolver().update(ContactsContract.Data.CONTENT_URI, values, where, params);
        } catch (Exception e) {
            Log.e(PhoneContacts.tag, "update: exception msg=" + e.getMessage());
        }
    }

    public void release() {
    }
}
