/*
 * Drives BaseActivity_marwella under Robolectric against a MediaStoreStub holding two videos and a
 * MySql database holding playlist and last_view rows. It checks each spinner page's rows, the menu
 * intents the rows send, the search box, drag reordering and the grid switch. setUp builds the
 * data before the activity, so the first page is filled on creation. The helpers select pages,
 * drain the main looper and read row texts with Start.texts.
 */
package valtalio.media.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;

import com.mobeta.android.dslv.DragSortListView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import valtalio.media.player.adapter.DragListAdapter;
import valtalio.media.player.adapter.MyBaseAdapter;
import valtalio.media.player.adapter.SearchCursorAdapter;
import valtalio.media.player.db.MySql;
import valtalio.media.player.model.Track;
import valtalio.media.player.stubs.MediaStoreStub;
import valtalio.media.player.stubs.Start;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

	/** 2023-11-15 12:00 UTC, in seconds */
	private static final long NOON = 1700049600;

	private BaseActivity_marwella activity;
	private Spinner pages;
	private DragSortListView list;

	@Before
	public void setUp() {
		// sLayout is static and the grid test changes it, so each test resets it to rows before
		// the activity is built.
		BaseActivity_marwella.sLayout = 0;
		MediaStoreStub.register();
		// Durations are in milliseconds: 3725000 ms is 3725 s, shown as 1:02:05, and 125000 ms is
		// 125 s, shown as 2:05.
		MediaStoreStub.addVideo("Concert", "/v/concert.mp4", 3725000, NOON, "v");
		MediaStoreStub.addVideo("Beach", "/v/beach.mp4", 125000, NOON, "v");
		SQLiteDatabase db = new MySql(RuntimeEnvironment.getApplication())
				.getWritableDatabase();
		// Rows get _id 1 to 4 in insert order. The Favorites rows are therefore ids 1, 3 and 4,
		// and Other at id 2 is left out of the favorites pages.
		add(db, "playlist", "Fav one", "Favorites");
		add(db, "playlist", "Other", "Other");
		add(db, "playlist", "Fav two", "Favorites");
		add(db, "playlist", "Fav three", "Favorites");
		// last_view gets ids 1 and 2. The page sorts by _id descending, so New is listed before
		// Old.
		add(db, "last_view", "Old", null);
		add(db, "last_view", "New", null);
		// setup takes the activity through create, start and resume, so onCreate has wired the
		// spinner, grid box and search adapter.
		activity = Robolectric.buildActivity(BaseActivity_marwella.class).setup().get();
		pages = activity.findViewById(R.id.pages);
		list = activity.findViewById(R.id.list);
		// Runs posted main-thread work, so views and callbacks settle before the tests read the
		// list.
		idle();
	}

	private static void add(SQLiteDatabase db, String table, String name,
			String playlist) {
		ContentValues values = new ContentValues();
		values.put("track_name", name);
		values.put("stream", "/v/" + name + ".mp4");
		// The duration text is the name's length, so Fav one gives 7:00 and New or Old give 3:00.
		values.put("track_duration", name.length() + ":00");
		values.put("publishedAt", "2023-11-15");
		if (playlist != null)
			values.put("playlist_name", playlist);
		db.insert(table, null, values);
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void show(int page) {
		pages.setSelection(page);
		idle();
	}

	private String row(int i) {
		return Start.texts(list.getChildAt(i));
	}

	private Intent clickMenu(int i) {
		list.getChildAt(i).findViewById(R.id.menuButton).performClick();
		// The menu button must start an activity; the next started intent is taken from the shadow
		// and checked to target the menu screen.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(MenuActivitymain_marwella.class.getName(), intent
				.getComponent().getClassName());
		return intent;
	}

	private static String title(Intent intent) {
		return ((Track) intent.getParcelableExtra("EXTRA_TRACK")).getTitle();
	}

	@Test
	public void videosPageListsMediaStoreVideos() {
		assertEquals(2, list.getChildCount());
		// MediaStore rows come back sorted by title, so Beach is row 0.
		assertEquals(" Beach Duratation: 2:05 Date: 2023-11-15", row(0));
		assertEquals(" Concert Duratation: 1:02:05 Date: 2023-11-15", row(1));
	}

	@Test
	public void videoMenuOpensMenuWithRowTrack() {
		Intent intent = clickMenu(1);
		assertEquals("Concert", title(intent));
		// With true as the default, this passes only if the extra is present and false.
		assertFalse(intent.getBooleanExtra("EXTRA_IS_FAVORITE", true));
	}

	@Test
	public void favoritesPageListsOnlyFavoritesPlaylist() {
		show(1);
		assertEquals(3, list.getChildCount());
		assertEquals(" Fav one 7:00 2023-11-15", row(0));
		Intent intent = clickMenu(1);
		assertEquals("Fav two", title(intent));
		assertTrue(intent.getBooleanExtra("EXTRA_IS_FAVORITE", false));
		assertEquals("Favorites", intent.getStringExtra("EXTRA_PLAYLIST_NAME"));
	}

	@Test
	public void lastViewedPageListsNewestFirst() {
		show(2);
		assertEquals(" New 3:00 2023-11-15", row(0));
		assertEquals(" Old 3:00 2023-11-15", row(1));
		Intent intent = clickMenu(0);
		assertEquals("New", title(intent));
		assertTrue(intent.getBooleanExtra("EXTRA_FROM_LAST_VIEW", false));
		assertFalse(intent.getBooleanExtra("EXTRA_IS_FAVORITE", true));
	}

	@Test
	public void searchListsMatchingTitles() throws InterruptedException {
		AutoCompleteTextView search = activity.findViewById(R.id.search);
		search.setText("onc");
		SearchCursorAdapter adapter = (SearchCursorAdapter) search.getAdapter();
		// Filtering runs off the main thread, so the loop polls up to 500 times, 10 ms apart,
		// draining the looper until one match is published.
		for (int i = 0; i < 500 && adapter.getCount() != 1; i++) {
			Thread.sleep(10);
			idle();
		}
		assertEquals(1, adapter.getCount());
		// Both the list view and the drop-down view of the match show only its title.
		assertEquals(" Concert", Start.texts(adapter.getView(0, null, list)));
		assertEquals(" Concert",
				Start.texts(adapter.getDropDownView(0, null, list)));
	}

	@Test
	public void spinnerShowsPagesAndChoosingOneShowsIt() {
		assertEquals(" Videos", Start.texts(pages.getSelectedView()));
		assertEquals(" Sort favorites", Start.texts(pages.getAdapter()
				.getDropDownView(3, null, pages)));
		show(3);
		// getInputAdapter is used because the list wraps the adapter it is given.
		assertTrue(list.getInputAdapter() instanceof DragListAdapter);
		assertTrue(list.isDragEnabled());
	}

	@Test
	public void sortPageReordersOnDrop() {
		show(3);
		DragListAdapter adapter = (DragListAdapter) list.getInputAdapter();
		// The drag model holds the _id strings of the favorites rows, in _id order.
		assertEquals(Arrays.asList("1", "3", "4"), adapter.getDragModel());
		// Moving item 0 to position 2 puts id 1 last, so 1,3,4 becomes 3,4,1; Fav two then leads
		// and Fav one ends the list.
		list.moveItem(0, 2);
		idle();
		assertEquals(Arrays.asList("3", "4", "1"), adapter.getDragModel());
		assertEquals(" Fav two", row(0));
		assertEquals(" Fav one", row(2));
	}

	@Test
	public void gridBoxShowsGridCells() {
		View grid = activity.findViewById(R.id.grid);
		grid.performClick();
		idle();
		assertEquals(1, BaseActivity_marwella.sLayout);
		// In grid layout, no page's first cell has the published-at view; switching back restores
		// it on the current page.
		for (int page = 0; page < 3; page++) {
			show(page);
			assertNull(list.getChildAt(0).findViewById(R.id.titlePublishedAt));
		}
		grid.performClick();
		idle();
		assertEquals(0, BaseActivity_marwella.sLayout);
		assertNotNull(list.getChildAt(0).findViewById(R.id.titlePublishedAt));
	}

	@Test
	public void myBaseAdapterHoldsTracks() {
		ArrayList<Track> tracks = new ArrayList<Track>();
		tracks.add(new Track());
		tracks.add(new Track());
		MyBaseAdapter adapter = new MyBaseAdapter(activity, tracks);
		assertEquals(2, adapter.getCount());
		assertEquals(tracks.get(1), adapter.getItem(1));
	}

	@Test
	public void menuScreenShowsSentTrackTitle() {
		Parcel parcel = Parcel.obtain();
		// Writing the intent to a Parcel and reading it back sends the Track extra through
		// writeToParcel and CREATOR before the menu screen reads it.
		clickMenu(0).writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		Intent sent = Intent.CREATOR.createFromParcel(parcel);
		assertEquals("Beach",
				Robolectric.buildActivity(MenuActivitymain_marwella.class, sent)
						.setup().get().getTitle());
	}
}
