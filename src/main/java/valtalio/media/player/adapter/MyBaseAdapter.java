/*
 * Base class for list adapters over Track objects, holding the setup its subclasses share. Both
 * constructors cast the context to BaseActivity_marwella, so any other Context throws
 * ClassCastException. Both also fetch the app-wide image util from MyApp.
 */
package valtalio.media.player.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

import valtalio.media.player.BaseActivity_marwella;
import valtalio.media.player.app.MyApp;
import valtalio.media.player.model.Track;
import valtalio.media.player.utils.MyImageUtil;

public class MyBaseAdapter extends ArrayAdapter<Track> {

	protected BaseActivity_marwella ctx;
	protected LayoutInflater mInflater;
	protected final static String TAG = "MyBaseAdapter";
	protected MyImageUtil mImageUtil;
	protected MyApp app;

	
	/**
	 * Constructor initializes fields and obtains the app's image util.
	 * 
	 * @param context
	 *            The parent activity context.
	 */
	public MyBaseAdapter(Context context) {

		// call parent constructor
		super(context, 0);

		// initializations
		ctx = (BaseActivity_marwella) context;
		mInflater = LayoutInflater.from(context);
		app = MyApp.getInstance();
		mImageUtil = app.getMyImageUtil();
	}
	/**
	 * Same setup, but the adapter starts with the given tracks. Both constructors give
	 * ArrayAdapter layout 0, so rows have to come from an overriding getView.
	 */
	public MyBaseAdapter(Context context, ArrayList<Track> tracks) {

		// call parent constructor
		super(context, 0, tracks);

		// initializations
		ctx = (BaseActivity_marwella) context;
		mInflater = LayoutInflater.from(context);
		app = MyApp.getInstance();
		mImageUtil = app.getMyImageUtil();
	}

}
