/*
 * Exercises the three per-dog record screens reached from the main screen's menu: the expense
 * book, the birth log and the vaccination list. The @Before method stores one dog, and each test
 * opens a screen through its menu row, then adds, edits and deletes through the dialogs. It checks
 * the list rows, the screen totals, the stored records and the newest history row, whose type code
 * shows which action wrote it. Add and edit dialogs are separate activities whose results Host
 * hands back, while choice and delete confirmations are dialogs answered in place.
 */
package pr.lifestyle.mydog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Expenses, births and vaccinations, each opened from the main screen's menu for the current dog. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "ko-rKR")
public class LedgerTest {
	/**
	 * Set again before every test; dogId is the id that addBaby assigned to the stored dog.
	 */
	private DataMgr db;
	private int dogId;

	/** Registers one dog through the app's own DataMgr, as the registration form would. */
	@Before
	public void addDog() {
		db = new DataMgr(RuntimeEnvironment.getApplication());
		MyBabyData dog = new MyBabyData();
		dog.sName = "초코";
		dog.sKind = "푸들";
		db.addBaby(new ArrayList<MyBabyData>(), dog);
		dogId = dog.nChildId;
	}

	/** Starts the main screen and taps a menu row for the current dog. */
	private static <T extends Activity> T open(int menuRow, Class<T> cls) {
		SelectActivity main = Host.start();
		// Idle lets the main screen finish loading before the menu row is tapped.
		Host.idle();
		return Host.openMenu(main, menuRow, cls);
	}

	private static void click(Activity a, int listId, int pos) {
		Host.tapRow((ListView) a.findViewById(listId), pos);
	}

	private static int count(Activity a) {
		return ((ListView) a.findViewById(R.id.listView1)).getAdapter().getCount();
	}

