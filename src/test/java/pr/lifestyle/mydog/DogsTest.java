/*
 * Drives the dog registration flows of the launcher screen end to end under Robolectric with the
 * Korean locale, so every asserted label is the app's own Korean text. Each test stores dogs
 * straight into DataMgr or goes through the form, starts SelectActivity through Host, and then
 * acts on the gallery tiles, the arrow buttons or the ChildDialog form. It then checks three
 * places in turn: the form's result, the stored rows read back through a fresh DataMgr, and the
 * views the gallery adapter rebuilds. Tile positions follow the dogs in stored order, plus one
 * more position after the last dog that opens an empty form.
 */
package pr.lifestyle.mydog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

import javax.imageio.ImageIO;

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
public class DogsTest {
	@Test
	public void addDogFromFirstRun() {
		SelectActivity main = Host.start();
		// With no dogs stored, the launcher shows a dialog straight away, and its positive button
		// is the way to the registration form.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs the looper so that work posted by the click finishes before the started activity is
		// read.
		Host.idle();
		ChildDialog form = Host.next(main, ChildDialog.class);
		assertEquals("애견 등록", text(form, R.id.textView4));

		Calendar birth = Calendar.getInstance();
		birth.add(Calendar.DATE, -100);
		fill(form, "초코", "푸들");
		pickBirth(form, birth);
		// A single tap switches the gender button from its default to the female label, which is
		// stored below as nGender 1.
		form.findViewById(R.id.genderBtn).performClick();
		assertEquals("여", text(form, R.id.genderBtn));
		form.findViewById(R.id.childEditTextBlood).performClick();
		// Item 3 of the blood type list is DEA 4, and the stored nBloodType is that index, 3.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
		assertEquals("DEA 4", text(form, R.id.childEditTextBlood));
		form.findViewById(R.id.childAddBtn).performClick();
		// The age comes back as day count, months and leftover days. A birth 100 days back gives
		// 101 because the birth day counts as day one, and the same rule gives 41 for 40 days in
		// the edit test.
		assertEquals("101/3/11", returnedAge(form));
		// The form only sets its result, so the parent sees the new dog only after the result is
		// handed over here.
		Host.returnResult(main, form);

		assertEquals("애견이 등록되었습니다.", ShadowToast.getTextOfLatestToast());
		DataMgr db = new DataMgr(main);
		MyBabyData dog = db.getBabyData().get(0);
		assertEquals("초코/푸들/1/3", dog.sName + "/" + dog.sKind + "/" + dog.nGender + "/" + dog.nBloodType);
		assertEquals(birth.get(Calendar.DATE), dog.dBirthDate.get(Calendar.DATE));
		// Registration writes one history row of type 19, with the name as subject and the blood
		// type label as body. seedDog writes a row of the same shape.
		PRHistory h = db.getHistory(dog.nChildId).get(0);
		assertEquals("19 초코 DEA 4", h.nType + " " + h.sSubject + " " + h.sBody);

		View tile = tile(main, 0);
		// One dog gives two adapter positions: its own tile and the trailing position after the
		// last dog.
		assertEquals(2, gallery(main).getAdapter().getCount());
		assertEquals("초코", text(tile, R.id.textView3));
		assertEquals("푸들", text(tile, R.id.textView5));
		assertEquals("DEA 4", text(tile, R.id.textView4));
		assertEquals("태어난지 101일째", text(tile, R.id.TextView04));
		assertEquals("3개월 11일", text(tile, R.id.TextView05));
	}

