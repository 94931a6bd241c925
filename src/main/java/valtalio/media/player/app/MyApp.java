package valtalio.media.player.app;

import android.app.Application;

import valtalio.media.player.utils.MyImageUtil;

/**
 * The application: holds the one image util that every adapter shares.
 */
public class MyApp extends Application {

	private static MyApp sInstance;
	private MyImageUtil mMyImageUtil;

	@Override
	public void onCreate() {
		super.onCreate();
		sInstance = this;
		mMyImageUtil = new MyImageUtil();
	}

	public static MyApp getInstance() {
		return sInstance;
	}

	public MyImageUtil getMyImageUtil() {
		return mMyImageUtil;
	}
}
