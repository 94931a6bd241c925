/*
 * Carries one video's fields as strings between screens: MySql.initTrack fills it through the
 * setters, and MenuActivitymain_marwella reads it back with getTitle. writeToParcel and the
 * private Parcel constructor move the eight fields in one fixed order, which lets CREATOR rebuild
 * the object. Adding or reordering a field in one place but not the other shifts every later
 * field.
 */
package valtalio.media.player.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A video as the lists hand it to the menu screen.
 */
public class Track implements Parcelable {

	private String id;
	private String title;
	private String path;
	private String type;
	private String duration;
	private String publishedAt;
	private String channelId;
	private String channelTitle;

	public Track() {
	}

	/**
	 * Reads the fields in exactly the order writeToParcel wrote them; a null written there reads
	 * back as null.
	 */
	private Track(Parcel in) {
		id = in.readString();
		title = in.readString();
		path = in.readString();
		type = in.readString();
		duration = in.readString();
		publishedAt = in.readString();
		channelId = in.readString();
		channelTitle = in.readString();
	}

	public String getTitle() {
		return title;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public void setPublishedAt(String publishedAt) {
		this.publishedAt = publishedAt;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public void setChannelTitle(String channelTitle) {
		this.channelTitle = channelTitle;
	}

	@Override
	public int describeContents() {
		// No field is a file descriptor, so no content flags are reported.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(title);
		dest.writeString(path);
		dest.writeString(type);
		dest.writeString(duration);
		dest.writeString(publishedAt);
		dest.writeString(channelId);
		dest.writeString(channelTitle);
	}

	/**
	 * Android finds the unparceling factory through this public static field, which must be named
	 * CREATOR.
	 */
	public static final Parcelable.Creator<Track> CREATOR = new Parcelable.Creator<Track>() {
		public Track createFromParcel(Parcel in) {
			return new Track(in);
		}

		public Track[] newArray(int size) {
			return new Track[size];
		}
	};
}
