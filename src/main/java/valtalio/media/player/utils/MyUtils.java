package valtalio.media.player.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MyUtils {

	/** Formats a duration as "m:ss", or "h:mm:ss" from one hour on. */
	public static String secondsToString(long seconds) {
		long hours = seconds / 3600;
		if (hours > 0)
			return String.format(Locale.US, "%d:%02d:%02d", hours,
					seconds / 60 % 60, seconds % 60);
		return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
	}

	/** Formats a date given in seconds since the epoch as "yyyy-MM-dd". */
	public static String convertDateToString(long seconds) {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(
				seconds * 1000));
	}
}
