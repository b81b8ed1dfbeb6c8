package aame.mobi.fingerfightlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the game's database for DBAdapter. The party table is created with the database; other
 * tables are created through onCreate(db, sql).
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	public DatabaseHelper(Context context, String name, CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(Constants.DATABASE_CREATE);
	}

	/**
	 * SQLiteOpenHelper never calls this overload; a caller runs it to create a table other than
	 * party in an open database.
	 */
	public void onCreate(SQLiteDatabase db, String sql) {
		db.execSQL(sql);
	}

	/**
	 * A version change leaves every table and row as it is.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
