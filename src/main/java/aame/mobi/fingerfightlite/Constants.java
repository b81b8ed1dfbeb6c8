/*
 * Holds the column names, table names and SQL create statements used by DBAdapter. Its queries and
 * ContentValues use the KEY_ names, which must match the columns below.
 */
package aame.mobi.fingerfightlite;

public class Constants {
	public static final String KEY_ROWID = "id";
	public static final String KEY_PUNISHMENT = "punishment";
	public static final String KEY_LANGUAGE = "language";
	public static final String KEY_BLOCK = "block";
	public static final String KEY_SELECTS = "selects";
	public static final String KEY_LEVEL = "level";
	/**SQlite檔案名稱 */
	public static final String DB_NAME = "dne_db";
	/**SQlite資料表1名稱 */
	public static final String TABLE_NAME = "party";
	/**SQlite資料表2名稱 */
	public static final String TABLE_NAME2 = "langset";
	/**SQlite版本代號 */
	public static final int DB_VERSION = 1;
	/**
	 * Each party row holds a punishment text with integer language, block, selects and level.
	 * selects=1 marks a row as chosen.
	 */
	public static final String DATABASE_CREATE = 
			"create table IF NOT EXISTS "+TABLE_NAME+" (id integer primary key autoincrement, punishment text, language integer, block integer , selects integer, level integer);";
	/**
	 * langset keeps one language integer per row, changed through updateLanguageTitle.
	 */
	public static final String CREATE_TABLE = 
			"create table IF NOT EXISTS "+TABLE_NAME2+" (id integer primary key autoincrement, language integer);";
}
