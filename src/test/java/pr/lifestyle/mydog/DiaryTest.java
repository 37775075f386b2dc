package pr.lifestyle.mydog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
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
	private final Calendar today = Calendar.getInstance();

	@Before
	public void seedDog() {
		dataMgr = new DataMgr(RuntimeEnvironment.getApplication());
		MyBabyData dog = new MyBabyData();
		dog.sName = "초코";
		dog.dBirthDate.add(Calendar.YEAR, -1);
		dataMgr.addBaby(new ArrayList<MyBabyData>(), dog);
		dogId = dog.nChildId;
	}

	@Test
	public void writeEntryWithPhoto() throws Exception {
		DiaryActivity diary = openDiary();
		DiaryDialog form = openForm(diary);
		fill(form, "산책", "공원에서 뛰었다.");
		form.findViewById(R.id.childEditText2).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.getDatePicker().updateDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), 3);
		picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
		Host.idle();
		form.findViewById(R.id.genderBtn).performClick();
		AlertDialog weather = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("날씨", shadowOf(weather).getTitle().toString());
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
		assertEquals(10, dataMgr.getHistory(dogId).get(0).nType);
	}

	@Test
	public void emptySubjectOrBodyIsRefused() throws Exception {
		DiaryActivity diary = openDiary();
		DiaryDialog form = openForm(diary);
		fill(form, "", "내용");
		form.findViewById(R.id.childAddBtn).performClick();
		assertEquals("제목을 입력해주세요.", ShadowToast.getTextOfLatestToast());
		fill(form, "제목", "");
		form.findViewById(R.id.childAddBtn).performClick();
		assertEquals("내용을 입력해주세요.", ShadowToast.getTextOfLatestToast());
		assertFalse(form.isFinishing());
		assertEquals(0, dataMgr.getDiaryData(dogId, today).size());
	}

	// ---- steps a user takes ----

	private DiaryActivity openDiary() throws InterruptedException {
		SelectActivity main = Host.start();
		ListView menuRow = (ListView) main.findViewById(R.id.button2);
		menuRow.performItemClick(menuRow.getAdapter().getView(0, null, menuRow), 0, 0);
		DiaryActivity diary = Host.next(main, DiaryActivity.class);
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
		assertTrue(form.isFinishing());
		Host.returnResult(diary, form);
		load();
	}

	/** Waits for the diary loading threads, then runs their reports. */
	private static void load() throws InterruptedException {
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t instanceof MyDogThread.diaryThread) {
				t.join();
			}
		}
		Host.idle();
	}

	private static View row(DiaryActivity diary, int pos) {
		ListView list = (ListView) diary.findViewById(R.id.listView1);
		return list.getAdapter().getView(pos, null, list);
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}
}
