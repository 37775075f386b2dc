/*
 * Checks the settings screen's backup, restore and reset of the dog database and its pictures
 * under Robolectric, plus Config's version counter. seedDog writes a dog and a diary entry, each
 * with a picture, into the app's private files and DataMgr. Each test then opens settings from the
 * main screen and taps a row: 1 backup, 2 restore, 3 reset. Backup and restore report through a
 * toast posted from a worker thread, so awaitToast polls for it before any files are inspected.
 * Afterwards Host.returnResult hands the settings result back so the main screen reloads its dogs.
 */
package pr.lifestyle.mydog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "ko-rKR")
public class SettingsTest {

	/** Stores a dog with a picture and one diary entry with a picture, as the app's forms do. */
	private static void seedDog(String name, int n, int color) {
		// n keeps each dog's picture names distinct (MyDog_n.jpg, MyDog_diary_n.jpg), so later
		// checks can tell whose files a restore kept; color only changes the picture's pixels.
		Context app = RuntimeEnvironment.getApplication();
		Bitmap picture = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
		picture.eraseColor(color);
		MyBabyData dog = new MyBabyData();
		dog.sName = name;
		dog.sKind = "푸들";
		dog.sImgPath = "MyDog_" + n + ".jpg";
		// The picture is written into app-private storage under sImgPath before the record is
		// stored, which the privateFile checks in the tests rely on.
		assertTrue(PRBitmap.copyFileToPeakage(app, picture, dog.sImgPath));
		new DataMgr(app).addBaby(new ArrayList<MyBabyData>(), dog);
		MyBabyDiary diary = new MyBabyDiary();
		diary.nChildId = dog.nChildId;
		diary.sSubject = "산책";
		diary.sBody = "공원에 갔다.";
		diary.sImgPath = "MyDog_diary_" + n + ".jpg";
		assertTrue(PRBitmap.copyFileToPeakage(app, picture, diary.sImgPath));
		new DataMgr(app).addDiary(diary);
	}

	private static File privateFile(String name) {
		return new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
	}

	/** Taps the main screen's 설정 row and follows it to the settings screen. */
	private static SettingActivity openSettings(SelectActivity main) {
		return Host.openMenu(main, R.id.button555, SettingActivity.class);
	}

	private static void tapRow(SettingActivity settings, int pos) {
		Host.tapRow((ListView) settings.findViewById(R.id.listView1), pos);
	}

	/** Waits for the worker thread's report to reach the main looper and show its toast. */
	private static void awaitToast(String expected) throws InterruptedException {
		// Runs up to 250 rounds of 20 ms, about five seconds, each sleeping and then idling so a
		// report posted from the worker thread can show its toast. If the toast never arrives, the
		// final assert reports the last toast seen.
		for (int i = 0; i < 250 && !expected.equals(ShadowToast.getTextOfLatestToast()); i++) {
			Thread.sleep(20);
			Host.idle();
		}
		assertEquals(expected, ShadowToast.getTextOfLatestToast());
	}

