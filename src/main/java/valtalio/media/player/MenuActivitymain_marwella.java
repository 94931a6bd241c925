package valtalio.media.player;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import valtalio.media.player.model.Track;

/**
 * The menu screen of the track sent in EXTRA_TRACK; its title bar names the
 * track.
 */
public class MenuActivitymain_marwella extends FragmentActivity {

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Track track = getIntent().getParcelableExtra("EXTRA_TRACK");
		setTitle(track.getTitle());
	}
}
