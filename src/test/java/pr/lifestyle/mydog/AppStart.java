/*
 * Starts the board server, launches whichever Activity the manifest names as launcher, and lets
 * the main looper drain. It then prints every visible text and saves one picture of the screen,
 * with each shown dialog drawn centred over a dimmed layer. The server is stopped in finally, so
 * it goes down even when run throws.
 */
package pr.lifestyle.mydog;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import boardserver.BoardServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The start: runs the app as its host does, with the board's server stand-in. It finds the launcher Activity through the manifest,
 * starts it on a Korean device with mounted external storage, prints the texts on the screen and
 * writes target/screen.png. Run it with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "ko-rKR")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
	@Test
	public void start() throws Exception {
		BoardServer board = new BoardServer();
		board.start();
		try {
			run();
		} finally {
			board.stop();
		}
	}

	private void run() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Context context = RuntimeEnvironment.getApplication();
		// Needs the manifest to declare a launcher Activity; asSubclass then rejects a class that
		// is not an Activity.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		// Runs the tasks posted to the main thread during start-up, so the printed texts and the
		// picture show their effects.
		shadowOf(Looper.getMainLooper()).idle();

		System.out.println("== " + launcher.getSimpleName());
		View screen = activity.getWindow().getDecorView();
		printTexts(screen);
		// The bitmap takes the decor view's laid-out size, which must be above zero for
		// createBitmap to accept it.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		screen.draw(canvas);
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			View box = dialog.getWindow().getDecorView();
			System.out.println("== dialog");
			printTexts(box);
			// Each dialog first darkens everything beneath it with black at alpha 128 of 255, so a
			// second dialog darkens the first one again.
			canvas.drawColor(Color.argb(128, 0, 0, 0));
			canvas.save();
			// Centres the dialog: on a screen 1080 wide, a box 800 wide starts at x 140.
			canvas.translate((screen.getWidth() - box.getWidth()) / 2f, (screen.getHeight() - box.getHeight()) / 2f);
			box.draw(canvas);
			canvas.restore();
		}
		// The path is relative to the working directory, so a target directory must already exist
		// there.
		File png = new File("target/screen.png");
		FileOutputStream out = new FileOutputStream(png);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("== screenshot: " + png.getAbsolutePath());
	}

	private static void printTexts(View view) {
		// An INVISIBLE or GONE view is skipped along with all its children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Empty TextViews, including EditTexts and Buttons, print nothing; line breaks are
		// flattened so each text takes one output line.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText().toString().replace('\n', ' '));
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				printTexts(group.getChildAt(i));
			}
		}
	}
}
