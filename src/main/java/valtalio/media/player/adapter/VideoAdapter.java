/*
 * Lists device videos from a MediaStore cursor and opens a menu for each video. The constructor
 * picks the row layout once, from the shared BaseActivity_marwella.sLayout flag. bindView fills in
 * the title, duration, date added and thumbnail, and stores the row's cursor position on its menu
 * button. Tapping that button moves the adapter's cursor back to the stored position, copies the
 * row into a Track, and starts MenuActivitymain_marwella with it, marked as not a favorite.
 */
package valtalio.media.player.adapter;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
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
import valtalio.media.player.model.Track;
import valtalio.media.player.utils.MyImageUtil;
import valtalio.media.player.utils.MyUtils;

public class VideoAdapter extends SimpleCursorAdapter implements
		View.OnClickListener {

	/**
	 * Activity context, used as display context when inflating row views and
	 * to start the menu activity.
	 */
	private FragmentActivity ctx;
	protected LayoutInflater mInflater;
	private MyImageUtil mMyImageUtil;

	/**
	 * Layout that newView inflates. It starts as the constructor argument and the grid layout can
	 * replace it.
	 */
	private int row;
	private boolean isGrid;

	/**
	 * Constructor initializes fields and picks the grid layout when the grid
	 * mode is active.
	 * 
	 * @param context
	 *            The parent activity context.
	 * @param row
	 *            The view layout resource ID that will be used for each view
	 *            inflated.
	 */
	public VideoAdapter(FragmentActivity context, int row, Cursor c,
			String[] uiBindFrom, int[] uiBindTo) {

		super(context, row, c, uiBindFrom, uiBindTo, 0);

		this.row = row;
		// check the layout
		// Any nonzero sLayout selects the grid row layout. Because newView inflates this.row, this
		// replaces the layout passed in.
		isGrid = BaseActivity_marwella.sLayout != 0;
		if (isGrid) {
			this.row = R.layout.row_video_grid;
		}

		// initialize fields
		ctx = context;
		mInflater = LayoutInflater.from(context);
		mMyImageUtil = MyApp.getInstance().getMyImageUtil();

	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		// Because the parent is null, layout parameters on the row's root element in the XML are
		// not applied.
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
		TextView title = (TextView) row.findViewById(R.id.title);
		TextView publishedAt = (TextView) row
				.findViewById(R.id.titlePublishedAt);
		TextView timeText = (TextView) row.findViewById(R.id.time);

		// get the metadata needed
		String trackName = cursor.getString(cursor
				.getColumnIndex(MediaStore.Video.Media.TITLE));
		String trackPath = cursor.getString(cursor
				.getColumnIndex(MediaStore.Video.Media.DATA));
		// MediaStore gives the duration in milliseconds. It is divided by 1000 before formatting,
		// so 125400 becomes 125 seconds and integer division drops the remainder.
		Long duration = cursor.getLong(cursor
				.getColumnIndex(MediaStore.Video.Media.DURATION));
		long addedDate = cursor.getLong(cursor
				.getColumnIndex(MediaStore.Video.Media.DATE_ADDED));

		title.setText(trackName);
		
		// onClick uses this position tag to find the row again. It must be set on every bind,
		// because rows are reused for other positions.
		menuToggleButton.setTag(cursor.getPosition());
		menuToggleButton.setOnClickListener(this);

		timeText.setText("Duratation: " + MyUtils.secondsToString(duration / 1000));
		if (publishedAt != null)
			publishedAt.setText("Date: " + MyUtils.convertDateToString(addedDate));

		ImageView image = (ImageView) row.findViewById(R.id.thumbnail);
		mMyImageUtil.loadImageLocalVideo(trackPath, image);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.menuButton:
			Integer pos = (Integer) v.getTag();

			Cursor cursor = getCursor();

			// Moves the adapter's own cursor to the tapped row so the column reads below come from
			// that row.
			cursor.moveToPosition(pos);

			String id_ = cursor.getString(cursor
					.getColumnIndex(MediaStore.Video.Media._ID));
			String trackName = cursor.getString(cursor
					.getColumnIndex(MediaStore.Video.Media.TITLE));
			String trackPath = cursor.getString(cursor
					.getColumnIndex(MediaStore.Video.Media.DATA));
			// Every Track built here gets the fixed type "media".
			String type = "media";
			long duration = cursor.getLong(cursor
					.getColumnIndex(MediaStore.Video.Media.DURATION));
			long addedDate = cursor.getLong(cursor
					.getColumnIndex(MediaStore.Video.Media.DATE_ADDED));

			String catId = cursor.getString(cursor
					.getColumnIndex(MediaStore.Video.Media.BUCKET_ID));
			String catTitle = cursor.getString(cursor
					.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));

			Track track = new Track();
			track.setId(id_);
			track.setChannelTitle(catTitle);
			track.setChannelId(catId);
			// Duration and date are turned into text the same way bindView does it, so the menu
			// matches the row.
			track.setDuration(MyUtils.secondsToString(duration / 1000));
			track.setPath(trackPath);
			track.setType(type);
			track.setPublishedAt(MyUtils.convertDateToString(addedDate));
			track.setTitle(trackName);

			// The Track is sent as an Intent extra, so it must be Serializable or Parcelable.
			// EXTRA_IS_FAVORITE is false here, while the favorites adapter sends true.
			ctx.startActivity(new Intent(ctx, MenuActivitymain_marwella.class)
					.putExtra("EXTRA_TRACK", track)
					.putExtra("EXTRA_IS_FAVORITE", false));
			break;
		}

	}
}
