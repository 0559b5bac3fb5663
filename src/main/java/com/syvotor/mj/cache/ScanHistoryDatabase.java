/*
 * Keeps scanned product records in the scanner table of zhima.db through one lazily built shared
 * instance. The constructor registers the title, pic_url, dateline and barcode columns in that
 * order, and loadScans reads cursor positions 1 to 4 in the same order, so the two must change
 * together. insertScan writes one ScanRecord per row and stores the new row id in lastInsertId.
 */
package com.syvotor.mj.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ex.lib.AppEx;
import com.ex.lib.LogUtil;
import com.ex.lib.db.BaseDatabase;
import com.syvotor.mj.model.ScanRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * 扫描记录缓存
 */
public class ScanHistoryDatabase extends BaseDatabase {

	/**
	 * id：自增主键，排序
	 * title：商品标题
	 * pic_url：商品图片地址
	 * dateline：时间
	 * barcode：条形码
	 */
	private final static String TABLE_NAME = "scanner";
	private final static String COLUMN_TITLE = "title";
	private final static String COLUMN_PIC_URL = "pic_url";
	private final static String COLUMN_DATELINE = "dateline";
	private final static String COLUMN_BARCODE = "barcode";
	
	/** 实例 */
	private static ScanHistoryDatabase instance;
	
	private ScanHistoryDatabase(Context cxt) {
		super(cxt);
		
		addColumn(COLUMN_TITLE);
		addColumn(COLUMN_PIC_URL);
		addColumn(COLUMN_DATELINE);
		addColumn(COLUMN_BARCODE);
	}
	
	/**
	 * Synchronized so concurrent first calls create only one instance, always bound to the
	 * application context instead of a caller's context.
	 */
	public static synchronized ScanHistoryDatabase getInstance() {
		if(instance == null)
			instance = new ScanHistoryDatabase(AppEx.getAppContext());
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		createTable(db, TABLE_NAME);
	}

	@Override
	protected void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}
	
	/**
	 * 插入记录
	 * @param info 扫描记录
	 */
	public void insertScan(ScanRecord info) {
		// A null record writes nothing and leaves lastInsertId unchanged.
		if(info != null) {
			ContentValues cv = new ContentValues();
			cv.put(COLUMN_TITLE, info.getString(ScanRecord.ScanRecordField.product_title));
			cv.put(COLUMN_PIC_URL, info.getString(ScanRecord.ScanRecordField.product_pic));
			// The dateline goes in as a long, matching the getLong read in loadScans.
			cv.put(COLUMN_DATELINE, info.getLong(ScanRecord.ScanRecordField.dateline));
			cv.put(COLUMN_BARCODE, info.getString(ScanRecord.ScanRecordField.barcode));
			
			lastInsertId = insert(TABLE_NAME, cv);
		}
	}
	
	/**
	 * 删除记录
	 * @param barcode 条形码
	 */
	public void deleteByBarcode(String barcode) {
		delete(TABLE_NAME, COLUMN_BARCODE, barcode);
	}
	
	/**
	 * 所有记录
	 * @return 记录
	 */
	public List<ScanRecord> loadScans() {
		List<ScanRecord> list = new ArrayList<ScanRecord>();
		Cursor c = null;
		SQLiteDatabase db = null;
		try {
			/** 排序 */
			String orderBy = buildQuerySql(TABLE_NAME, "_id", false);
			/** 加载缓存 */
			c = (db = getReadableDb()).rawQuery(orderBy, null);
			
			// Each row becomes a new ScanRecord; position 0 is not read.
			while(c.moveToNext()) {
				ScanRecord info = new ScanRecord();
				info.put(ScanRecord.ScanRecordField.product_title, c.getString(1));
				info.put(ScanRecord.ScanRecordField.product_pic, c.getString(2));
				info.put(ScanRecord.ScanRecordField.dateline, c.getLong(3));
				info.put(ScanRecord.ScanRecordField.barcode, c.getString(4));
				
				list.add(info);
			}
		} catch(Exception ex) {
			// Any failure discards rows already read, so callers get an empty list rather than a
			// partial one; finally closes the cursor and database either way.
			list.clear();
			LogUtil.logThrowable(tag, ex);
		} finally {
			closeCursor(c, db);
		}
		
		return list;
	}
	
	/**
	 * 记录数目
	 * @return 记录数
	 */
	public int countScans() {
		return count(TABLE_NAME);
	}

	@Override
	protected String getDatabaseName() {
		// A separate file from the search_record.db used by SearchHistoryDatabase.
		return "zhima.db";
	}

	@Override
	protected int getDatabaseVersion() {
		return 1;
	}
}
