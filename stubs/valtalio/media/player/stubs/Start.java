package valtalio.media.player.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import valtalio.media.player.BaseActivity_marwella;
import valtalio.media.player.R;

/**
 * The start: runs the launcher under Robolectric with the media stand-in
 * filled from the video files of the folder -Dvideos names, prints the rows
 * shown and writes target/start.png. Run: mvn -B test -Dtest=Start -Dvideos=DIR
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		MediaStoreStub.register();
		File[] files = new File(System.getProperty("videos")).listFiles();
		for (File file : files) {
			String name = file.getName();
			int dot = name.lastIndexOf('.');
			MediaStoreStub.addVideo(dot > 0 ? name.substring(0, dot) : name,
					file.getPath(), 0, file.lastModified() / 1000, file.getParentFile().getName());
		}
		BaseActivity_marwella activity = Robolectric
				.buildActivity(BaseActivity_marwella.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		ViewGroup list = (ViewGroup) activity.findViewById(R.id.list);
		for (int i = 0; i < list.getChildCount(); i++)
			System.out.println("row " + i + ":" + texts(list.getChildAt(i)));
		View screen = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(),
				screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/** The texts of a view and its children, each after a space. */
	public static String texts(View view) {
		if (view instanceof TextView)
			return " " + ((TextView) view).getText();
		String texts = "";
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				texts += texts(((ViewGroup) view).getChildAt(i));
		return texts;
	}
}
