/*
 * One SQLite helper for the file finance.db, created lazily on the application context, that owns
 * two table accessors. FinanceConfigDao reads and upserts key/value strings in config, and
 * ModuleDao upserts ModuleInfo rows into module by id. Both inner classes open the database
 * through the outer helper, so both tables exist once onCreate has run on first open.
 */
package com.melsaria.hybirdLibrary.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.melsaria.hybirdLibrary.QiHooLoanLib;
import com.melsaria.hybirdLibrary.entity.ModuleInfo;

/**
 * The library's database: a key/value config table and the installed modules.
 */
public class FinanceDBController extends SQLiteOpenHelper {
    /**
     * Created on the first getInstance; the synchronized method keeps two threads from building
     * two helpers.
     */
    private static FinanceDBController sInstance;

    private final FinanceConfigDao configDao = new FinanceConfigDao();
    private final ModuleDao moduleDao = new ModuleDao();

    private FinanceDBController(Context context) {
        // Schema version 1; the tables created in onCreate belong to this version.
        super(context, "finance.db", null, 1);
    }

    public static synchronized FinanceDBController getInstance() {
        if (sInstance == null) {
            // The application context must already be set, because the helper is built from it.
            sInstance = new FinanceDBController(QiHooLoanLib.getInstance().getApplicationContext());
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Both tables key on a TEXT primary key, and that is what lets the CONFLICT_REPLACE writes
        // below replace rows in place.
        db.execSQL("CREATE TABLE config (key TEXT PRIMARY KEY, value TEXT)");
        db.execSQL("CREATE TABLE module (id TEXT PRIMARY KEY, name TEXT, url TEXT, version TEXT, md5 TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public FinanceConfigDao getFinanceConfigDao() {
        return configDao;
    }

    public ModuleDao getModuleDao() {
        return moduleDao;
    }

    public class FinanceConfigDao {
        /** The stored value, or null. */
        public String getConfig(String key) {
            try (Cursor c = getReadableDatabase().query("config", new String[]{"value"}, "key = ?",
                    new String[]{key}, null, null, null)) {
                // key is unique, so at most one row can match; the cursor is closed even when
                // reading throws.
                return c.moveToFirst() ? c.getString(0) : null;
            }
        }

        public void updateConfig(String key, String value) {
            ContentValues values = new ContentValues();
            values.put("key", key);
            values.put("value", value);
            // CONFLICT_REPLACE makes the insert an upsert: a second call with the same key drops
            // the old row and writes the new value.
            getWritableDatabase().insertWithOnConflict("config", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    public class ModuleDao {
        public void updateModule(ModuleInfo module) {
            ContentValues values = new ContentValues();
            values.put("id", module.id);
            values.put("name", module.name);
            values.put("url", module.url);
            values.put("version", module.version);
            values.put("md5", module.md5);
            // Replacing by id means that saving a module again overwrites its row instead of
            // adding one. All five columns are rewritten, so a null field becomes NULL.
            getWritableDatabase().insertWithOnConflict("module", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }
}
