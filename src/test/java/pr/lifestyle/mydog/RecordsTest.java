/*
 * Tests the meal, cleaning and memo screens end to end under Robolectric: adding records through
 * their dialogs, listing them by day, editing and deleting them, the saved meal names, month
 * paging and the sleep-time arithmetic. The start helper stores one dog through DataMgr before the
 * main screen opens, and every check on stored data reads back under that dog's childId. The other
 * helpers fill a dialog (text fields, spinner, date and time pickers), tap OK, return its result
 * to the month screen and render list rows as "|"-joined text. Lists show a day header row
 * followed by that day's records, so row 0 is a header and row 1 is the first record.
 */
package pr.lifestyle.mydog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "ko-rKR")
public class RecordsTest {
	/**
	 * Read once per test instance; year and month feed both the pickers and header. Every record
	 * the tests add therefore lands in the month the screens open on, as the label check in
	 * mealMonthPaging confirms.
	 */
	private final Calendar now = Calendar.getInstance();
	private final int year = now.get(Calendar.YEAR);
	private final int month = now.get(Calendar.MONTH);
	private DataMgr db;
	private int childId;

	/** Seeds one dog and starts the main screen. */
	private SelectActivity start() {
		db = new DataMgr(RuntimeEnvironment.getApplication());
		MyBabyData dog = new MyBabyData();
		dog.sName = "초코";
		dog.sKind = "푸들";
		// addBaby fills nChildId on the object it is given, so childId is read only after the
		// call. The dog must be stored before Host.start, or the main screen shows its no-dog
		// prompt instead of the menu.
		db.addBaby(new ArrayList<MyBabyData>(), dog);
		childId = dog.nChildId;
		SelectActivity main = Host.start();
		Host.idle();
		return main;
	}