	/** The text of view id in list row pos, or in the screen itself when pos is -1. */
	private static String text(Activity a, int pos, int id) {
		ListView list = (ListView) a.findViewById(R.id.listView1);
		// A position of -1 reads from the whole window, where the totals live, instead of from a
		// list row.
		View v = pos < 0 ? a.getWindow().getDecorView() : list.getAdapter().getView(pos, null, list);
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private static void type(Activity a, int id, String s) {
		((EditText) a.findViewById(id)).setText(s);
	}

	/** Answers the date picker that a tap on the date field opens. */
	private static void pickDate(View field, Calendar day) {
		field.performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.getDatePicker().updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH),
				day.get(Calendar.DAY_OF_MONTH));
		picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
		Host.idle();
	}

	/** Taps a row, then the choice dialog's button (button1 modify, Button01 delete). */
	private static void choose(Activity a, int pos, int buttonId) {
		click(a, R.id.listView1, pos);
		// The choice dialog is the latest one shown, so this must follow the row tap directly.
		ShadowDialog.getLatestDialog().findViewById(buttonId).performClick();
	}

	private static void confirmDelete() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Host.idle();
	}

	private void assertHistory(int type, String subject, String body) {
		PRHistory h = db.getHistory(dogId).get(0);
		assertEquals(type, h.nType);
		assertEquals(subject, h.sSubject);
		assertEquals(body, h.sBody);
	}

	private static Calendar date(int year, int month, int day) {
		Calendar c = Calendar.getInstance();
		// Takes a 1-based month and converts it to Calendar's zero-based field. The time of day
		// stays at the current time.
		c.set(year, month - 1, day);
		return c;
	}

	private static Calendar thisMonth(int day) {
		Calendar c = Calendar.getInstance();
		// Keeps the current year and month, so days 1, 3 and 5 fall within the running month.
		c.set(Calendar.DAY_OF_MONTH, day);
		return c;
	}

	/** Fills the expense dialog (date, category, amount, description) and hands back its OK. */
	private static void saveExpense(MoneyBookActivity book, MoneyBookDialog dialog, Calendar day,
			int category, String amount, String des) {
		// A null day keeps the date the dialog already shows, which the edit steps rely on.
		if (day != null)
			pickDate(dialog.findViewById(R.id.childEditText1), day);
		((Spinner) dialog.findViewById(R.id.spinner1)).setSelection(category);
		// Idle lets the spinner's selection callback run before the amount is typed.
		Host.idle();
		type(dialog, R.id.genderBtn, amount);
		type(dialog, R.id.childEditTextBlood, des);
		dialog.findViewById(R.id.childAddBtn).performClick();
		// The dialog finishes only when its input passes the checks, so a refused save fails here.
		assertTrue(dialog.isFinishing());
		Host.returnResult(book, dialog);
	}

	@Test
	public void expensesAddListTotalEditDelete() {
		MoneyBookActivity book = open(R.id.button3, MoneyBookActivity.class);
		book.findViewById(R.id.button1).performClick();
		MoneyBookDialog dialog = Host.next(book, MoneyBookDialog.class);
		// An empty amount is refused with a toast.
		dialog.findViewById(R.id.childAddBtn).performClick();
		assertEquals("금액을 입력해주세요.", ShadowToast.getTextOfLatestToast());
		// 3000000000 is larger than int's maximum, 2147483647, so it is refused with a second
		// toast, the dialog stays open and nothing is stored.
		type(dialog, R.id.genderBtn, "3000000000");
		dialog.findViewById(R.id.childAddBtn).performClick();
		assertEquals(2, ShadowToast.shownToastCount());
		assertFalse(dialog.isFinishing());
		assertEquals(0, db.getMoneyBook(dogId, thisMonth(1)).size());

		// Spinner index 8 is the 의료 category and index 0 is 음식. Adding writes history type 7 with
		// the category as subject and the amount as body.
		saveExpense(book, dialog, thisMonth(5), 8, "15000", "진료비");
		assertHistory(7, "의료", "15000");
		book.findViewById(R.id.button1).performClick();
		saveExpense(book, Host.next(book, MoneyBookDialog.class), thisMonth(3), 0, "5000", "사료");
		assertHistory(7, "음식", "5000");
		// Newest day first, each day under its header.
		assertEquals(4, count(book));
		// Four rows: the day 5 header, its expense, the day 3 header, its expense.
		assertTrue(text(book, 0, R.id.TextView01).endsWith("월 5일"));
		assertEquals("의료", text(book, 1, R.id.textView3));
		assertEquals("진료비", text(book, 1, R.id.textView1));
		assertEquals("15000", text(book, 1, R.id.textView4));
		assertEquals("음식", text(book, 3, R.id.textView3));
		// The total 15000 + 5000 = 20000 is read from the screen itself, not from a row.
		assertEquals("20000", text(book, -1, R.id.textView7));

		// Modify opens the same dialog prefilled. Saving it with category 3 writes history type 8,
		// and the total becomes 12000 + 5000 = 17000.
		choose(book, 1, R.id.button1);
		dialog = Host.next(book, MoneyBookDialog.class);
		assertEquals("15000", ((EditText) dialog.findViewById(R.id.genderBtn)).getText().toString());
		saveExpense(book, dialog, null, 3, "12000", "장난감 공");
		assertHistory(8, "장난감", "12000");
		assertEquals("장난감", text(book, 1, R.id.textView3));
		assertEquals("17000", text(book, -1, R.id.textView7));

		// Deleting writes history type 9 with the deleted record's category and amount, leaving
		// one header and one row and a total of 5000.
		choose(book, 1, R.id.Button01);
		confirmDelete();
		assertHistory(9, "장난감", "12000");
		assertEquals(2, count(book));
		assertEquals("음식", text(book, 1, R.id.textView3));
		assertEquals("5000", text(book, -1, R.id.textView7));
		assertEquals(2, db.getMoneyBook(dogId, thisMonth(1)).size());
	}

	@Test
	public void dayHeaderNamesTuesday() {
		MyBabyMoneyBook record = new MyBabyMoneyBook();
		record.nChildId = dogId;
		record.nType = 1;
		record.nAmount = 1000;
		record.dDate = thisMonth(1);
		// Walks forward from the 1st to the first Tuesday, which is at most six days later and so
		// stays within this month.
		while (record.dDate.get(Calendar.DAY_OF_WEEK) != Calendar.TUESDAY)
			record.dDate.add(Calendar.DAY_OF_MONTH, 1);
		db.addMoneyBook(record);
		MoneyBookActivity book = open(R.id.button3, MoneyBookActivity.class);
		// The day header's textView1 shows the weekday abbreviation.
		assertEquals("TUE", text(book, 0, R.id.textView1));
	}

	private static void saveBirth(ChildBirthActivity births, ChildBirthDialog dialog, Calendar day, String count) {
		if (day != null)
			pickDate(dialog.findViewById(R.id.childEditText1), day);
		type(dialog, R.id.genderBtn, count);
		dialog.findViewById(R.id.childAddBtn).performClick();
		Host.returnResult(births, dialog);
	}

	@Test
	public void birthsAddListTotalEditDelete() {
		ChildBirthActivity births = open(R.id.button5, ChildBirthActivity.class);
		births.findViewById(R.id.button1).performClick();
		// Birth history types are 22 for add, 23 for edit and 24 for delete, each with the birth
		// date as body in year/month/day form.
		saveBirth(births, Host.next(births, ChildBirthDialog.class), date(2025, 3, 10), "3");
		assertHistory(22, "출산일", "2025/3/10");
		births.findViewById(R.id.button1).performClick();
		saveBirth(births, Host.next(births, ChildBirthDialog.class), date(2026, 1, 5), "4");
		assertEquals(2, count(births));
		// Newest first, so the 2026 birth sits above the 2025 one, and the total is 3 + 4 = 7.
		assertEquals("2026/1/5", text(births, 0, R.id.TextView01));
		assertEquals("4", text(births, 0, R.id.TextView02));
		assertEquals("총 새끼수 : 7", text(births, -1, R.id.textView2));

		// Because of that order, row 1 is the 2025 birth. Changing its 3 to 5 makes the total 9.
		choose(births, 1, R.id.button1);
		ChildBirthDialog dialog = Host.next(births, ChildBirthDialog.class);
		assertEquals("3", ((EditText) dialog.findViewById(R.id.genderBtn)).getText().toString());
		saveBirth(births, dialog, null, "5");
		assertHistory(23, "출산일", "2025/3/10");
		assertEquals("총 새끼수 : 9", text(births, -1, R.id.textView2));

		// Deleting row 0 removes the 2026 birth of 4, leaving a total of 5.
		choose(births, 0, R.id.Button01);
		confirmDelete();
		assertHistory(24, "출산일", "2026/1/5");
		assertEquals(1, count(births));
		assertEquals("총 새끼수 : 5", text(births, -1, R.id.textView2));
		assertEquals(1, db.getChildBirth(dogId).size());
	}

	@Test
	public void birthsListNewestFirst() {
		ChildBirthActivity births = open(R.id.button5, ChildBirthActivity.class);
		births.findViewById(R.id.button1).performClick();
		saveBirth(births, Host.next(births, ChildBirthDialog.class), date(2026, 9, 5), "2");
		births.findViewById(R.id.button1).performClick();
		saveBirth(births, Host.next(births, ChildBirthDialog.class), date(2026, 10, 3), "3");
		assertEquals("2026/10/3", text(births, 0, R.id.TextView01));
		assertEquals("2026/9/5", text(births, 1, R.id.TextView01));
		assertEquals("총 새끼수 : 5", text(births, -1, R.id.textView2));
	}

	private static boolean checked(Activity a, int pos) {
		ListView list = (ListView) a.findViewById(R.id.listView1);
		View row = list.getAdapter().getView(pos, null, list);
		return ((CheckBox) row.findViewById(R.id.checkBox1)).isChecked();
	}

	@Test
	public void vaccinationsCheckOneRecordListEdit() {
		VaccinationActivity shots = open(R.id.button4, VaccinationActivity.class);
		// The list starts with seven fixed vaccine rows.
		assertEquals(7, count(shots));
		assertEquals("종합백신(DHPPL)", text(shots, 0, R.id.textView1));
		assertEquals("중성화 수술", text(shots, 6, R.id.textView1));
		click(shots, R.id.listView1, 0);
		// A second tap moves the single check to the new row, so only row 3 stays checked.
		click(shots, R.id.listView1, 3);
		for (int i = 0; i < 7; i++)
			assertEquals(i == 3, checked(shots, i));

		// button2 opens the record dialog for the checked row, titled with that vaccine's name.
		shots.findViewById(R.id.button2).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("광견병", ((TextView) dialog.findViewById(R.id.TextView02)).getText().toString());
		((EditText) dialog.findViewById(R.id.editText2)).setText("1차");
		pickDate(dialog.findViewById(R.id.editText22), date(2026, 2, 14));
		dialog.findViewById(R.id.button1).performClick();
		assertEquals("예방접종을 기록하였습니다.", ShadowToast.getTextOfLatestToast());
		// Recording a vaccination writes history type 16, with the vaccine as subject and the memo
		// as body.
		assertHistory(16, "광견병", "1차");

		// TextView01 switches the list to recorded vaccinations only, here just one.
		shots.findViewById(R.id.TextView01).performClick();
		assertEquals(1, count(shots));
		assertEquals("광견병", text(shots, 0, R.id.textView1));
		assertEquals("1차", text(shots, 0, R.id.textView3));
		assertEquals("2026년 2월 14일", text(shots, 0, R.id.textView7));

		// Tapping a recorded row opens its dialog prefilled. Saving it updates both the shown row
		// and the stored description.
		click(shots, R.id.listView1, 0);
		dialog = ShadowDialog.getLatestDialog();
		EditText memo = (EditText) dialog.findViewById(R.id.editText2);
		assertEquals("1차", memo.getText().toString());
		memo.setText("2차");
		dialog.findViewById(R.id.button1).performClick();
		assertEquals("2차", text(shots, 0, R.id.textView3));
		assertEquals("2차", db.getVaccination(dogId, true).get(0).sDescription);
	}
}
