package com.qihoo.qihooloannavigation.webview.js

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * Key/value store the H5 pages keep across sessions (one SQLite table).
 */
class H5StorageDbHelper(context: Context) : SQLiteOpenHelper(context, "h5_storage.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE h5_storage(key TEXT PRIMARY KEY, value TEXT, update_time INTEGER)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    fun set(key: String, value: String) {
        val values = ContentValues()
        values.put("key", key)
        values.put("value", value)
        values.put("update_time", System.currentTimeMillis())
        writableDatabase.insertWithOnConflict("h5_storage", null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    fun get(key: String): String? =
        readableDatabase.query("h5_storage", arrayOf("value"), "key = ?", arrayOf(key), null, null, null).use {
            if (it.moveToFirst()) it.getString(0) else null
        }

    fun remove(key: String) {
        writableDatabase.delete("h5_storage", "key = ?", arrayOf(key))
    }
}
