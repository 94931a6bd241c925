/*
 * Shows a drag-sortable list of tracks and keeps a list of row ids in the same order as the rows
 * on screen. The constructor reads every row's _id once, in cursor order. After the base class
 * applies a drop, drop replays the same move on that list, so getDragModel matches what the user
 * sees. Each row is built with a view holder and shows the track name and a thumbnail loaded from
 * the stream path.
 */
package valtalio.media.player.adapter;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.LinkedList;

import valtalio.media.player.R;
import valtalio.media.player.app.MyApp;
import com.mobeta.android.dslv.SimpleDragSortCursorAdapter;
import valtalio.media.player.utils.MyImageUtil;

/**
 * Drag-sortable cursor adapter that keeps the ids of its rows in their current
 * order.
 */
public class DragListAdapter extends SimpleDragSortCursorAdapter {

	private static final String TAG = "DragListAdapter";
	
	/**
	 * Index i holds the _id of the row shown at position i. getDragModel returns this same list,
	 * not a copy.
	 */
	final LinkedList<String> dragModels = new LinkedList<String>();
	private int mLayoutId;
	private MyImageUtil mMyImageUtil;
	protected LayoutInflater mInflater;
	private Context ctx;

	/** Constructors */
	public DragListAdapter(Context context, int layout, Cursor c,
			String[] from, int[] to, int flags) {
		super(context, layout, c, from, to, flags);
		ctx = context;
		mInflater = LayoutInflater.from(context);
		mLayoutId = layout;
		mMyImageUtil = MyApp.getInstance().getMyImageUtil();
		// An empty cursor leaves the list empty. When the loop ends, the cursor is past its last
		// row.
		if (c.moveToFirst()) {
			do {
				dragModels.add(c.getString(c.getColumnIndex("_id")));
			} while (c.moveToNext());
		}
	}

	public LinkedList<String> getDragModel() {
		return dragModels;
	}

	@Override
	public void drop(int from, int to) {
		super.drop(from, to);
		Log.i("drop old", dragModels.toString());
		// Example: with ids [a, b, c, d], drop(0, 2) removes a, leaving [b, c, d], then inserts it
		// at index 2, giving [b, c, a, d].
		String dm = dragModels.remove(from);
		dragModels.add(to, dm);
		Log.i("drop new", dragModels.toString());
	}

	@Override
	public View getView(int position, View row, ViewGroup parent) {

		ViewHolder viewHolder;
		if (row == null) {
			row = mInflater.inflate(mLayoutId, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.title = (TextView) row.findViewById(R.id.title);
			viewHolder.image = (ImageView) row.findViewById(R.id.image);
			row.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) row.getTag();
		}

		Cursor c = (Cursor) getItem(position);

		// The empty-string prefix turns a null name into the text "null" instead of passing null.
		String name = "" + c.getString(c.getColumnIndex("track_name"));
		String trackPath = c.getString(c.getColumnIndex("stream"));
		viewHolder.title.setText(name);
		mMyImageUtil.loadImageLocalVideo("" + trackPath, viewHolder.image);

		return row;
	}

	private static class ViewHolder {
		private TextView title;
		private ImageView image;
	}

}
