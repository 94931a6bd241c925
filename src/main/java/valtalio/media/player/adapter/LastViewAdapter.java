package valtalio.media.player.adapter;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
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
 * Cursor adapter for recently viewed tracks. The menu button opens the menu activity with the
 * track marked as not a favorite and as coming from the last-view list.
 */
public class LastViewAdapter extends SimpleCursorAdapter implements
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
	public LastViewAdapter(FragmentActivity context, int row, Cursor c,
			String[] uiBindFrom, int[] uiBindTo) {

		super(context, row, c, uiBindFrom, uiBindTo, 0);

		this.row = row;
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

		// This cast requires menuButton to be an ImageButton in both the given layout and
		// row_video_grid.
		ImageButton menuToggleButton = (ImageButton) row
				.findViewById(R.id.menuButton);
		TextView publishedAt = (TextView) row
				.findViewById(R.id.titlePublishedAt);
		TextView time = (TextView) row.findViewById(R.id.time);

		// get the metadata needed
		String publishedDate = cursor.getString(cursor
				.getColumnIndex("publishedAt"));
		String trackPath = cursor.getString(cursor
				.getColumnIndex("stream"));
		cursor.getString(cursor.getColumnIndex("type"));
		cursor.getString(cursor.getColumnIndex("artwork"));
		boolean isVideo = true;
		String duration = cursor.getString(cursor
				.getColumnIndex("track_duration"));

		// The row's cursor position goes in the tag so that onClick can move the shared cursor
		// back to this row.
		menuToggleButton.setTag(cursor.getPosition());
		menuToggleButton.setOnClickListener(this);

		if (isVideo) {
			menuToggleButton.setVisibility(View.VISIBLE);
			time.setVisibility(View.VISIBLE);
			time.setText(duration);
		} else {
			menuToggleButton.setVisibility(View.GONE);
			time.setVisibility(View.GONE);
		}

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

			ctx.startActivity(new Intent(ctx, MenuActivitymain_marwella.class)
					.putExtra("EXTRA_TRACK", track)
					.putExtra("EXTRA_IS_FAVORITE", false)
					.putExtra("EXTRA_FROM_LAST_VIEW", true));
			break;

		}

	}
}
