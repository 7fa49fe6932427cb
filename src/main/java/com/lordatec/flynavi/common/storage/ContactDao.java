package com.lordatec.flynavi.common.storage;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import com.lordatec.flynavi.common.cache.converter.ContactMapper;
import com.lordatec.flynavi.common.cache.converter.DbMapper;
import com.lordatec.flynavi.model.SortableListItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 通讯录数据库访问接口
 *
 *
 */
public final class ContactDao extends BaseDao {

    /** 字段申明 */
    private DbMapper contactStore;

    private Context context = null;

    public ContactDao(Context context) {
        super(context);
        this.context = context.getApplicationContext();
        this.contactStore = new ContactMapper();
    }

    /**
     * 修改指定通讯录条目
     *
     * @param item
     *            通讯录条目
     * @return 修改成功与否
     */
    public final boolean updateContact(SortableListItem item) {
        synchronized (LOCK) {
            int count = -1;
            SQLiteDatabase db = null;
            try {
                db = super.getWritableDb();
                count = db.update("tbl_contacts_info_bak", contactStore.toValues(item),
                        "id=?", new String[] { String.valueOf(item.getKind()) });
            } catch (Exception e) {
            } finally {
                if (db != null) {
                    db.close();
                }
            }
            return count >= 0;
        }
    }

    /**
     * 删除整个通讯录，然后插入新的通讯录信息
     *
     * @param contacts
     * @param ph
     */
    public final boolean replaceContacts(List contacts, String ph) {
        boolean bRet = false;
        SQLiteDatabase db = null;
        synchronized (LOCK) {
            try {
                db = super.getWritableDb();
                db.beginTransaction();

                db.delete("tbl_contacts_info_bak", "owner_id=?",
                        new String[] { ph });

                for (Iterator<SortableListItem> iterator = contacts.iterator(); iterator.hasNext();) {
                    SortableListItem item = iterator.next();
                    item.setDisplayName(ph);
                    db.insert("tbl_contacts_info_bak", null, contactStore.toValues(item));
                }

                db.setTransactionSuccessful();
                bRet = true;
            } catch (Exception e) {
            } finally {
                if (db != null) {
                    db.endTransaction();
                    db.close();
                }
            }
        }
        return bRet;
    }

    /**
     * 删除整个通讯录
     * @param ph 号码
     * @return bRet
     */
    public final boolean deleteContacts(String ph) {
        String selection = "owner_id=?";
        String[] selectionArgs = {
                ph
        };

        boolean bRet = false;
        SQLiteDatabase db = null;
        synchronized (LOCK) {
            try {
                db = super.getWritableDb();
                db.delete("tbl_contacts_info_bak", selection, selectionArgs);
                bRet = true;
            } catch (Exception e) {
            } finally {
                if (db != null) {
                    db.close();
                }
            }
        }
        return bRet;
    }

    /**
     * 加载系统通讯录中的手机号码联系人
     * @return lstContact列表
     */
    public final List loadPhoneContacts() {
        List lstContact = new ArrayList();
        Cursor phoneCursor = context.getContentResolver().query(Phone.CONTENT_URI, null, null, null, null);

        if (null != phoneCursor && phoneCursor.getCount() > 0 && phoneCursor.moveToFirst()) {

            int name = phoneCursor.getColumnIndex(Phone.DISPLAY_NAME);
            int number = phoneCursor.getColumnIndex(Phone.NUMBER);

            String info = null;
            String phoneNumber = null;
            String nameText = null;

            do {
                SortableListItem contact = new SortableListItem();
                info = phoneCursor.getString(number);

                phoneNumber = info.replace(" ", "");
                phoneNumber = phoneNumber.replace("-", "");
                phoneNumber = phoneNumber.replace("+86", "");

                // 只保留13x、15x、18x开头的11位手机号码
                if (!Pattern.compile("^((13[0-9])|(15[0-9])|(18[0-9]))\\d{8}$").matcher(phoneNumber).matches()) {
                    phoneNumber = null;
                }

                if (null == phoneNumber) {
                    continue;
                }

                nameText = phoneCursor.getString(name);

                contact = new SortableListItem();
                contact.setTitle(nameText);
                contact.setSubtitle(phoneNumber);

                lstContact.add(contact);
            } while (phoneCursor.moveToNext());
        }

        if (null != phoneCursor) {
            phoneCursor.close();
        }
        return lstContact;
    }

    /**
     * 根据号码，加载对应的通讯录列表
     *
     * @param ph
     *            号码
     * @return entry
     */
    public final List listContacts(String ph) {
        List entry = null;
        SQLiteDatabase db = null;
        String selection = "owner_id=?";
        String[] selectionArgs = {
                ph
        };

        synchronized (LOCK) {
            Cursor cursor = null;
            try {
                db = super.getReadableDb();
                cursor = db.query("tbl_contacts_info_bak", null, selection, selectionArgs, null,
                        null, null);

                if (cursor != null) {
                    int count = cursor.getCount();
                    if (count > 0) {
                        if (cursor.moveToFirst()) {
                            List contacts = new ArrayList();
                            contacts.add(contactStore.fromCursor(cursor));
                            while (cursor.moveToNext()) {
                                contacts.add(contactStore.fromCursor(cursor));
                            }
                            entry = contacts;
                        }
                    }
                }

            } catch (Exception e) {
            } finally {
                if (cursor != null) {
                    cursor.close();
                }

                if (db != null) {
                    db.close();
                }
            }
            return entry;
        }
    }

    /**
     * 根据号码，查询通讯录条目
     *
     * @param ph
     * @param rtUid
     * @return null or contact
     */
    public final SortableListItem findContact(String ph, String rtUid) {
        SQLiteDatabase db = null;
        String selection = "owner_id=? and rt_uid=?";
        String[] selectionArgs = {
                ph, rtUid
        };

        synchronized (LOCK) {
            Cursor cursor = null;
            try {
                db = super.getReadableDb();
                cursor = db.query("tbl_contacts_info_bak", null, selection, selectionArgs, null, null,
                        null);
                if (cursor != null) {
                    int count = cursor.getCount();
                    if (count > 0) {
                        if (cursor.moveToPosition(0)) {
                            SortableListItem entry = (SortableListItem) contactStore.fromCursor(cursor);
                            return entry;
                        }
                    }
                }

            } catch (Exception e) {
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                if (db != null) {
                    db.close();
                }
            }
        }
        return null;
    }
}
