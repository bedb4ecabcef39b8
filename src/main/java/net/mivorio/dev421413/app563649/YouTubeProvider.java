/*
 * Serves two SQLite tables, feeds and items, through content URIs: feeds for all feeds,
 * feeds/<number> for one feed, and items for all items. Every query, insert, update and delete
 * first maps its URI to a table with table(). It then works on the database that DatabaseHelper
 * opens. When rows change, it notifies observers of that URI, so cursors returned by query, which
 * are registered for their URI, learn of the change.
 */
package net.mivorio.dev421413.app563649;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * Stores the feeds and their items in SQLite. A feed is stored once per link: inserting a link
 * that is already there returns the stored row's URI.
 */
public class YouTubeProvider extends ContentProvider {
	/**
	 * The matcher's URIs are registered under this authority. A URI with any other authority
	 * matches nothing, so table() throws for it.
	 */
	static final String AUTHORITY = "net.mivorio.dev421413.app563649.youtube";

	/**
	 * These are the codes MATCHER returns. FEEDS and FEED_ID both map to the feeds table; FEED_ID
	 * differs only in that query narrows it to one row.
	 */
	private static final int FEEDS = 1;
	private static final int FEED_ID = 2;
	private static final int ITEMS = 3;
	private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

	static {
		MATCHER.addURI(AUTHORITY, "feeds", FEEDS);
		// The # matches only a numeric segment, so feeds/abc is an unknown URI and is rejected.
		MATCHER.addURI(AUTHORITY, "feeds/#", FEED_ID);
		MATCHER.addURI(AUTHORITY, "items", ITEMS);
	}

	/**
	 * Set in onCreate before any call can reach the provider. The helper opens the database on
	 * first use, not here.
	 */
	private SQLiteOpenHelper helper;

	private static final class DatabaseHelper extends SQLiteOpenHelper {
		DatabaseHelper(Context context) {
			// Version 1 of youtube.db. The onCreate below runs only when the file does not exist
			// yet.
			super(context, "youtube.db", null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL("CREATE TABLE feeds (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, link TEXT, last_update TEXT)");
			// channel_id holds whatever YouTubeService received as CHANNEL_ID. The schema does not
			// tie it to feeds._id.
			db.execSQL("CREATE TABLE items (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, video_id TEXT, "
					+ "description TEXT, pubdate TEXT, thumb TEXT, channel_id INTEGER)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}

	@Override
	public boolean onCreate() {
		helper = new DatabaseHelper(getContext());
		return true;
	}

	/**
	 * Maps a URI to its table name. An unmatched URI throws IllegalArgumentException, so every
	 * public method below throws for it too.
	 */
	private static String table(Uri uri) {
		switch (MATCHER.match(uri)) {
			case FEEDS:
			case FEED_ID:
				return "feeds";
			case ITEMS:
				return "items";
			default:
				throw new IllegalArgumentException("Unknown URI " + uri);
		}
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		// For feeds/<n>, the caller's selection and arguments are replaced by the row id. For
		// example, querying feeds/7 reads only the row whose _id is 7, whatever selection was
		// passed.
		if (MATCHER.match(uri) == FEED_ID) {
			selection = "_id = ?";
			selectionArgs = new String[] { uri.getLastPathSegment() };
		}
		String table = table(uri);
		// Items come newest first by default. pubdate is a TEXT column holding the feed's text, so
		// the order comes from string comparison.
		if (sortOrder == null && table.equals("items")) sortOrder = "pubdate DESC";
		Cursor cursor = helper.getReadableDatabase().query(table, projection, selection, selectionArgs, null, null, sortOrder);
		// Registers the cursor for changes notified on the queried URI, which insert, update and
		// delete send.
		cursor.setNotificationUri(getContext().getContentResolver(), uri);
		return cursor;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		String table = table(uri);
		SQLiteDatabase db = helper.getWritableDatabase();
		if (table.equals("feeds")) {
			// Looks the link up first. A second insert of the same link returns the stored row's
			// URI and sends no notification. It also drops any other values passed with it, such
			// as last_update.
			Cursor cursor = db.query("feeds", new String[] { "_id" }, "link = ?",
					new String[] { values.getAsString("link") }, null, null, null);
			try {
				if (cursor.moveToFirst()) return ContentUris.withAppendedId(FeedsUri.CONTENT_URI, cursor.getLong(0));
			} finally {
				cursor.close();
			}
		}
		// insert returns -1 when the row could not be written. That case yields null and no
		// notification.
		long id = db.insert(table, null, values);
		if (id < 0) return null;
		getContext().getContentResolver().notifyChange(uri, null);
		// The new URI is built on the URI passed in: inserting into items as row 12 gives
		// items/12.
		return ContentUris.withAppendedId(uri, id);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		int count = helper.getWritableDatabase().update(table(uri), values, selection, selectionArgs);
		// Observers are told only when rows changed. A selection that matches nothing notifies no
		// one.
		if (count > 0) getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int count = helper.getWritableDatabase().delete(table(uri), selection, selectionArgs);
		if (count > 0) getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}
}
