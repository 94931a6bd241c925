package valtalio.media.player.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import valtalio.media.player.R;

/**
 * Spinner adapter over a fixed string array, with one layout for the closed spinner and another
 * for its dropdown.
 */
public class SpinnerAdapter extends ArrayAdapter<String> {

	private Context activity;
	private LayoutInflater inflater;

	public enum PageType {
		FAVORITE, FOLDERS, VIDEOS
	}

	// custom layouts
	private static int sLayout = R.layout.simple_spinner_item;
	private static int sLayoutDropdown = R.layout.simple_spinner_dropdown_item;
	private PageType mPageType;

	@SuppressWarnings("deprecation")
	public SpinnerAdapter(Context context, String[] items, PageType pageType) {
		super(context, sLayout, items);
		activity = context;
		mPageType = pageType;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/*
	 * getDropDownView() is responsible for creating the dropdown Views that are
	 * displayed under the spinner
	 */
	@Override
	public View getDropDownView(int position, View dropDownView,
			ViewGroup parent) {
		return getCustomView(sLayoutDropdown, position, dropDownView, parent);
	}

	// getView is responsible for creating the view for the selected primary
	// item
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getCustomView(sLayout, position, convertView, parent);
	}

	// inflates the given layout and shows the item at the given position
	public View getCustomView(int layout, int position, View convertView,
			ViewGroup parent) {

		// A new view is inflated on every call instead of reusing convertView. Both layouts must
		// contain a TextView with id text.
		convertView = inflater.inflate(layout, parent, false);
		TextView tv = (TextView) convertView.findViewById(R.id.text);

		String curr = getItem(position);

		tv.setText(curr);

		return convertView;
	}

}
