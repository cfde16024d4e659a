package com.qihoo.qihooloannavigation.webview.js

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import javax.inject.Inject

/**
 * Records each big file handed to the pages with the time after which it may be deleted.
 */
class BigFileStateDbHelper @Inject constructor(context: Context) :
    SQLiteOpenHelper(context, "big_file_state.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE big_file(path TEXT PRIMARY KEY, expire_time INTEGER)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    fun insert(path: String, expireTime: Long) {
        val values = ContentValues()
        values.put("path", path)
        values.put("expire_time", expireTime)
        writableDatabase.insertWithOnConflict("big_file", null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    /**
     * Paths whose expiry time is before [now].
     */
    fun queryExpired(now: Long): List<String> =
        readableDatabase.query("big_file", arrayOf("path"), "expire_time < ?", arrayOf(now.toString()),
            null, null, null).use {
            val paths = ArrayList<String>()
            while (it.moveToNext()) paths.add(it.getString(0))
            paths
        }

    fun delete(path: String) {
        writableDatabase.delete("big_file", "path = ?", arrayOf(path))
    }
}
