/*
 * Keeps user subscription settings in an SQLCipher-encrypted SQLite file, opened with the Firebase
 * instance ID as its passphrase. getInstance caches one helper in a static field. onCreate builds
 * the CRYPTED_SETTINGS table, and onUpgrade drops and rebuilds it, so raising the version discards
 * stored rows. setSetCryptedSettings appends a row, and getCryptedSettings reads rows back into a
 * map keyed by column name. Each of these two opens the database and closes it before returning.
 */
package com.dev.puer.vkstat.DataBase;

import android.content.ContentValues;
import android.content.Context;

import com.google.firebase.iid.FirebaseInstanceId;

import java.util.HashMap;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

//зашифрованые база данных для хранения настроек

public class CryptedDB extends SQLiteOpenHelper {

    private static final String DB_NAME = "settings.db";  // название бд
    private static final int DB_VERSION = 1;   // версия базы данных
    private static final String CRYPTED_SETTINGS_TABLE = "CRYPTED_SETTINGS"; // название таблицы в бд
    // названия столбцов
    private static final String USER_ID = "_ID"; //row id
    private static final String USER_VK_ID = "ID"; //user id from VK
    private static final String IS_FULL = "IS_FULL";
    private static final String USER_DATE_START = "USER_DATE_START"; // start subscription
    private static final String USER_DATE_END = "USER_DATE_END"; // end subscription

    public static CryptedDB instance;

    /**
     * synchronized so that two threads calling this at the same time cannot each build a separate
     * helper.
     */
    public static synchronized CryptedDB getInstance(Context context) {
        if (instance == null) instance = new CryptedDB(context);
        return instance;
    }

    public CryptedDB(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every data column is NOT NULL. _ID autoincrements, so each insert gets a fresh row id.
        String CRYPTED_SETTINGS_DB = "create table " + CRYPTED_SETTINGS_TABLE + "(" + USER_ID + " integer primary key autoincrement," +
                USER_VK_ID + " INTEGER NOT NULL," +
                IS_FULL + " INTEGER NOT NULL," +
                USER_DATE_START + " INTEGER NOT NULL," +
                USER_DATE_END + " INTEGER NOT NULL);";
        db.execSQL(CRYPTED_SETTINGS_DB);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (newVersion > oldVersion) {
            // Upgrading throws away all stored settings instead of migrating them.
            db.execSQL("drop table if exists " + CRYPTED_SETTINGS_TABLE);
            onCreate(db);
        }
    }

    @Override
    public synchronized void close() {
        super.close();
    }

    //записываем данные пользователей в зашифрованную бд
    public void setSetCryptedSettings(long id_vk, int is_full, long user_date_start, long user_date_end) {

        FirebaseInstanceId.getInstance().getId();
        // The Firebase instance ID is the encryption key, so the same ID is needed to read what
        // was written here.
        SQLiteDatabase mDB = getWritableDatabase(FirebaseInstanceId.getInstance().getId());
        ContentValues cv = new ContentValues();
        cv.put(USER_VK_ID, id_vk);
        cv.put(IS_FULL, is_full);
        cv.put(USER_DATE_START, user_date_start);
        cv.put(USER_DATE_END, user_date_end);
        // insert always adds a new row and never replaces one, so repeated calls build up several
        // rows.
        mDB.insert(CRYPTED_SETTINGS_TABLE, null, cv);
        mDB.close();
    }

    //возвращаем данные пользователя
    public HashMap<String, Long> getCryptedSettings() {
        SQLiteDatabase mDB = getWritableDatabase(FirebaseInstanceId.getInstance().getId());
        Cursor c = mDB.query(CRYPTED_SETTINGS_TABLE, null, null, null, null, null, null);
        HashMap<String, Long> hashMap = new HashMap<>();
        // Each row overwrites the same four keys, so the map ends up with the last row the cursor
        // returns. For example, with two rows, the second row's values win. An empty table gives
        // an empty map.
        if (c.moveToFirst()) {
            do {
                // All values are read as long, including IS_FULL, to fit the map's Long value
                // type.
                hashMap.put(USER_VK_ID, c.getLong(c.getColumnIndex(USER_VK_ID)));
                hashMap.put(IS_FULL, c.getLong(c.getColumnIndex(IS_FULL)));
                hashMap.put(USER_DATE_START, c.getLong(c.getColumnIndex(USER_DATE_START)));
                hashMap.put(USER_DATE_END, c.getLong(c.getColumnIndex(USER_DATE_END)));
            } while (c.moveToNext());
        }
        c.close();
        mDB.close();
        return hashMap;
    }
}
