/*
 * Reads the phone contacts through the Android contacts provider. Each phone row becomes a
 * MemberBean built from the contact id, the display name and the number.
 */
package cn.dalberex.qianhai.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import cn.dalberex.qianhai.feature.member.MemberBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 读取手机通讯录
 */
public class PhoneUtil {
    private final Context context;

    public PhoneUtil(Context context) {
        this.context = context;
    }

    public List<MemberBean> getContacts() {
        List<MemberBean> contacts = new ArrayList<>();
        String[] projection = {ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};
        // Phone.CONTENT_URI has one row per phone number, so a contact with two numbers gives two
        // entries. The query needs the contacts read permission.
        try (Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                projection, null, null, null)) {
            // A null cursor leaves the list empty, and try-with-resources closes a non-null
            // cursor.
            while (cursor != null && cursor.moveToNext()) {
                // Column indexes follow the projection order: 0 id, 1 name, 2 number.
                contacts.add(new MemberBean(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
            }
        }
        return contacts;
    }
}
