package aame.mobi.fingerfightlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

/**
 * A thin wrapper over the party and langset tables. open() must come before any query or update.
 */
public class DBAdapter {
	
	DatabaseHelper DBHelper;
	SQLiteDatabase db;
	
	public DBAdapter(Context ctx, String base_name, int version) {
		DBHelper = new DatabaseHelper(ctx, base_name, null, version);
	}

	/**
	 * Creates langset if it is missing, then closes the helper. Call open() before using db
	 * afterwards.
	 */
	public DBAdapter createTable()throws SQLException {
		db = DBHelper.getWritableDatabase();
		DBHelper.onCreate(db, Constants.CREATE_TABLE);
		DBHelper.close();
		return this;
	}
	
	/**連線上資料庫*/
	public DBAdapter open() throws SQLException {
		db = DBHelper.getWritableDatabase();
		return this;
	}

	/**關閉資料庫*/
	public void close() {
		DBHelper.close();
	}

	/**
	 * 將一筆資料加入 party 資料表中
	 * @param punishment
	 * @param language
	 * @param block
	 * @param selects
	 * @param level
	 * @return
	 */
	public long insertTitle(String punishment, int language,
			int block, int selects, int level) {
		ContentValues initialValues = new ContentValues();
		initialValues.put(Constants.KEY_PUNISHMENT, punishment);
		initialValues.put(Constants.KEY_LANGUAGE, language);
		initialValues.put(Constants.KEY_BLOCK, block);
		initialValues.put(Constants.KEY_SELECTS, selects);
		initialValues.put(Constants.KEY_LEVEL, level);
		return db.insert(Constants.TABLE_NAME, Constants.KEY_ROWID, initialValues);
	}

	public long insertLanguage( int language) {
		ContentValues initialValues = new ContentValues();
		initialValues.put(Constants.KEY_LANGUAGE, language);
		return db.insert(Constants.TABLE_NAME2, Constants.KEY_ROWID, initialValues);
	}
	/**
	 * 將一筆資料從 party 資料表中移除
	 * @param rowId
	 * @return
	 */
	public boolean deleteTitle(long rowId) {
		// The row id is an int pasted into the where clause, so no escaping is needed.
		return db.delete(Constants.TABLE_NAME, Constants.KEY_ROWID + "=" + rowId, null) > 0;
	}
	
	/**
	 * 取得資料表所有資料
	 * @return 
	 */
	public Cursor getAllTitles(String tablename,String[] text) {
		// text picks the columns. null returns all of them.
		return db.query(tablename, text, null, null, null, null, null);
	}

