/*
 * Stores remembered login accounts in the "userlogin" table of "userlogin.db" through a single
 * shared LoginDbHelper. Every stored or queried username first passes through validUsername, so a
 * name written by saveLogin matches later lookups and is returned in its entered form. Each method
 * opens the database, does one query or write, and closes it again before returning.
 */
package com.pelvavik.sdk.storage.login;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pelvavik.sdk.domain.LoginAccount;
import com.pelvavik.sdk.storage.LoginDbHelper;

import java.util.ArrayList;
import java.util.List;

public class LoginDao {

    /**
     * Created lazily by getInstance; the context passed on the first call is the one the helper
     * keeps.
     */
    private static LoginDao instance;
    private LoginDbHelper dbHelper = null;

    private LoginDao(Context context) {
        dbHelper = new LoginDbHelper(context, "userlogin.db", null, 1);
    }

    /**
     * Later calls return the existing instance and ignore their context argument.
     */
    public static LoginDao getInstance(Context context) {
        if (instance == null) {
            instance = new LoginDao(context);
        }
        return instance;
    }

    /**
     * 以|开头的账号去掉开头的|，以0开头的账号在前面加上|
     *
     * @param username 账号
     * @return 调整后的账号
     */
    private String validUsername(String username) {
        // Maps between entered and stored forms; a null username throws NullPointerException at
        // startsWith. Example: "0123" becomes "|0123" when saved, and reading "|0123" back yields
        // "0123". "abc" is left unchanged.
        String result;
        if (username.startsWith("|")) {
            result = username.substring(1);
        } else {
            result = username;
            if (username.startsWith("0")) {
                result = "|" + username;
            }
        }
        return result;
    }

    /**
     * @return 所有登录过的用户
     */
    public List getAllLogins() {
        // Stays null if the database is not open, so callers can get null rather than an empty
        // list.
        List logins = null;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        if (db.isOpen()) {
            Cursor cursor = db.rawQuery("select * from userlogin", null);
            logins = new ArrayList();
            try {
                // The last cursor row is read first, inside a try whose exceptions are dropped.
                // The loop below then walks backwards, so rows come out in reverse cursor order.
                if (cursor.moveToLast()) {
                    LoginAccount account = new LoginAccount();
                    account.username = validUsername(cursor.getString(cursor.getColumnIndex("username")));
                    account.password = cursor.getString(cursor.getColumnIndex("password"));
                    logins.add(account);
                }
            } catch (Exception e) {

            }
            // moveToPrevious continues from the last row. With an empty table the cursor is before
            // the first row, so the loop adds nothing.
            while (cursor.moveToPrevious()) {
                LoginAccount account = new LoginAccount();
                account.username = validUsername(cursor.getString(cursor.getColumnIndex("username")));
                account.password = cursor.getString(cursor.getColumnIndex("password"));
                logins.add(account);
            }
            cursor.close();
        }
        db.close();
        return logins;
    }

    /**
     * 保存用户
     */
    public void saveLogin(String username, String password) {
        // Each call inserts a new row; no existing row for the name is checked or replaced here.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            ContentValues values = new ContentValues();
            values.put("username", validUsername(username));
            values.put("password", password);
            db.insert("userlogin", null, values);
        }
        db.close();
    }

    /**
     * 判断用户是否存在
     */
    public boolean hasLogin(String username) {
        // The name is converted as on save, so hasLogin("0123") queries "|0123".
        String validName = validUsername(username);
        boolean isValid = false;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        if (db.isOpen()) {
            Cursor cursor = db.rawQuery("select * from userlogin where username=?", new String[]{validName});
            if (cursor.moveToNext()) {
                isValid = true;
            }
            cursor.close();
        }
        db.close();
        return isValid;
    }

    /**
     * @return 最后一个登录的用户
     */
    public LoginAccount getLastLogin() {
        // An account with unset fields is returned when the table is empty or closed, never null.
        LoginAccount account = new LoginAccount();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        if (db.isOpen()) {
            // With no ORDER BY, "last" means the final row of the cursor as SQLite returns it.
            Cursor cursor = db.rawQuery("select * from  userlogin", null);
            if (cursor.moveToLast()) {
                String username = validUsername(cursor.getString(cursor.getColumnIndex("username")));
                String password = cursor.getString(cursor.getColumnIndex("password"));
                account.username = username;
                account.password = password;
            }
            cursor.close();
        }
        db.close();
        return account;
    }

    /**
     * 删除用户
     */
    public void deleteLogin(String username) {
        // Converted as on save, so the stored row for a name starting with "0" is matched.
        String validName = validUsername(username);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()){
            db.execSQL("delete from userlogin where username=?", new String[] { validName });
        }
        db.close();
    }

}