	@Test
	public void addRefusesEmptyNameFutureBirthAndAnEleventhDog() {
		// Nine stored dogs leave room for one more under the ten-dog limit, so position 9 is the
		// trailing position that opens an empty form.
		for (int i = 1; i <= 9; i++)
			seedDog("개" + i);
		SelectActivity main = Host.start();
		tapTile(main, 9);
		ChildDialog form = Host.next(main, ChildDialog.class);
		// An empty name is refused with a toast, the form stays open and nothing is stored.
		fill(form, "", "푸들");
		form.findViewById(R.id.childAddBtn).performClick();
		assertEquals("이름을 입력하세요.", ShadowToast.getTextOfLatestToast());
		assertFalse(form.isFinishing());
		assertEquals(9, new DataMgr(main).getBabyCount());

		fill(form, "열번째", "푸들");
		// Tomorrow is refused as a birth date, while today passes, as the next step shows.
		Calendar tomorrow = Calendar.getInstance();
		tomorrow.add(Calendar.DATE, 1);
		pickBirth(form, tomorrow);
		form.findViewById(R.id.childAddBtn).performClick();
		assertEquals("생일이 현재날짜보다 작아야 합니다.", ShadowToast.getTextOfLatestToast());
		assertFalse(form.isFinishing());

		pickBirth(form, Calendar.getInstance());
		form.findViewById(R.id.childAddBtn).performClick();
		Host.returnResult(main, form);
		assertEquals(10, new DataMgr(main).getBabyCount());

		// With ten dogs, the trailing position 10 shows a toast instead of opening the form, so no
		// activity is started.
		tapTile(main, 10);
		assertEquals("애견은 최대 10명까지 추가할수 있습니다.", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void photoIsPickedCroppedAndShownOnTile() throws Exception {
		// Ten dogs, the first deleted: the new dog takes id 11.
		for (int i = 1; i <= 10; i++)
			seedDog("개" + i);
		DataMgr db = new DataMgr(RuntimeEnvironment.getApplication());
		// Removes the dog at index 0 of the list just read, leaving nine dogs and a free slot.
		db.deleteBaby(db.getBabyData(), 0);
		SelectActivity main = Host.start();
		tapTile(main, 9);
		ChildDialog form = Host.next(main, ChildDialog.class);
		form.findViewById(R.id.textView1).performClick();
		// The click on textView1 starts the gallery pick, and Host answers both it and the crop
		// that follows with a solid red JPEG.
		Host.pickAndCrop(form, Color.RED);
		fill(form, "보리", "진돗개");
		form.findViewById(R.id.childAddBtn).performClick();
		Host.returnResult(main, form);

		MyBabyData dog = db.getBabyData().get(9);
		// The file name carries the new dog's id, 11, not a reused id or its list position.
		assertEquals("MyDog_11.jpg", dog.sImgPath);
		File stored = new File(main.getFilesDir(), dog.sImgPath);
		// (30, 30) is the centre of the 60x60 picture Host writes. JPEG is lossy, so red is
		// checked within bounds rather than as an exact value.
		int pixel = ImageIO.read(stored).getRGB(30, 30);
		assertTrue(Color.red(pixel) > 200 && Color.green(pixel) < 50 && Color.blue(pixel) < 50);
		ImageView photo = (ImageView) tile(main, 9).findViewById(R.id.imageView1);
		Bitmap shown = ((BitmapDrawable) photo.getDrawable()).getBitmap();
		// assertSame proves the tile shows the very Bitmap held in babyList, not a separately
		// decoded copy.
		assertSame(main.babyList.get(9).bmPicture, shown);
	}

	@Test
	public void editDogFromItsTile() {
		seedDog("초코");
		SelectActivity main = Host.start();
		tapTile(main, 0);
		ChildDialog form = Host.next(main, ChildDialog.class);
		// Tapping an existing dog's tile opens the same form in edit mode, prefilled with that
		// dog.
		assertEquals("애견 수정", text(form, R.id.textView4));
		assertEquals("초코", text(form, R.id.childEditText1));
		fill(form, "초코볼", "말티즈");
		Calendar birth = Calendar.getInstance();
		birth.add(Calendar.DATE, -40);
		pickBirth(form, birth);
		form.findViewById(R.id.childAddBtn).performClick();
		assertEquals("41/1/11", returnedAge(form));
		Host.returnResult(main, form);

		assertEquals("애견이 수정되었습니다.", ShadowToast.getTextOfLatestToast());
		DataMgr db = new DataMgr(main);
		MyBabyData dog = db.getBabyData().get(0);
		assertEquals("초코볼 말티즈", dog.sName + " " + dog.sKind);
		// Editing writes history type 20, where adding a dog writes 19.
		assertEquals(20, db.getHistory(dog.nChildId).get(0).nType);
		assertEquals("초코볼", text(tile(main, 0), R.id.textView3));
		assertEquals("태어난지 41일째", text(tile(main, 0), R.id.TextView04));
	}

	/** The age that the form hands back with the saved dog: days, months, remaining days. */
	private static String returnedAge(ChildDialog form) {
		// The saved dog travels in the result Intent as a MyDogParcelable under the BabyData key.
		MyBabyData dog = ((MyDogParcelable) shadowOf(form).getResultIntent().getParcelableExtra("BabyData")).getData();
		return dog.nBornedDay + "/" + dog.nMonth + "/" + dog.nDay;
	}

	@Test
	public void deleteDogWithAllItsRecords() {
		// The memo stored for the first dog lets the test check that deletion also removes memos,
		// not only the dog and its history.
		MyBabyData first = seedDog("초코");
		seedDog("보리");
		DataMgr db = new DataMgr(RuntimeEnvironment.getApplication());
		PRMemo memo = new PRMemo();
		memo.nChildId = first.nChildId;
		memo.sMemo = "산책";
		db.addMemo(memo);
		SelectActivity main = Host.start();

		Gallery g = gallery(main);
		// The long press goes straight to the gallery's listener. The confirm dialog's positive
		// button does the delete, and idle lets its posted work finish.
		g.getOnItemLongClickListener().onItemLongClick(g, tile(main, 0), 0, 0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Host.idle();

		ArrayList<MyBabyData> dogs = db.getBabyData();
		assertEquals(1, dogs.size());
		assertEquals("보리", dogs.get(0).sName);
		assertTrue(db.getHistory(first.nChildId).isEmpty());
		assertTrue(db.getMemo(first.nChildId, Calendar.getInstance()).isEmpty());
		// After the current dog is deleted, the remaining dog becomes current and moves to
		// position 0.
		assertEquals("보리", main.m_curBaby.sName);
		assertEquals("보리", text(tile(main, 0), R.id.textView3));
	}

	@Test
	public void tapAndLongPressActOnTheTouchedTile() {
		seedDog("초코");
		seedDog("보리");
		seedDog("콩");
		SelectActivity main = Host.start();
		View right = main.findViewById(R.id.button7);
		// button7 moves the selection one tile to the right, making the second dog current.
		right.performClick();
		Host.idle();
		assertEquals("보리", main.m_curBaby.sName);
		// The tap acts on the touched tile, the first dog, even though the second dog is current.
		tapTile(main, 0);
		ChildDialog form = Host.next(main, ChildDialog.class);
		assertEquals("초코", text(form, R.id.childEditText1));

		longPressAndConfirm(main, 0);
		DataMgr db = new DataMgr(main);
		assertEquals("보리 콩", names(db));

		// Steps right until no dog is current, which happens on the trailing position. The bound
		// of three stops the loop if that never happens.
		for (int i = 0; i < 3 && main.m_curBaby != null; i++) {
			right.performClick();
			Host.idle();
		}
		assertNull(main.m_curBaby);
		// With the first dog gone, position 1 holds the third dog, so this long press deletes the
		// touched dog even though none is current.
		longPressAndConfirm(main, 1);
		assertEquals("보리", names(db));
	}

	private static void longPressAndConfirm(SelectActivity main, int pos) {
		Gallery g = gallery(main);
		// Passes the position as the item id as well.
		g.getOnItemLongClickListener().onItemLongClick(g, tile(main, pos), pos, pos);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Host.idle();
	}

	/**
	 * Joins the stored dogs' names with single spaces in stored order, and returns an empty string
	 * when there are none.
	 */
	private static String names(DataMgr db) {
		StringBuilder sb = new StringBuilder();
		for (MyBabyData dog : db.getBabyData())
			sb.append(sb.length() > 0 ? " " : "").append(dog.sName);
		return sb.toString();
	}

	@Test
	public void historyPanelListsCurrentDogsHistory() {
		// seedDog already adds a type 19 history row, so the panel will list two rows.
		MyBabyData dog = seedDog("초코");
		DataMgr db = new DataMgr(RuntimeEnvironment.getApplication());
		PRHistory old = new PRHistory();
		old.nChildId = dog.nChildId;
		old.nType = 5;
		old.sSubject = "산책";
		old.sBody = "공원";
		// Calendar months are zero-based, so (2020, 4, 3) is 3 May and is shown as 2020/5/3.
		old.dDate.set(2020, 4, 3);
		db.addHistory(old);
		SelectActivity main = Host.start();

		main.findViewById(R.id.button6).performClick();
		View panel = main.findViewById(R.id.slidingLayer1);
		assertEquals(View.VISIBLE, panel.getVisibility());
		ListView list = (ListView) main.findViewById(R.id.listView1);
		// The type 5 memo row comes first here, and the seeded registration row comes second,
		// shown with its today label.
		assertEquals(2, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("메모 수정 산책 공원 2020/5/3", rowText(row));
		// getCreatedFromResId identifies the drawable the row icon was built from: memo for type
		// 5, baby for type 19.
		assertEquals(R.drawable.memo, shadowOf(((ImageView) row.findViewById(R.id.imageView1)).getDrawable()).getCreatedFromResId());
		row = list.getAdapter().getView(1, null, list);
		assertEquals("애견 기록 초코 DEA 1.1 오늘", rowText(row));
		assertEquals(R.drawable.baby, shadowOf(((ImageView) row.findViewById(R.id.imageView1)).getDrawable()).getCreatedFromResId());

		// Both the close button and the back key hide the open panel. Back only closes the panel
		// and does not finish the activity.
		main.findViewById(R.id.buttonClose).performClick();
		assertEquals(View.GONE, panel.getVisibility());
		main.findViewById(R.id.button6).performClick();
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(View.GONE, panel.getVisibility());
		assertFalse(main.isFinishing());
	}

	@Test
	public void arrowsMoveGalleryAndHideAtEnds() {
		seedDog("초코");
		seedDog("보리");
		SelectActivity main = Host.start();
		View left = main.findViewById(R.id.button8);
		View right = main.findViewById(R.id.button7);
		View history = main.findViewById(R.id.button6);
		// Visibility constants are concatenated so that one assertion checks several views. At the
		// first dog, the left arrow is hidden.
		assertEquals("" + View.INVISIBLE + View.VISIBLE, "" + left.getVisibility() + right.getVisibility());

		right.performClick();
		Host.idle();
		assertEquals(1, gallery(main).getSelectedItemPosition());
		assertEquals("보리", main.m_curBaby.sName);
		assertEquals("" + View.VISIBLE + View.VISIBLE, "" + left.getVisibility() + right.getVisibility());

		// Moves to position 2, the trailing position after the last dog.
		right.performClick();
		Host.idle();
		// On the trailing position, the right arrow and the history button both hide.
		assertEquals("" + View.VISIBLE + View.INVISIBLE + View.INVISIBLE,
				"" + left.getVisibility() + right.getVisibility() + history.getVisibility());

		// Two left clicks before one idle go from position 2 back to 0.
		left.performClick();
		left.performClick();
		Host.idle();
		assertEquals(0, gallery(main).getSelectedItemPosition());
		assertEquals("" + View.INVISIBLE + View.VISIBLE + View.VISIBLE,
				"" + left.getVisibility() + right.getVisibility() + history.getVisibility());
	}

	/**
	 * Stores a dog without the form, together with the same type 19 history row that registration
	 * writes. addBaby fills in nChildId, which the history row then reads.
	 */
	private static MyBabyData seedDog(String name) {
		MyBabyData dog = new MyBabyData();
		dog.sName = name;
		dog.sKind = "푸들";
		DataMgr db = new DataMgr(RuntimeEnvironment.getApplication());
		db.addBaby(new ArrayList<MyBabyData>(), dog);
		PRHistory h = new PRHistory();
		h.nType = 19;
		h.nChildId = dog.nChildId;
		h.sSubject = name;
		h.sBody = "DEA 1.1";
		db.addHistory(h);
		return dog;
	}

	private static Gallery gallery(SelectActivity main) {
		return (Gallery) main.findViewById(R.id.gallery1);
	}

	private static View tile(SelectActivity main, int pos) {
		Gallery g = gallery(main);
		// Builds a new tile view from the adapter rather than reading an on-screen child, so it
		// reflects the adapter's current data.
		return g.getAdapter().getView(pos, null, g);
	}

	private static void tapTile(SelectActivity main, int pos) {
		// Passes the position as the item id as well.
		gallery(main).performItemClick(tile(main, pos), pos, pos);
	}

	private static void fill(ChildDialog form, String name, String kind) {
		((EditText) form.findViewById(R.id.childEditText1)).setText(name);
		((EditText) form.findViewById(R.id.kind)).setText(kind);
	}

	/** Opens the birth date picker and answers it as the user would. */
	private static void pickBirth(ChildDialog form, Calendar date) {
		// Tapping childEditText2 is what opens the birth date picker.
		form.findViewById(R.id.childEditText2).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.getDatePicker().updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DATE));
		picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
		// Lets the date listener's posted work run before the form is used again.
		Host.idle();
	}

	private static String rowText(View row) {
		// Reads the row's fields in a fixed order (textView6, textView7, textView3, textView2,
		// textView4) so one string can be asserted.
		return text(row, R.id.textView6) + " " + text(row, R.id.textView7) + " " + text(row, R.id.textView3) + " "
				+ text(row, R.id.textView2) + " " + text(row, R.id.textView4);
	}

	/**
	 * Two overloads, because an Activity and a View each need their own findViewById.
	 */
	private static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}
}
