/*
 * Robolectric tests of the dog diary. Before each test, one dog aged a year is seeded into
 * DataMgr. Each test then writes entries straight into DataMgr or through DiaryDialog, and checks
 * the list rows, the stored entries, the picture files and the history records. Loads run on
 * MyDogThread.diaryThread threads, so load() joins every such thread and then idles the main
 * looper. Month flips and swipes animate and need animate() to advance the looper clock. All dates
 * are days of the month in the single Calendar taken when the test instance is built.
 */
package pr.lifestyle.mydog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "ko-rKR")
public class DiaryTest {
	private DataMgr dataMgr;
	private int dogId;
	/**
	 * Captured once per test, so every date the tests build is a day of this month.
	 */
	private final Calendar today = Calendar.getInstance();

	@Before
	public void seedDog() {
		dataMgr = new DataMgr(RuntimeEnvironment.getApplication());
		MyBabyData dog = new MyBabyData();
		dog.sName = "초코";
		dog.dBirthDate.add(Calendar.YEAR, -1);
		dataMgr.addBaby(new ArrayList<MyBabyData>(), dog);
		// Read after addBaby, which the tests rely on to fill in nChildId.
		dogId = dog.nChildId;
	}

	@Test
	public void writeEntryWithPhoto() throws Exception {
		DiaryActivity diary = openDiary();
		DiaryDialog form = openForm(diary);
		fill(form, "산책", "공원에서 뛰었다.");
		form.findViewById(R.id.childEditText2).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// Day 3 of the current month, which the stored entry keeps.
		picker.getDatePicker().updateDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), 3);
		picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
		// Runs what the date listener posted before the next click.
		Host.idle();
		form.findViewById(R.id.genderBtn).performClick();
		AlertDialog weather = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("날씨", shadowOf(weather).getTitle().toString());
		// Item 2 shows as 비 and is stored as weather 2.
		shadowOf(weather).clickOnItem(2);
		assertEquals("비", ((TextView) form.findViewById(R.id.genderBtn)).getText().toString());
		form.findViewById(R.id.textView1).performClick();
		Host.pickAndCrop(form, Color.RED);
		save(diary, form);

		assertEquals("애견일기가 추가되었습니다.", ShadowToast.getTextOfLatestToast());
		View row = row(diary, 0);
		assertEquals("산책", text(row, R.id.textView1));
		assertEquals("비", text(row, R.id.textView3));
		assertEquals(View.VISIBLE, row.findViewById(R.id.imageView1).getVisibility());
		assertNotNull(((ImageView) row.findViewById(R.id.imageView1)).getDrawable());
		MyBabyDiary stored = dataMgr.getDiaryData(dogId, today).get(0);
		assertEquals(3, stored.dDate.get(Calendar.DATE));
		assertEquals(2, stored.nWeather);
		assertEquals("공원에서 뛰었다.", stored.sBody);
		assertTrue(new File(diary.getFilesDir(), stored.sImgPath).exists());
		// The newest history record for an added entry has type 10; the edits and the delete below
		// give 11 and 12.
		assertEquals(10, dataMgr.getHistory(dogId).get(0).nType);
	}

	@Test
	public void emptySubjectOrBodyOrFullMonthIsRefused() throws Exception {
		DiaryActivity diary = openDiary();
		DiaryDialog form = openForm(diary);
		fill(form, "", "내용");
		// Subject is checked before body, and a refused form stays open.
		form.findViewById(R.id.childAddBtn).performClick();
		assertEquals("제목을 입력해주세요.", ShadowToast.getTextOfLatestToast());
		fill(form, "제목", "");
		form.findViewById(R.id.childAddBtn).performClick();
		assertEquals("내용을 입력해주세요.", ShadowToast.getTextOfLatestToast());
		assertFalse(form.isFinishing());

		// The 80 entries spread over days 1 to 28 (i 27 gives day 28, i 28 gives day 1), all
		// inside this month, so the next entry is over the monthly limit.
		for (int i = 0; i < 80; i++) {
			seed(1 + i % 28, "일기" + i, 0);
		}
		fill(form, "제목", "내용");
		form.findViewById(R.id.childAddBtn).performClick();
		assertEquals("일기는 한달에 80개까지 쓸수있습니다.", ShadowToast.getTextOfLatestToast());
		assertFalse(form.isFinishing());
		// The refused entry was not stored.
		assertEquals(80, dataMgr.getDiaryCount(dogId, today));
	}

	@Test
	public void switchListStyleFromMenu() throws Exception {
		seed(20, "사진 있는 날", Color.RED);
		seed(10, "사진 없는 날", 0);
		DiaryActivity diary = openDiary();
		// The default blog style gives rows a textView5.
		assertNotNull(row(diary, 0).findViewById(R.id.textView5));
		Menu menu = shadowOf(diary).getOptionsMenu();
		assertEquals("리스트형 보기", menu.getItem(0).getTitle().toString());

		// Menu item 0 switches to the list style, where rows lack textView5 and a row without a
		// picture has no imageView1 at all.
		shadowOf(diary).clickMenuItem(0);
		View withPicture = row(diary, 0);
		assertNull(withPicture.findViewById(R.id.textView5));
		assertNotNull(((ImageView) withPicture.findViewById(R.id.imageView1)).getDrawable());
		assertEquals("사진 없는 날", text(row(diary, 1), R.id.textView1));
		assertNull(row(diary, 1).findViewById(R.id.imageView1));
		// Called by hand so that the item's title flips to the other style.
		diary.onPrepareOptionsMenu(menu);
		assertEquals("블로그형 보기", menu.getItem(0).getTitle().toString());

		shadowOf(diary).clickMenuItem(0);
		assertNotNull(row(diary, 1).findViewById(R.id.textView5));
	}

	@Test
	public void viewEntryAndSwipeThroughMonth() throws Exception {
		seed(20, "첫째", Color.RED);
		seed(10, "둘째", 0);
		DiaryActivity diary = openDiary();
		shadowOf(diary).clickMenuItem(0);
		DiaryViewActivity view = openView(diary, 0);
		assertEquals("첫째", text(view, R.id.textView1));
		// Weather 1 from seed shows as 흐림.
		assertEquals("흐림", text(view, R.id.textView2));
		assertEquals(PRCalculator.getCommaYMDString(day(20)), text(view, R.id.textView3));
		assertEquals("첫째 내용", text(view, R.id.textView4));
		// With a picture, the body is in textView4 and textView10 is hidden; without one, the body
		// moves to textView10 and the picture is hidden.
		assertEquals(View.GONE, view.findViewById(R.id.textView10).getVisibility());
		assertNotNull(((ImageView) view.findViewById(R.id.imageView4)).getDrawable());

		// A leftward stroke moves to the next entry, and a rightward one moves back.
		swipe(view, 400, 100);
		assertEquals("둘째", text(view, R.id.textView1));
		assertEquals(PRCalculator.getCommaYMDString(day(10)), text(view, R.id.textView3));
		assertEquals("둘째 내용", text(view, R.id.textView10));
		assertEquals(View.GONE, view.findViewById(R.id.imageView4).getVisibility());

		swipe(view, 100, 400);
		assertEquals("첫째", text(view, R.id.textView1));
		assertEquals(View.VISIBLE, view.findViewById(R.id.imageView4).getVisibility());
	}

	@Test
	public void editEntryFromListDialogAndViewMenu() throws Exception {
		MyBabyDiary seeded = seed(20, "산책", Color.RED);
		File oldPicture = new File(RuntimeEnvironment.getApplication().getFilesDir(), seeded.sImgPath);
		DiaryActivity diary = openDiary();
		clickRow(diary, 0);
		// button2 of the row dialog opens the form already filled with the entry.
		ShadowDialog.getLatestDialog().findViewById(R.id.button2).performClick();
		DiaryDialog form = Host.next(diary, DiaryDialog.class);
		assertEquals("산책", ((EditText) form.findViewById(R.id.childEditText1)).getText().toString());
		fill(form, "긴 산책", "산책 내용");
		form.findViewById(R.id.textView1).performClick();
		Host.pickAndCrop(form, Color.BLUE);
		save(diary, form);

		assertEquals("애견일기가 수정되었습니다.", ShadowToast.getTextOfLatestToast());
		assertEquals("긴 산책", text(row(diary, 0), R.id.textView1));
		MyBabyDiary stored = dataMgr.getDiaryData(dogId, today).get(0);
		assertEquals("긴 산책", stored.sSubject);
		// Picking a new picture deletes the old file.
		assertFalse(oldPicture.exists());
		assertTrue(new File(diary.getFilesDir(), stored.sImgPath).exists());
		assertEquals(11, dataMgr.getHistory(dogId).get(0).nType);

		shadowOf(diary).clickMenuItem(0);
		DiaryViewActivity view = openView(diary, 0);
		// Menu id 1 on the view screen opens the same form for editing.
		view.onOptionsItemSelected(new RoboMenuItem(1));
		form = Host.next(view, DiaryDialog.class);
		fill(form, "긴 산책", "고친 내용");
		form.findViewById(R.id.childAddBtn).performClick();
		// The form's result goes to the view screen, which finishes, and its result goes on to the
		// list.
		Host.returnResult(view, form);
		assertEquals("애견일기가 수정되었습니다.", ShadowToast.getTextOfLatestToast());
		assertTrue(view.isFinishing());
		Host.returnResult(diary, view);
		load();
		assertEquals("고친 내용", dataMgr.getDiaryData(dogId, today).get(0).sBody);
		// Two history records are expected after the two edits.
		assertEquals(2, dataMgr.getHistory(dogId).size());
	}

	@Test
	public void deleteEntryAfterConfirming() throws Exception {
		MyBabyDiary seeded = seed(20, "산책", Color.RED);
		File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), seeded.sImgPath);
		DiaryActivity diary = openDiary();
		clickRow(diary, 0);
		// button3 asks for confirmation before deleting.
		ShadowDialog.getLatestDialog().findViewById(R.id.button3).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("일기를 삭제 하시겠습니까?", shadowOf(confirm).getMessage().toString());
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idles so that the work started by the confirm click reaches the list and the toast.
		Host.idle();

		assertEquals("일기를 삭제하였습니다.", ShadowToast.getTextOfLatestToast());
		assertEquals(0, ((ListView) diary.findViewById(R.id.listView1)).getAdapter().getCount());
		assertEquals(0, dataMgr.getDiaryData(dogId, today).size());
		assertFalse(picture.exists());
		assertEquals(12, dataMgr.getHistory(dogId).get(0).nType);
	}

	@Test
	public void shareEntryWithAndWithoutPicture() throws Exception {
		seed(20, "사진", Color.RED);
		seed(10, "글", 0);
		DiaryActivity diary = openDiary();
		// Row 1 is the entry without a picture, so sharing it sends plain text.
		clickRow(diary, 1);
		ShadowDialog.getLatestDialog().findViewById(R.id.button1).performClick();
		Intent send = sent(diary);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/*", send.getType());
		assertEquals("[ 애견일기 " + PRCalculator.getCommaYMDString(day(10)) + " ]\n제목: 글\n\n글 내용",
				send.getStringExtra(Intent.EXTRA_TEXT));

		// Sharing row 0 sends the picture file as a stream and copies the text to the clipboard,
		// with an extra blank line after the heading.
		clickRow(diary, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.button1).performClick();
		send = sent(diary);
		assertEquals("image/*", send.getType());
		Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
		assertTrue(new File(stream.getPath()).length() > 0);
		ClipboardManager clip = (ClipboardManager) diary.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("[ 애견일기 " + PRCalculator.getCommaYMDString(day(20)) + " ]\n\n제목: 사진\n\n사진 내용",
				clip.getPrimaryClip().getItemAt(0).getText().toString());
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("일기내용은 클립보드에 저장되었습니다."));
	}

	@Test
	public void monthArrowsReloadThatMonth() throws Exception {
		seed(10, "이번 달", 0);
		MyBabyDiary last = new MyBabyDiary();
		last.nChildId = dogId;
		last.dDate.set(Calendar.DATE, 10);
		// Day 10 is set before going back a month, so the entry falls on day 10 of last month
		// whatever today is.
		last.dDate.add(Calendar.MONTH, -1);
		last.sSubject = "지난 달";
		last.sBody = "내용";
		dataMgr.addDiary(last);
		DiaryActivity diary = openDiary();
		assertEquals("이번 달", text(row(diary, 0), R.id.textView1));

		// imageButton1 goes back one month and imageButton2 goes forward; each reloads that month
		// and animates the change.
		diary.findViewById(R.id.imageButton1).performClick();
		load();
		animate();
		assertEquals(monthLabel(last.dDate), text(diary, R.id.textView2));
		ListView list = (ListView) diary.findViewById(R.id.listView1);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("지난 달", text(row(diary, 0), R.id.textView1));

		diary.findViewById(R.id.imageButton2).performClick();
		load();
		animate();
		assertEquals(monthLabel(today), text(diary, R.id.textView2));
		assertEquals("이번 달", text(row(diary, 0), R.id.textView1));
	}

	// ---- steps a user takes ----

	private DiaryActivity openDiary() throws InterruptedException {
		// Builds a new main screen on each call, whose button2 opens the diary.
		SelectActivity main = Host.start();
		DiaryActivity diary = Host.openMenu(main, R.id.button2, DiaryActivity.class);
		load();
		return diary;
	}

	private DiaryDialog openForm(DiaryActivity diary) {
		diary.findViewById(R.id.button1).performClick();
		return Host.next(diary, DiaryDialog.class);
	}

	private static void fill(DiaryDialog form, String subject, String body) {
		((EditText) form.findViewById(R.id.childEditText1)).setText(subject);
		((EditText) form.findViewById(R.id.childEditTextBlood)).setText(body);
	}

	private static void save(DiaryActivity diary, DiaryDialog form) throws InterruptedException {
		form.findViewById(R.id.childAddBtn).performClick();
		// A valid form finishes itself; its result is then delivered to the list, which reloads.
		assertTrue(form.isFinishing());
		Host.returnResult(diary, form);
		load();
	}

	/** Waits for the diary loading threads, then runs their reports. */
	private static void load() throws InterruptedException {
		// Joins every diaryThread alive at this moment, then idles so that their posted reports
		// run; a thread started after this snapshot is not waited for.
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t instanceof MyDogThread.diaryThread) {
				t.join();
			}
		}
		Host.idle();
	}

	private MyBabyDiary seed(int date, String subject, int color) throws IOException {
		MyBabyDiary entry = new MyBabyDiary();
		entry.nChildId = dogId;
		entry.dDate = day(date);
		entry.nWeather = 1;
		entry.sSubject = subject;
		entry.sBody = subject + " 내용";
		// color 0 means no picture; otherwise the file is named by day, seed_20.jpg for day 20, in
		// the app's files directory.
		if (color != 0) {
			entry.sImgPath = "seed_" + date + ".jpg";
			Host.writeJpeg(new File(RuntimeEnvironment.getApplication().getFilesDir(), entry.sImgPath), color);
		}
		dataMgr.addDiary(entry);
		return entry;
	}

	private Calendar day(int date) {
		// Cloned so that today stays unchanged.
		Calendar c = (Calendar) today.clone();
		c.set(Calendar.DATE, date);
		return c;
	}

	private static String monthLabel(Calendar c) {
		// MONTH counts from 0, so March gives 3월 after the +1; the label ends with a space.
		return c.get(Calendar.YEAR) + "년 " + (c.get(Calendar.MONTH) + 1) + "월 ";
	}

	private static void clickRow(DiaryActivity diary, int pos) {
		Host.tapRow((ListView) diary.findViewById(R.id.listView1), pos);
	}

	private static DiaryViewActivity openView(DiaryActivity diary, int pos) {
		clickRow(diary, pos);
		return Host.next(diary, DiaryViewActivity.class);
	}

	/** A horizontal finger stroke over the entry. */
	private static void swipe(DiaryViewActivity view, float fromX, float toX) {
		View scroll = view.findViewById(R.id.scrollView1);
		long t = SystemClock.uptimeMillis();
		// Only DOWN and UP are sent, 50 ms apart at height 100, with no MOVE events between them.
		scroll.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 100, 0));
		scroll.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, toX, 100, 0));
		animate();
	}

	/** Lets the page flip run to its end. */
	private static void animate() {
		// Advances the main looper by one second.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/** The share target inside the chooser the activity just started. */
	private static Intent sent(DiaryActivity diary) {
		Intent chooser = shadowOf(diary).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the real share intent in EXTRA_INTENT.
		return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	private static View row(DiaryActivity diary, int pos) {
		ListView list = (ListView) diary.findViewById(R.id.listView1);
		// Builds a new row with a null convertView rather than reading the one on screen.
		return list.getAdapter().getView(pos, null, list);
	}

	private static String text(android.app.Activity parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}
}
