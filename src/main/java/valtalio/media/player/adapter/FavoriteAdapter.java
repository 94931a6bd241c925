package valtalio.media.player.adapter;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import valtalio.media.player.BaseActivity_marwella;
import valtalio.media.player.MenuActivitymain_marwella;
import valtalio.media.player.R;
import valtalio.media.player.app.MyApp;
import valtalio.media.player.db.MySql;
import valtalio.media.player.model.Track;
import valtalio.media.player.utils.MyImageUtil;

/**
 * Cursor adapter for the tracks of one playlist. Each row's menu button opens the menu activity
 * for that track, flagged as a favorite of mPlaylistName.
 */
public class FavoriteAdapter extends SimpleCursorAdapter implements
		View.OnClickListener {
	/**
	 * Activity context, used to inflate row views and start the menu
	 * activity.
	 */
	private Context ctx;
	private LayoutInflater mInflater;
	private MyImageUtil mMyImageUtil;

	private int row;
	private boolean isGrid;
	private String mPlaylistName;

	/**
	 * Constructor initializes fields and picks the grid layout when the grid
	 * mode is active.
	 * 
	 * @param context
	 *            The parent activity context.
	 * @param row
	 *            The view layout resource ID that will be used for each view
	 *            inflated.
	 * @param playlistName
	 *            The name of the playlist shown by this adapter.
	 */
	public FavoriteAdapter(FragmentActivity context, int row, Cursor c,
			String[] uiBindFrom, int[] uiBindTo, String playlistName) {

		super(context, row, c, uiBindFrom, uiBindTo, 0);
		this.row = row;
		mPlaylistName = playlistName;
		// initialize fields
		ctx = context;
		mInflater = LayoutInflater.from(context);
		mMyImageUtil = MyApp.getInstance().getMyImageUtil();

		// check the layout
		// Any nonzero sLayout selects the grid row layout. Because newView inflates this.row, this
		// replaces the layout passed in.
		isGrid = BaseActivity_marwella.sLayout != 0;
		if (isGrid) {
			this.row = R.layout.row_video_grid;
		}
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		// Inflating with a null parent means layout params declared on the row's root are not
		// applied.
		return mInflater.inflate(row, null);
	}

	/**
	 * bindView is run for each cursor row.
	 */
	@Override
	public void bindView(View row, Context context, Cursor cursor) {
		super.bindView(row, context, cursor);

		ImageView menuToggleButton = (ImageView) row
				.findViewById(R.id.menuButton);
		TextView time = (TextView) row.findViewById(R.id.time);
		TextView publishedAt = (TextView) row
				.findViewById(R.id.titlePublishedAt);

		// get the metadata needed
		String trackPath = cursor.getString(cursor
				.getColumnIndex("stream"));
		cursor.getString(cursor.getColumnIndex("type"));
		cursor.getString(cursor.getColumnIndex("artwork"));
		String duration = cursor.getString(cursor
				.getColumnIndex("track_duration"));
		String publishedDate = cursor.getString(cursor
				.getColumnIndex("publishedAt"));

		// The row's cursor position goes in the tag so that onClick can move the shared cursor
		// back to this row.
		menuToggleButton.setTag(cursor.getPosition());
		menuToggleButton.setOnClickListener(this);

		time.setVisibility(View.VISIBLE);
		time.setText(duration);

		ImageView image = (ImageView) row.findViewById(R.id.thumbnail);
		// Clears the old thumbnail of a recycled row before the new one is loaded.
		image.setImageBitmap(null);
		mMyImageUtil.loadImageLocalVideo(trackPath, image);

		// Not every row layout has titlePublishedAt, so a missing view is skipped.
		if (publishedAt != null)
			publishedAt.setText(publishedDate);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.menuButton:
			Integer pos = (Integer) v.getTag();

			Cursor cursor = getCursor();

			// This moves the adapter's shared cursor, so the track is read from it immediately.
			cursor.moveToPosition(pos);

			Track track = MySql.initTrack(cursor);

			// Favorite rows carry the playlist name so the menu activity knows which playlist the
			// track belongs to.
			ctx.startActivity(new Intent(ctx, MenuActivitymain_marwella.class)
					.putExtra("EXTRA_TRACK", track)
					.putExtra("EXTRA_IS_FAVORITE", true)
					.putExtra("EXTRA_PLAYLIST_NAME", mPlaylistName));
			break;
		}

	}
}