	/** Backs up under the given name through the backup dialog. */
	private static void backup(SettingActivity settings, String name) throws InterruptedException {
		tapRow(settings, 1);
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.pwEditText)).setText(name);
		dialog.findViewById(R.id.pwbutton1).performClick();
		awaitToast("백업이 완료되었습니다.");
	}

	private static String tileName(SelectActivity main, int pos) {
		Gallery gallery = (Gallery) main.findViewById(R.id.gallery1);
		View tile = gallery.getAdapter().getView(pos, null, gallery);
		assertNotNull(((ImageView) tile.findViewById(R.id.imageView1)).getDrawable());
		// Asserting the tile's drawable makes a restore fail if it brings back a record without
		// its picture.
		return ((TextView) tile.findViewById(R.id.textView3)).getText().toString();
	}

	@Test
	public void backupCopiesDatabaseAndPictures() throws Exception {
		seedDog("초코", 1, 0xFF8B4513);
		SettingActivity settings = openSettings(Host.start());
		tapRow(settings, 1);
		Dialog dialog = ShadowDialog.getLatestDialog();
		EditText name = (EditText) dialog.findViewById(R.id.pwEditText);
		String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
		// The default folder name starts with MyDog, today's yyyyMMdd date and a space.
		assertTrue(name.getText().toString().startsWith("MyDog " + today + " "));

		name.setText("");
		dialog.findViewById(R.id.pwbutton1).performClick();
		// An empty name only shows a toast; no backup runs.
		assertEquals("폴더명을 입력하세요.", ShadowToast.getTextOfLatestToast());

		name.setText("b1");
		dialog.findViewById(R.id.pwbutton1).performClick();
		awaitToast("백업이 완료되었습니다.");
		// The backup lands in MyDog/<name> under external storage. The test treats matching
		// lengths of the database and both pictures as proof of a copy.
		File folder = new File(Environment.getExternalStorageDirectory(), "MyDog/b1");
		assertEquals(RuntimeEnvironment.getApplication().getDatabasePath("MyDog.db").length(),
				new File(folder, "MyDog.db").length());
		assertEquals(privateFile("MyDog_1.jpg").length(), new File(folder, "MyDog_1.jpg").length());
		assertEquals(privateFile("MyDog_diary_1.jpg").length(), new File(folder, "MyDog_diary_1.jpg").length());
	}

	@Test
	public void restoreBringsBackDogsAndPictures() throws Exception {
		seedDog("초코", 1, 0xFF8B4513);
		seedDog("보리", 2, 0xFFE0C080);
		SelectActivity main = Host.start();
		SettingActivity settings = openSettings(main);
		tapRow(settings, 2);
		// Before any backup exists, restore only shows a toast.
		assertEquals("복구할 데이타가 없습니다.", ShadowToast.getTextOfLatestToast());

		backup(settings, "b1");
		// The third dog is added after the backup, so restoring b1 must remove MyDog_3.jpg and
		// leave the two backed-up dogs in their original order.
		seedDog("두부", 3, 0xFFFFFFF0);
		tapRow(settings, 2);
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView folders = (ListView) dialog.findViewById(R.id.listView1);
		assertEquals(1, folders.getAdapter().getCount());
		assertEquals("b1", folders.getAdapter().getItem(0));
		dialog.findViewById(R.id.button1).performClick();
		awaitToast("복구가 완료되었습니다.");
		assertTrue(settings.isFinishing());
		assertTrue(privateFile("MyDog_1.jpg").exists());
		assertTrue(privateFile("MyDog_diary_2.jpg").exists());
		assertFalse(privateFile("MyDog_3.jpg").exists());

		Host.returnResult(main, settings);
		assertEquals(2, main.babyList.size());
		assertEquals("초코", tileName(main, 0));
		assertEquals("보리", tileName(main, 1));
	}

	@Test
	public void restoreFromAFolderWithoutBackupKeepsTheData() throws Exception {
		seedDog("초코", 1, 0xFF8B4513);
		SettingActivity settings = openSettings(Host.start());
		// A folder made by hand holds no database, so restoring from it must fail and leave the
		// existing picture and dog count untouched.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "MyDog/b0").mkdirs());
		tapRow(settings, 2);
		ShadowDialog.getLatestDialog().findViewById(R.id.button1).performClick();
		awaitToast("복구에 실패하였습니다.");
		assertTrue(privateFile("MyDog_1.jpg").exists());
		assertEquals(1, new DataMgr(RuntimeEnvironment.getApplication()).getBabyCount());
	}

	@Test
	public void resetEmptiesTheData() throws Exception {
		seedDog("초코", 1, 0xFF8B4513);
		SelectActivity main = Host.start();
		SettingActivity settings = openSettings(main);
		tapRow(settings, 3);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("데이터를 초기화 하시겠습니까?", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		awaitToast("데이터가 초기화 되었습니다.");
		assertFalse(privateFile("MyDog_1.jpg").exists());
		assertFalse(privateFile("MyDog_diary_1.jpg").exists());

		Host.returnResult(main, settings);
		assertEquals(0, main.babyList.size());
		// With no dogs the gallery still shows one tile.
		assertEquals(1, ((Gallery) main.findViewById(R.id.gallery1)).getAdapter().getCount());
		assertEquals(0, new DataMgr(RuntimeEnvironment.getApplication()).getBabyCount());
	}

	@Test
	public void configVersionIsZeroOnlyOnFirstCall() {
		// This is the app's Config, fully qualified because Robolectric's Config annotation is
		// imported. getVersion returns 0 on the first call and 1 on the next, so the first call
		// changes what later calls return.
		pr.lifestyle.mydog.Config config = new pr.lifestyle.mydog.Config(RuntimeEnvironment.getApplication());
		assertEquals(0, config.getVersion());
		assertEquals(1, config.getVersion());
	}
}
