/*
 * Opens the saved-login SQLite database and, on first creation, makes the userlogin table with an
 * autoincrement _id and text username and password columns.
 */
package com.pelvavik.sdk.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 保存登录过的帐号
 */
public class LoginDbHelper extends SQLiteOpenHelper {

	public LoginDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// "if not exists" keeps the statement harmless when the table is already there.
		db.execSQL("create table if not exists userlogin (_id integer primary key autoincrement, username text, password text)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