	/**
	 * The cast requires id to name an EditText; memoBtn and genderBtn are EditTexts in these
	 * dialogs' layouts.
	 */
	private static void set(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private static void select(Activity a, int pos) {
		((Spinner) a.findViewById(R.id.spinner1)).setSelection(pos);
		// Host.idle follows the selection so its effect settles before the next field is set or OK
		// is tapped.
		Host.idle();
	}

	/** Answers the date and time pickers that the dialog's fields open. */
	private void pickDateTime(Activity a, int day, int hour, int minute) {
		// childEditText1 opens a DatePickerDialog and childEditTextBlood a TimePickerDialog. Each
		// must be fetched with getLatestDialog right after its own click, because the time picker
		// then becomes the latest dialog. For day 15 at 8:30 the fields show year/(month+1)/15 and
		// "08:30": a one-based month and a zero-padded time.
		a.findViewById(R.id.childEditText1).performClick();
		DatePickerDialog dp = (DatePickerDialog) ShadowDialog.getLatestDialog();
		dp.getDatePicker().updateDate(year, month, day);
		dp.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
		a.findViewById(R.id.childEditTextBlood).performClick();
		TimePickerDialog tp = (TimePickerDialog) ShadowDialog.getLatestDialog();
		tp.updateTime(hour, minute);
		tp.getButton(TimePickerDialog.BUTTON_POSITIVE).performClick();
		Host.idle();
	}

	/** Taps OK in the add dialog and hands its result back to the month screen. */
	private static void ok(Activity screen, Activity dialog) {
		// OK finishes the dialog only when its fields pass validation; a missing meal name keeps
		// it open. The finishing check therefore comes before the result is handed back through
		// Host.returnResult.
		dialog.findViewById(R.id.childAddBtn).performClick();
		assertTrue(dialog.isFinishing());
		Host.returnResult(screen, dialog);
	}

	/** The texts of the list row at pos, joined with "|". */
	private static String row(Activity screen, int pos) {
		ListView list = (ListView) screen.findViewById(R.id.listView1);
		// A null convertView makes the adapter inflate a fresh row, so the texts come only from
		// the record at pos.
		View v = list.getAdapter().getView(pos, null, list);
		StringBuilder sb = new StringBuilder();
		collect(v, sb);
		return sb.toString();
	}

	private static void collect(View v, StringBuilder sb) {
		if (v instanceof TextView) {
			// TextViews are appended in depth-first layout order, empty ones included, so a meal
			// without a memo renders as "08:05|주식|사료 5|" with a trailing separator. EditText and
			// Button are TextView subclasses and count as well.
			sb.append(sb.length() > 0 ? "|" : "").append(((TextView) v).getText());
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collect(((ViewGroup) v).getChildAt(i), sb);
		}
	}

	private static int count(Activity screen) {
		return ((ListView) screen.findViewById(R.id.listView1)).getAdapter().getCount();
	}

	/** Taps a record row and then "수정" (true) or "삭제" in the option dialog. */
	private static void option(Activity screen, int pos, boolean modify) {
		Host.tapRow((ListView) screen.findViewById(R.id.listView1), pos);
		Dialog d = ShadowDialog.getLatestDialog();
		// In the option dialog, button1 is modify and Button01 is delete.
		d.findViewById(modify ? R.id.button1 : R.id.Button01).performClick();
	}

	private static void confirmDelete(String message) {
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		// The confirmation text is asserted before its positive button is tapped, so a dialog from
		// the wrong screen fails here instead of deleting something.
		assertEquals(message, shadowOf(alert).getMessage().toString());
		alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Host.idle();
	}

	private String history() {
		StringBuilder sb = new StringBuilder();
		for (PRHistory h : db.getHistory(childId))
			sb.append(h.nType).append(' ').append(h.sSubject).append(';');
		return sb.toString();
	}

	private String header(int day) {
		Calendar c = Calendar.getInstance();
		c.set(year, month, day);
		// Builds the day header as the list shows it: one-based month, day, then the weekday text
		// from PRCalculator. For example, month index 4 and day 15 give "5월 15일|" followed by that
		// weekday's string.
		return (month + 1) + "월 " + day + "일|" + PRCalculator.getDayOfWeekString(c.get(Calendar.DAY_OF_WEEK));
	}

	/**
	 * Besides the list, the meal is checked in DataMgr and in the history log. There types 1, 2
	 * and 3 record this meal's add, edit and delete, and the edit and delete entries carry the
	 * edited name.
	 */
	@Test
	public void mealAddListEditDelete() {
		SelectActivity main = start();
		EatActivity eat = Host.openMenu(main, R.id.button1, EatActivity.class);
		assertEquals("\u2642 초코", ((TextView) eat.findViewById(R.id.nameTextView)).getText().toString());
		eat.findViewById(R.id.button1).performClick();
		EatDialog add = Host.next(eat, EatDialog.class);

		set(add, R.id.memoBtn, "반 그릇");
		add.findViewById(R.id.childAddBtn).performClick();
		// A memo alone is not enough: OK with an empty meal name shows a toast, keeps the dialog
		// open and stores nothing.
		assertEquals("식사 이름을 입력해주세요.", ShadowToast.getTextOfLatestToast());
		assertFalse(add.isFinishing());
		assertEquals(0, db.getMeal(childId, now).size());

		// Spinner position 1 shows as 간식 in the row; position 0, which the edit below switches to,
		// shows as 주식.
		select(add, 1);
		set(add, R.id.genderBtn, "닭가슴살");
		pickDateTime(add, 15, 8, 30);
		assertEquals(year + "/" + (month + 1) + "/15", ((EditText) add.findViewById(R.id.childEditText1)).getText().toString());
		assertEquals("08:30", ((EditText) add.findViewById(R.id.childEditTextBlood)).getText().toString());
		ok(eat, add);

		// Two rows: the day-15 header and its one meal.
		assertEquals(2, count(eat));
		assertEquals(header(15), row(eat, 0));
		assertEquals("08:30|간식|닭가슴살|반 그릇", row(eat, 1));

		option(eat, 1, true);
		EatDialog edit = Host.next(eat, EatDialog.class);
		assertEquals("닭가슴살", ((EditText) edit.findViewById(R.id.genderBtn)).getText().toString());
		select(edit, 0);
		set(edit, R.id.genderBtn, "연어");
		ok(eat, edit);
		assertEquals("08:30|주식|연어|반 그릇", row(eat, 1));

		option(eat, 1, false);
		confirmDelete("식사 정보를 삭제하시겠습니까?");
		assertEquals(0, db.getMeal(childId, now).size());
		assertEquals("3 연어;2 연어;1 닭가슴살;", history());
	}

	/**
	 * Meals are added for day 5 and then day 14, yet day 14's header and meal come first, so days
	 * are listed newest first regardless of insertion order.
	 */
	@Test
	public void mealsListNewestDayFirst() {
		SelectActivity main = start();
		EatActivity eat = Host.openMenu(main, R.id.button1, EatActivity.class);
		int[][] meals = { { 5, 8, 5 }, { 14, 12, 0 } };
		for (int[] m : meals) {
			eat.findViewById(R.id.button1).performClick();
			EatDialog add = Host.next(eat, EatDialog.class);
			set(add, R.id.genderBtn, "사료 " + m[0]);
			pickDateTime(add, m[0], m[1], m[2]);
			ok(eat, add);
		}
		assertEquals(4, count(eat));
		assertEquals(header(14), row(eat, 0));
		assertEquals("12:00|주식|사료 14|", row(eat, 1));
		assertEquals(header(5), row(eat, 2));
		assertEquals("08:05|주식|사료 5|", row(eat, 3));

		// Each editor keeps the meal it was opened for, even when another is opened before it starts.
		option(eat, 1, true);
		// The first editor's intent is taken from the queue before the second tap. Building it
		// afterwards shows that the intent carries row 1's meal, not the row tapped last.
		Intent first = shadowOf(eat).getNextStartedActivity();
		option(eat, 3, true);
		EatDialog edit = Robolectric.buildActivity(EatDialog.class, first).setup().get();
		assertEquals("사료 14", ((EditText) edit.findViewById(R.id.genderBtn)).getText().toString());
	}

	/**
	 * Uses a fixed date, so the result does not depend on now. 22:00 on May 5 plus 3 h 30 min
	 * rolls over to 01:30 on May 6, and the span formats as "3:30" with an unpadded hour.
	 */
	@Test
	public void sleepFromTheHourAcrossMidnight() {
		Calendar start = Calendar.getInstance();
		start.set(2026, Calendar.MAY, 5, 22, 0);
		Calendar end = PRCalculator.getSleepEndDate(start, 3, 30);
		assertEquals(6, end.get(Calendar.DAY_OF_MONTH));
		assertEquals(1, end.get(Calendar.HOUR_OF_DAY));
		assertEquals(30, end.get(Calendar.MINUTE));
		assertEquals("3:30", PRCalculator.getSleepTimeString(start, end));
	}

	@Test
	public void savedMealNames() {
		SelectActivity main = start();
		EatActivity eat = Host.openMenu(main, R.id.button1, EatActivity.class);
		eat.findViewById(R.id.button1).performClick();
		EatDialog add = Host.next(eat, EatDialog.class);

		add.findViewById(R.id.button1).performClick();
		Dialog names = ShadowDialog.getLatestDialog();
		ListView list = (ListView) names.findViewById(R.id.listView1);
		// Three names are already stored before the test adds any, both in the list and in
		// getMealName.
		assertEquals(3, list.getAdapter().getCount());
		names.findViewById(R.id.button2).performClick();
		assertEquals("식사 이름을 입력해주세요.", ShadowToast.getTextOfLatestToast());
		assertEquals(3, db.getMealName().size());

		// In this dialog button1 is the text input and button2 the add button; an empty input only
		// shows a toast and stores nothing.
		EditText input = (EditText) names.findViewById(R.id.button1);
		input.setText("수제 간식");
		names.findViewById(R.id.button2).performClick();
		assertEquals("", input.getText().toString());
		// A successful add clears the input and puts the new name at position 0, ahead of the
		// existing three.
		assertEquals(4, list.getAdapter().getCount());
		assertEquals("수제 간식", list.getAdapter().getItem(0));

		Host.tapRow(list, 0);
		// The positive answer copies the tapped name into the meal dialog's name field and closes
		// the names dialog.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Host.idle();
		assertFalse(names.isShowing());
		assertEquals("수제 간식", ((EditText) add.findViewById(R.id.genderBtn)).getText().toString());
		ok(eat, add);
		assertEquals("수제 간식", db.getMeal(childId, now).get(1).sName);

		eat.findViewById(R.id.button1).performClick();
		EatDialog again = Host.next(eat, EatDialog.class);
		again.findViewById(R.id.button1).performClick();
		names = ShadowDialog.getLatestDialog();
		list = (ListView) names.findViewById(R.id.listView1);
		Host.tapRow(list, 0);
		// Here the negative answer deletes the tapped name. The list and the store drop back to
		// three, and the former first entry, 네츄럴 발랜스, returns to the top.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		Host.idle();
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("네츄럴 발랜스", list.getAdapter().getItem(0));
		assertEquals(3, db.getMealName().size());
	}

	/**
	 * Same flow as meals: spinner position 2 shows as 발톱깍기 and position 0 as 목욕하기. The history
	 * types are 13, 14 and 15 for add, edit and delete.
	 */
	@Test
	public void cleaningAddListEditDelete() {
		SelectActivity main = start();
		CleanActivity clean = Host.openMenu(main, R.id.button05, CleanActivity.class);
		clean.findViewById(R.id.button1).performClick();
		CleanDialog add = Host.next(clean, CleanDialog.class);
		select(add, 2);
		set(add, R.id.memoBtn, "앞발만");
		pickDateTime(add, 3, 9, 5);
		ok(clean, add);

		assertEquals(2, count(clean));
		assertEquals(header(3), row(clean, 0));
		assertEquals("09:05|발톱깍기|앞발만", row(clean, 1));

		option(clean, 1, true);
		CleanDialog edit = Host.next(clean, CleanDialog.class);
		assertEquals("앞발만", ((EditText) edit.findViewById(R.id.memoBtn)).getText().toString());
		select(edit, 0);
		set(edit, R.id.memoBtn, "샴푸");
		ok(clean, edit);
		assertEquals("09:05|목욕하기|샴푸", row(clean, 1));

		option(clean, 1, false);
		confirmDelete("청결 정보를 삭제하시겠습니까?");
		assertEquals(0, db.getClean(childId, now).size());
		assertEquals("15 목욕하기;14 목욕하기;13 발톱깍기;", history());
	}

	/**
	 * Memos have no spinner, so a row holds just the time and the text. Their history entries
	 * carry the fixed subject 메모 with types 4, 5 and 6, not the memo text.
	 */
	@Test
	public void memoAddListEditDelete() {
		SelectActivity main = start();
		MemoActivity memo = Host.openMenu(main, R.id.button07, MemoActivity.class);
		memo.findViewById(R.id.button1).performClick();
		MemoDialog add = Host.next(memo, MemoDialog.class);
		set(add, R.id.memoBtn, "산책 30분");
		pickDateTime(add, 20, 7, 10);
		ok(memo, add);

		assertEquals(2, count(memo));
		assertEquals(header(20), row(memo, 0));
		assertEquals("07:10|산책 30분", row(memo, 1));

		option(memo, 1, true);
		MemoDialog edit = Host.next(memo, MemoDialog.class);
		assertEquals("산책 30분", ((EditText) edit.findViewById(R.id.memoBtn)).getText().toString());
		set(edit, R.id.memoBtn, "산책 1시간");
		ok(memo, edit);
		assertEquals("07:10|산책 1시간", row(memo, 1));

		option(memo, 1, false);
		confirmDelete("메모 정보를 삭제하시겠습니까?");
		assertEquals(0, db.getMemo(childId, now).size());
		assertEquals("6 메모;5 메모;4 메모;", history());
	}

	@Test
	public void mealMonthPaging() {
		SelectActivity main = start();
		Calendar first = Calendar.getInstance();
		first.set(year, month, 1);
		String[] label = new String[3];
		for (int i = 0; i < 3; i++) {
			Calendar c = (Calendar) first.clone();
			// Calendar.add wraps the year, so in January the previous label shows the prior year
			// and 12월; each label keeps the trailing space the screen shows.
			c.add(Calendar.MONTH, i - 1);
			label[i] = c.get(Calendar.YEAR) + "년 " + (c.get(Calendar.MONTH) + 1) + "월 ";
			if (i != 1) {
				PRMeal meal = new PRMeal();
				meal.nChildId = childId;
				meal.sName = i == 0 ? "지난달 사료" : "다음달 사료";
				meal.dDate = c;
				db.addMeal(meal);
			}
		}
		EatActivity eat = Host.openMenu(main, R.id.button1, EatActivity.class);
		TextView tvMonth = (TextView) eat.findViewById(R.id.textView2);
		assertEquals(label[1], tvMonth.getText().toString());
		assertEquals(0, count(eat));

		// imageButton1 steps back a month and imageButton2 steps forward; a swipe with dx -300
		// moves forward and one with +300 moves back.
		flip(eat, eat.findViewById(R.id.imageButton1), 0);
		assertEquals(label[0], tvMonth.getText().toString());
		assertTrue(row(eat, 1).contains("지난달 사료"));

		flip(eat, eat.findViewById(R.id.imageButton2), 0);
		assertEquals(label[1], tvMonth.getText().toString());
		assertEquals(0, count(eat));

		flip(eat, null, -300);
		assertEquals(label[2], tvMonth.getText().toString());
		assertTrue(row(eat, 1).contains("다음달 사료"));

		flip(eat, null, 300);
		assertEquals(label[1], tvMonth.getText().toString());
		assertEquals(0, count(eat));
	}

	/** Taps the arrow, or swipes dx pixels across the list, and lets the 3D flip run. */
	private static void flip(Activity screen, View arrow, int dx) {
		if (arrow != null) {
			arrow.performClick();
		} else {
			long t = SystemClock.uptimeMillis();
			// The gesture starts at 400 - dx/2 and ends at 400 + dx/2 100 ms later, so dx -300
			// drags from x 550 to x 250, a right-to-left swipe.
			screen.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400 - dx / 2f, 400, 0));
			screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 400 + dx / 2f, 400, 0));
		}
		// Every flip must start the Rotate3dAnimation on container. Advancing the main looper 500
		// ms lets the animation, and whatever it posts, run before the month label is read.
		assertTrue(screen.findViewById(R.id.container).getAnimation() instanceof Rotate3dAnimation);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}
}
