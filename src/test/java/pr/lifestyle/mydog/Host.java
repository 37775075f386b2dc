/*
 * Plays the parts of the device, the system and outside apps that the Robolectric tests need:
 * starting screens, running the main looper, passing started intents and results, and answering
 * the gallery pick and the crop. Tests call start first, then follow each click that starts an
 * activity with next or pickAndCrop, and hand results back with returnResult. The nested provider
 * shares one static path with pickAndCrop, which sets it before the app queries the picked
 * picture.
 */
package pr.lifestyle.mydog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.ListView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The host's part in the tests: what a device, the system and the other apps (gallery, crop) do
 * for the app.
 */
final class Host {
	private Host() {
	}

	/** Starts the launcher screen on a device with mounted external storage. */
	static SelectActivity start() {
		// Set before setupActivity so the storage state already reads as mounted while the
		// activity is being created.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		return Robolectric.setupActivity(SelectActivity.class);
	}

	/** Runs background threads' reports that wait on the main looper. */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Starts the activity that from asked for, as the system would, and checks its class. */
	static <T extends Activity> T next(Activity from, Class<T> cls) {
		// Takes the oldest started intent not yet taken, so calls must follow the order in which
		// the app started activities.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		// Building with the same intent lets the new screen read the extras its caller put in.
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** Taps row pos of a list, as a user would. */
	static void tapRow(ListView list, int pos) {
		// Passes the position as the item id as well.
		list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
	}

	/** Taps a one-row menu entry of the main screen and follows it to the screen it opens. */
	static <T extends Activity> T openMenu(SelectActivity main, int rowId, Class<T> cls) {
		tapRow((ListView) main.findViewById(rowId), 0);
		return next(main, cls);
	}

	/** Hands the finished child's result to its parent, as the system does. */
	static void returnResult(Activity parent, Activity child) {
		// Robolectric matches the child's intent against the request the parent made when starting
		// it, and delivers the child's result code and result Intent to onActivityResult.
		shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(),
				shadowOf(child).getResultIntent());
	}

	/**
	 * Answers the gallery pick that the activity just started with a JPEG of the given colour,
	 * then answers the crop that follows by writing its "output" file.
	 */
	static void pickAndCrop(Activity activity, int color) throws IOException {
		// The hex colour in the file name keeps pictures of different colours apart. For example,
		// Color.RED, 0xFFFF0000, gives gallery_ffff0000.jpg.
		File picture = new File(activity.getCacheDir(), "gallery_" + Integer.toHexString(color) + ".jpg");
		writeJpeg(picture, color);
		Gallery.path = picture.getAbsolutePath();
		Robolectric.buildContentProvider(Gallery.class).create("media");

		Intent pick = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/1")));

		// The crop request is read second, after the pick result has been delivered.
		Intent crop = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		Uri output = crop.getParcelableExtra("output");
		// Writes the picture where the crop intent's output extra points, as a crop app would,
		// before reporting success.
		writeJpeg(new File(output.getPath()), color);
		shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent());
	}

	static void writeJpeg(File file, int color) throws IOException {
		// A 60x60 picture, whose centre pixel (30, 30) is the one DogsTest samples.
		Bitmap bitmap = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		FileOutputStream out = new FileOutputStream(file);
		try {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		} finally {
			out.close();
		}
	}

	/** The gallery's MediaStore: answers the _data column with the picture the test made. */
	public static class Gallery extends ContentProvider {
		/**
		 * Static, so the instance Robolectric creates reads what pickAndCrop wrote into it.
		 */
		static String path;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Every query, whatever its URI, projection or selection, gets one row whose _data
			// column holds path.
			MatrixCursor cursor = new MatrixCursor(new String[] { "_data" });
			cursor.addRow(new Object[] { path });
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return "image/jpeg";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}
