package valtalio.media.player.stubs;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.MediaStore.Video.Media;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Stand-in for the device's media provider (MediaStore), which Robolectric
 * lacks: keeps video rows in an in-memory SQLite table and answers queries
 * with their projection, selection, arguments and order. The start and the
 * tests register and fill it; the app's code does not know it.
 */
public class MediaStoreStub extends ContentProvider {

	private SQLiteDatabase db;

	public static void register() {
		Robolectric.setupContentProvider(MediaStoreStub.class,
				MediaStore.AUTHORITY);
	}

	public static void addVideo(String title, String path,
			long durationMs, long dateAdded, String bucket) {
		ContentValues values = new ContentValues();
		values.put(Media.TITLE, title);
		values.put(Media.DATA, path);
		values.put(Media.DURATION, durationMs);
		values.put(Media.DATE_ADDED, dateAdded);
		values.put(Media.BUCKET_ID, String.valueOf(bucket.hashCode()));
		values.put(Media.BUCKET_DISPLAY_NAME, bucket);
		RuntimeEnvironment.getApplication().getContentResolver().insert(
				Media.EXTERNAL_CONTENT_URI, values);
	}

	@Override
	public boolean onCreate() {
		db = SQLiteDatabase.create(null);
		db.execSQL("CREATE TABLE video (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, _data TEXT,"
				+ " duration INTEGER, date_added INTEGER, bucket_id TEXT, bucket_display_name TEXT)");
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		return db.query("video", projection, selection, selectionArgs, null,
				null, sortOrder);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return ContentUris.withAppendedId(uri, db.insert("video", null, values));
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		return 0;
	}
}
