/*
 * Opens a lazily made SQLiteOpenHelper whose onCreate and onUpgrade call the subclass. insert,
 * delete and count each open the database, do one operation and close it in finally. getReadableDb
 * and getWritableDb leave closing to the caller through closeDb or closeCursor, and clearTable
 * works on a database the caller already holds.
 */
package com.ex.lib.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ex.lib.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A small SQLite database of text tables. Each table gets an autoincrement "_id" column
 * followed by the columns added with addColumn, in that order. Subclasses name the file and
 * version and create or upgrade their tables; every call opens the database and closes it again.
 */
public abstract class BaseDatabase {

    protected String tag = getClass().getSimpleName();
    protected long lastInsertId = -1;

    private final Context context;
    /**
     * Each entry is a full column definition, e.g. name TEXT; the list is never cleared, so every
     * later createTable gets all the columns added so far.
     */
    private final List<String> columns = new ArrayList<String>();
    private SQLiteOpenHelper helper;
    private boolean modified;

    public BaseDatabase(Context context) {
        this.context = context;
    }

    public abstract void onCreate(SQLiteDatabase db);

    protected abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

    protected abstract String getDatabaseName();

    protected abstract int getDatabaseVersion();

    protected void addColumn(String column) {
        columns.add(column);
    }

    protected void createTable(SQLiteDatabase db, String table) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table)
                .append(" (_id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (String column : columns) {
            sql.append(", ").append(column);
        }
        db.execSQL(sql.append(")").toString());
    }

    /**
     * The new row's id, or -1 on failure.
     */
    protected long insert(String table, ContentValues values) {
        SQLiteDatabase db = getWritableDb();
        try {
            // SQLiteDatabase.insert logs a failure and returns -1 rather than throwing.
            return db.insert(table, null, values);
        } finally {
            closeDb(db);
        }
    }

    protected void delete(String table, String column, String value) {
        SQLiteDatabase db = getWritableDb();
        try {
            // The value is bound as a ? argument, while the column name is placed into the SQL
            // text as given.
            db.delete(table, column + "=?", new String[]{value});
        } catch (Exception e) {
            LogUtil.logThrowable(tag, e);
        } finally {
            closeDb(db);
        }
    }

    protected void clearTable(SQLiteDatabase db, String table) {
        db.delete(table, null, null);
    }

    protected SQLiteDatabase getReadableDb() {
        return getHelper().getReadableDatabase();
    }

    protected SQLiteDatabase getWritableDb() {
        return getHelper().getWritableDatabase();
    }

    protected void closeDb(SQLiteDatabase db) {
        if (db != null) {
            db.close();
        }
    }

    protected void closeCursor(Cursor cursor, SQLiteDatabase db) {
        if (cursor != null) {
            cursor.close();
        }
        closeDb(db);
    }

    /**
     * A query for every row of the table, ordered by the column.
     */
    protected String buildQuerySql(String table, String orderColumn, boolean asc) {
        // For example, notes, _id, false gives SELECT * FROM notes ORDER BY _id DESC.
        return "SELECT * FROM " + table + " ORDER BY " + orderColumn + (asc ? " ASC" : " DESC");
    }

    protected int count(String table) {
        SQLiteDatabase db = getReadableDb();
        try {
            // queryNumEntries returns a long, which is narrowed to int here.
            return (int) DatabaseUtils.queryNumEntries(db, table);
        } finally {
            closeDb(db);
        }
    }

    public void setModified(boolean modified) {
        this.modified = modified;
    }

    private synchronized SQLiteOpenHelper getHelper() {
        // Synchronized so concurrent first calls share one helper; the name and version are read
        // only at that first call.
        if (helper == null) {
            helper = new SQLiteOpenHelper(context, getDatabaseName(), null, getDatabaseVersion()) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    BaseDatabase.this.onCreate(db);
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    BaseDatabase.this.onUpgrade(db, oldVersion, newVersion);
                }
            };
        }
        return helper;
    }
}
