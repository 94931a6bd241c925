package valtalio.media.player.utils;

import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.widget.ImageView;

/**
 * Loads the thumbnails that the lists show.
 */
public class MyImageUtil {

	/**
	 * Sets the thumbnail of the local video file at path; where none can be
	 * made the image stays empty.
	 */
	@SuppressWarnings("deprecation")
	public void loadImageLocalVideo(String path, ImageView image) {
		image.setImageBitmap(ThumbnailUtils.createVideoThumbnail(path,
				MediaStore.Video.Thumbnails.MINI_KIND));
	}
}
