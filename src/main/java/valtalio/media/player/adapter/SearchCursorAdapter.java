/*
 * Binds MediaStore video rows to a search result layout, showing each video's title and a
 * thumbnail loaded from its file path. Normal rows go through bindView. Drop-down rows are built
 * by getDropDownView, which runs the same private helper on the cursor row for that position.
 */
package valtalio.media.player.adapter;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import valtalio.media.player.R;
import valtalio.media.player.app.MyApp;
import valtalio.media.player.utils.MyImageUtil;

public class SearchCursorAdapter extends SimpleCursorAdapter {
	/**
	 * Activity context, used as display context when inflating row views.
	 */
	protected Context ctx;
	protected LayoutInflater mInflater;
	private final MyImageUtil mMyImageUtil;

	/**
	 * One layout serves the superclass binding, newView and drop-down rows.
	 */
	private static int sLayout = R.layout.row_search_video;

	public SearchCursorAdapter(Context context, Cursor c, String[] uiBindFrom,
			int[] uiBindTo) {
		super(context, sLayout, c, uiBindFrom, uiBindTo, 0);
		ctx = context;
		mInflater = LayoutInflater.from(context);
		mMyImageUtil = MyApp.getInstance().getMyImageUtil();
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		return mInflater.inflate(sLayout, null);
	}

	@Override
	public void bindView(View row, Context context, Cursor cursor) {
		super.bindView(row, context, cursor);
		// The base class first binds the from/to columns. The helper then sets the title and
		// thumbnail from the MediaStore title and file path columns.
		getView(row, cursor);
	}

	private View getView(View row, Cursor cursor) {

		TextView title = (TextView) row.findViewById(R.id.title);
		ImageView image = (ImageView) row.findViewById(R.id.thumbnail);
		String name = cursor.getString(cursor
				.getColumnIndex(MediaStore.Video.Media.TITLE));
		String trackPath = cursor.getString(cursor
				.getColumnIndex(MediaStore.Video.Media.DATA));

		title.setText(name);
		// Clearing the image first stops a recycled row from keeping the previous video's
		// thumbnail.
		image.setImageBitmap(null);		
		mMyImageUtil.loadImageLocalVideo(trackPath, image);

		return row;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		// Each drop-down row is inflated fresh and convertView is ignored. getItem moves the
		// cursor to the given position and returns it, so the helper reads that row.
		return getView(mInflater.inflate(sLayout, parent, false),
				(Cursor) getItem(position));
	}
}