	/**
	 * 取得 
	 * 	language 欄位值為 language 的資料
	 * @param language	
	 * @return Cursor 處理後的資料
	 * @throws SQLException
	 */
	public Cursor getTitle( int language) throws SQLException {
		// A distinct query. The cursor is left on its first row, or past the end when there are no
		// rows.
		Cursor mCursor =	db.query(true, Constants.TABLE_NAME, new String[] {
				Constants.KEY_ROWID,
				Constants.KEY_PUNISHMENT,
				Constants.KEY_LANGUAGE,
				Constants.KEY_BLOCK,
				Constants.KEY_SELECTS,
				Constants.KEY_LEVEL}, 
				Constants.KEY_LANGUAGE + "= "+ language , null, null, null, null, null);
		if (mCursor != null)
		{
			mCursor.moveToFirst();
		}
		return mCursor;
	}
	/**
	 * 取得 
	 * 	language 欄位值為 language 的資料
	 * 	block 欄位值為 block 的資料
	 * @param language
	 * @param block
	 * @return Cursor 處理後的資料
	 * @throws SQLException
	 */
	public Cursor getTitle( int language, int block) throws SQLException {
		// Filters on both language and block. AllStrickyView picks from this by random position
		// with getCount.
		Cursor mCursor =
				db.query(true, Constants.TABLE_NAME, new String[] {
						Constants.KEY_ROWID,
						Constants.KEY_PUNISHMENT,
						Constants.KEY_LANGUAGE,
						Constants.KEY_BLOCK,
						Constants.KEY_SELECTS,
						Constants.KEY_LEVEL					
					}, 
					Constants.KEY_LANGUAGE + "= "+ language + " AND " + 
					Constants.KEY_BLOCK +	"= "+block , null, null, null, null, null);
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}
	/**
	 * 取得 
	 * 	language 欄位值為 language 的資料
	 * 	block 欄位值為 block 的資料
	 * 	selects 欄位值為 selects 的資料
	 * @param language
	 * @param block
	 * @param selects
	 * @return Cursor 處理後的資料
	 * @throws SQLException
	 */
	public Cursor getTitle( int language, int block,int selects) throws SQLException {
		Cursor mCursor =
				db.query(true, Constants.TABLE_NAME, new String[] {
						Constants.KEY_ROWID,
						Constants.KEY_PUNISHMENT,
						Constants.KEY_LANGUAGE,
						Constants.KEY_BLOCK,
						Constants.KEY_SELECTS,
						Constants.KEY_LEVEL}, 
						Constants.KEY_LANGUAGE + "= "+ language + " AND " + 
						Constants.KEY_BLOCK +	"= "+block + " AND " + 
						Constants.KEY_SELECTS +	"= "+selects,null, null, null, null, null);
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}
	/**
	 * 取得 
	 * 	selects 欄位值為 selects 的資料
	 * @param selects
	 * @return Cursor 處理後的資料
	 * @throws SQLException
	 */
	public Cursor getSelect( int selects) throws SQLException {
		// Matches selects in every language.
		Cursor mCursor =
				db.query(true, Constants.TABLE_NAME, new String[] {
						Constants.KEY_ROWID,
						Constants.KEY_PUNISHMENT,
						Constants.KEY_LANGUAGE,
						Constants.KEY_BLOCK,
						Constants.KEY_SELECTS,
						Constants.KEY_LEVEL}, 
						Constants.KEY_SELECTS +	"= "+selects,null, null, null, null, null);
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}
	/**
	 * 取得 
	 * 	language 欄位值為 language 的資料
	 * 	selects 欄位值為 selects 的資料
	 * @param language
	 * @param selects
	 * @return Cursor 處理後的資料
	 * @throws SQLException
	 */
	public Cursor getSelect( int language,int selects) throws SQLException {
		// Used to reload the titles already chosen for one language.
		Cursor mCursor =
				db.query(true, Constants.TABLE_NAME, new String[] {
						Constants.KEY_ROWID,
						Constants.KEY_PUNISHMENT,
						Constants.KEY_LANGUAGE,
						Constants.KEY_BLOCK,
						Constants.KEY_SELECTS,
						Constants.KEY_LEVEL}, 
						Constants.KEY_LANGUAGE + "= "+ language + " AND " + 
						Constants.KEY_SELECTS +	"= "+selects,null, null, null, null, null);
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}
	/**
	 * 取得 
	 * 	id 欄位值為 ID 的資料
	 * @param ID
	 * @return Cursor 處理後的資料
	 * @throws SQLException
	 */
	public Cursor getID( int ID) throws SQLException {
		// id is the primary key, so at most one row matches. Callers read column 1 without moving
		// the cursor.
		Cursor mCursor =
				db.query(true, Constants.TABLE_NAME, new String[] {
						Constants.KEY_ROWID,
						Constants.KEY_PUNISHMENT,
						Constants.KEY_LANGUAGE,
						Constants.KEY_BLOCK,
						Constants.KEY_SELECTS,
						Constants.KEY_LEVEL}, 
						Constants.KEY_ROWID +	"= "+ID ,null, null, null, null, null);
		
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		
		return mCursor;
	}

	/**
	 * 修改 party 資料表中的一筆資料
	 * @param rowId
	 * @param punishment
	 * @param language
	 * @param block
	 * @param number
	 * @param selects
	 * @param level
	 * @return
	 */
	public boolean updateTitle(long rowId, String punishment, int language
			, int block, int number, int selects, int level) {
		ContentValues args = new ContentValues();
		args.put(Constants.KEY_PUNISHMENT, punishment);
		args.put(Constants.KEY_LANGUAGE, language);
		args.put(Constants.KEY_BLOCK, block);
		args.put(Constants.KEY_SELECTS, selects);
		args.put(Constants.KEY_LEVEL, level);
		return db.update(Constants.TABLE_NAME, args, Constants.KEY_ROWID + "=" + rowId, null) > 0;
	}
	/**
	 * 修改 party 資料表的
	 * 	selects 欄位值
	 * 	
	 * @param rowId
	 * @param selects
	 * @return
	 */
	public boolean updateSelectsTitle(long rowId, int selects) {
		// Only selects changes. The other columns are left as they are.
		ContentValues args = new ContentValues();
		args.put(Constants.KEY_SELECTS, selects);
		return db.update(Constants.TABLE_NAME, args, Constants.KEY_ROWID + "=" + rowId, null) > 0;
	}
	/**
	 * 修改 langset 資料表的
	 * 	language 欄位值
	 * 	
	 * @param rowId
	 * @param language
	 * @return
	 */
	public boolean updateLanguageTitle(long rowId, int language) {
		ContentValues args = new ContentValues();
		args.put(Constants.KEY_LANGUAGE, language);
		// Updates langset, not party.
		return db.update(Constants.TABLE_NAME2, args, Constants.KEY_ROWID + "=" + rowId, null) > 0;
	}
}
