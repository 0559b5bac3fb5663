/*
 * Keeps search keywords in the search table of search_record.db through one lazily built shared
 * instance on the application context. The single name column is registered in the constructor and
 * read back by loadKeywords at cursor position 1, in _id order.
 */
package com.syvotor.mj.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ex.lib.AppEx;
import com.ex.lib.LogUtil;
import com.ex.lib.db.BaseDatabase;

import java.util.ArrayList;

/**
 * 搜索关键词缓存
 */
public class SearchHistoryDatabase extends BaseDatabase {

	/**
	 * id：自增主键，排序
	 * name：搜索名称
	 */
	private final static String TABLE_NAME = "search";
	private final static String COLUMN_NAME = "name";
	
	/** 实例 */
	private static SearchHistoryDatabase instance;
	
	private SearchHistoryDatabase(Context cxt) {
		super(cxt);
		
		addColumn(COLUMN_NAME);
	}
	
	/**
	 * Synchronized so concurrent first calls still create only one instance.
	 */
	public static synchronized SearchHistoryDatabase getInstance() {
		if(instance == null)
			instance = new SearchHistoryDatabase(AppEx.getAppContext());
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		createTable(db, TABLE_NAME);
	}

	@Override
	protected void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}
	
	/**
	 * 插入关键词
	 * @param name 关键词
	 */
	public void insertKeyword(String name) {
		// A null keyword writes nothing and leaves lastInsertId unchanged.
		if(name != null) {
			ContentValues cv = new ContentValues();
			cv.put(COLUMN_NAME, name);
			
			lastInsertId = insert(TABLE_NAME, cv);
		}
	}
	
	/**
	 * 删除关键词
	 * @param name 关键词
	 */
	public void deleteKeyword(String name) {
		// Removal goes through the base delete, matched on the name column.
		delete(TABLE_NAME, COLUMN_NAME, name);
	}
	
	public void clearAll() {
		SQLiteDatabase db = getWritableDb();
		try {
			clearTable(db, TABLE_NAME);
		} catch(Exception ex) {
			LogUtil.logThrowable(tag, ex);
		}
		// Placed after the catch, so the writable database is closed even when clearTable throws
		// an Exception, which is only logged.
		closeDb(db);
	}
	
	/**
	 * 所有关键词
	 * @return 关键词
	 */
	public ArrayList<String> loadKeywords() {
		ArrayList<String> list = new ArrayList<String>();
		Cursor c = null;
		SQLiteDatabase db = null;
		try {
			/** 排序 */
			String orderBy = buildQuerySql(TABLE_NAME, "_id", false);
			/** 加载缓存 */
			c = (db = getReadableDb()).rawQuery(orderBy, null);
			
			while(c.moveToNext()) {
				String name = c.getString(1);
				list.add(name);
			}
		} catch(Exception ex) {
			// A failure mid-read drops names already collected and returns an empty list; the
			// cursor and database are closed in finally.
			list.clear();
			LogUtil.logThrowable(tag, ex);
		} finally {
			closeCursor(c, db);
		}
		
		return list;
	}
	
	/**
	 * 关键词数目
	 * @return 数目
	 */
	public int countKeywords() {
		return count(TABLE_NAME);
	}

	@Override
	protected String getDatabaseName() {
		return "search_record.db";
	}

	@Override
	protected int getDatabaseVersion() {
		return 1;
	}
}
