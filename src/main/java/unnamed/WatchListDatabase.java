/*
 * An SQLiteOpenHelper over purchase.db, version 1, holding one table with a single text primary
 * key. insert adds an item id, and queryAll returns a cursor over every stored id. BillingManager
 * opens an instance, inserts and closes it for each purchase.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's SQLite record of purchased items, one row an item id in the column _id.
 */
public final class WatchListDatabase extends SQLiteOpenHelper
{
	private static final String TABLE = "purchased";

	public WatchListDatabase(Context context)
	{
		super(context, "purchase.db", null, 1);
	}

	@Override
	public final void onCreate(SQLiteDatabase db)
	{
		db.execSQL("CREATE TABLE " + TABLE + " (_id TEXT PRIMARY KEY)");
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
	}

	public final void insert(String itemId)
	{
		ContentValues values = new ContentValues();
		values.put("_id", itemId);
		// CONFLICT_IGNORE makes a repeated id a no-op, so the same purchase reported twice keeps
		// one row and raises no error.
		getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_IGNORE);
	}

	public final Cursor queryAll()
	{
		// The caller owns the returned Cursor and has to close it.
		return getReadableDatabase().query(TABLE, new String[] { "_id" }, null, null, null, null, null);
	}
}
