package valtalio.media.player.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import valtalio.media.player.model.Track;

/**
 * The app's database: the tracks of the playlists and the last viewed tracks.
 */
public class MySql extends SQLiteOpenHelper {

	private static final String TRACK_COLUMNS = "_id INTEGER PRIMARY KEY AUTOINCREMENT, track_name TEXT, stream TEXT, type TEXT, artwork TEXT, track_duration TEXT, publishedAt TEXT";

	public MySql(Context context) {
		super(context, "player.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE playlist (" + TRACK_COLUMNS
				+ ", playlist_name TEXT)");
		db.execSQL("CREATE TABLE last_view (" + TRACK_COLUMNS + ")");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** The rows of one playlist, in the order they were added. */
	public Cursor getPlaylist(String playlistName) {
		return getReadableDatabase().query("playlist", null,
				"playlist_name = ?", new String[] { playlistName }, null, null,
				"_id");
	}

	/** The last viewed tracks, newest first. */
	public Cursor getLastView() {
		return getReadableDatabase().query("last_view", null, null, null,
				null, null, "_id DESC");
	}

	/** The Track of the cursor's current row. */
	public static Track initTrack(Cursor cursor) {
		Track track = new Track();
		track.setId(cursor.getString(cursor.getColumnIndex("_id")));
		track.setTitle(cursor.getString(cursor.getColumnIndex("track_name")));
		track.setPath(cursor.getString(cursor.getColumnIndex("stream")));
		track.setType(cursor.getString(cursor.getColumnIndex("type")));
		track.setDuration(cursor.getString(cursor
				.getColumnIndex("track_duration")));
		track.setPublishedAt(cursor.getString(cursor
				.getColumnIndex("publishedAt")));
		return track;
	}
}
