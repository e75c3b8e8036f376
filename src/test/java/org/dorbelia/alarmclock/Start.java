/*
 * Finds the launcher activity from the package's launch intent, as a home screen does, and builds
 * it through Robolectric's full setup with that intent. It then draws the window's decor view into
 * a bitmap and saves it as a PNG. Native graphics mode makes the drawing produce real pixels. The
 * path is printed to standard output so the picture can be found.
 */
package org.dorbelia.alarmclock;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: does the launcher's part, opening the activity that the manifest names MAIN/LAUNCHER,
 * and writes a picture of its window to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		android.content.Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		@SuppressWarnings("unchecked")
		Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

		View window = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(bitmap));
		// The path is relative to the working directory; if the target folder is missing,
		// FileOutputStream throws.
		File png = new File("target/start.png").getAbsoluteFile();
		try (FileOutputStream out = new FileOutputStream(png)) {
			// PNG is lossless, so the compressor ignores the quality value.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Main screen: " + png);
	}
}
