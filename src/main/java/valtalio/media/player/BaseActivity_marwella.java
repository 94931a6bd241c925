/*
 * Shows either the device's videos, a favorites playlist, the last viewed tracks or a reorderable
 * favorites list in one DragSortListView, chosen by the spinner. Both a spinner choice and a grid
 * toggle go through showPage. It closes the cursor of the page shown before, opens a new one from
 * MediaStore or MySql, and sets a fresh adapter on the list. The search box's adapter calls
 * runQuery for a title-matching MediaStore cursor as text is typed.
 */
package valtalio.media.player;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FilterQueryProvider;
import android.widget.ListAdapter;
import android.widget.Spinner;

import com.mobeta.android.dslv.DragSortListView;

import valtalio.media.player.adapter.DragListAdapter;
import valtalio.media.player.adapter.FavoriteAdapter;
import valtalio.media.player.adapter.LastViewAdapter;
import valtalio.media.player.adapter.SearchCursorAdapter;
import valtalio.media.player.adapter.SpinnerAdapter;
import valtalio.media.player.adapter.VideoAdapter;
import valtalio.media.player.db.MySql;

/**
 * The launcher: a spinner of pages over one list, a grid switch and a search
 * box for the device's videos.
 */
public class BaseActivity_marwella extends FragmentActivity implements
		AdapterView.OnItemSelectedListener,
		CompoundButton.OnCheckedChangeListener, FilterQueryProvider {

	/** 0 shows the track lists as rows, any other value as grid cells. */
	public static int sLayout;

	/**
	 * Playlist name shared by the favorites page and the sort page, so both show the same rows.
	 */
	private static final String FAVORITES = "Favorites";
	/**
	 * MediaStore rows carry their name in the title column and the app's own tables in track_name;
	 * both map to the same R.id.title view.
	 */
	private static final String[] VIDEO_FROM = { MediaStore.Video.Media.TITLE };
	private static final String[] TRACK_FROM = { "track_name" };
	private static final int[] TO = { R.id.title };

	private MySql mySql;
	private Spinner pages;
	private DragSortListView list;
	/**
	 * Cursor behind the current page, kept so the next showPage can close it before opening
	 * another.
	 */
	private Cursor mCursor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		mySql = new MySql(this);
		list = (DragSortListView) findViewById(R.id.list);
		pages = (Spinner) findViewById(R.id.pages);
		pages.setAdapter(new SpinnerAdapter(this, getResources()
				.getStringArray(R.array.pages), SpinnerAdapter.PageType.VIDEOS));
		pages.setOnItemSelectedListener(this);
		((CheckBox) findViewById(R.id.grid)).setOnCheckedChangeListener(this);
		SearchCursorAdapter search = new SearchCursorAdapter(this, null,
				VIDEO_FROM, TO);
		search.setFilterQueryProvider(this);
		((AutoCompleteTextView) findViewById(R.id.search)).setAdapter(search);
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		showPage(position);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		// A checked box maps to 1 and an unchecked one to 0. The current page is then rebuilt, so
		// its adapter is created after the new value is set.
		sLayout = isChecked ? 1 : 0;
		showPage(pages.getSelectedItemPosition());
	}

	/** The search box's videos: those whose title holds the typed text. */
	@Override
	public Cursor runQuery(CharSequence constraint) {
		// The typed text is wrapped in % on both sides, so "onc" becomes "%onc%" and matches
		// Concert anywhere in the title. It goes in as a bound argument, not into the SQL text.
		return queryVideos(MediaStore.Video.Media.TITLE + " LIKE ?",
				new String[] { "%" + constraint + "%" });
	}

	private Cursor queryVideos(String selection, String[] selectionArgs) {
		// A null projection returns every column, and rows come back ordered by title.
		return getContentResolver().query(
				MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, selection,
				selectionArgs, MediaStore.Video.Media.TITLE);
	}

	private void showPage(int page) {
		// the page shown before gives up its rows
		if (mCursor != null)
			mCursor.close();
		ListAdapter adapter;
		// Position 0 is videos, 1 favorites and 2 last viewed. Any other position, including the
		// sort page at 3, falls to the drag list over the same favorites rows.
		switch (page) {
		case 0:
			mCursor = queryVideos(null, null);
			adapter = new VideoAdapter(this, R.layout.row_video, mCursor,
					VIDEO_FROM, TO);
			break;
		case 1:
			mCursor = mySql.getPlaylist(FAVORITES);
			adapter = new FavoriteAdapter(this, R.layout.row_video, mCursor,
					TRACK_FROM, TO, FAVORITES);
			break;
		case 2:
			mCursor = mySql.getLastView();
			adapter = new LastViewAdapter(this, R.layout.row_video, mCursor,
					TRACK_FROM, TO);
			break;
		default:
			// Same query as page 1, so reordering works on exactly the rows the favorites page
			// shows.
			mCursor = mySql.getPlaylist(FAVORITES);
			adapter = new DragListAdapter(this, R.layout.row_drag, mCursor,
					TRACK_FROM, TO, 0);
		}
		// only the sort page can be reordered
		list.setDragEnabled(page == 3);
		list.setAdapter(adapter);
	}
}
