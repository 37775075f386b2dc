/*
 * Drives the main screen, SelectActivity, and the PRApp helpers under Robolectric with a Korean
 * locale, checking the dialogs, toasts and activities that result. Each test starts the screen
 * through Host with no dog stored, so the main screen first takes its no-dog paths. Dialogs are
 * found through the latest-dialog lookups of ShadowDialog and ShadowAlertDialog. Each lookup must
 * therefore come after the step that shows its dialog and before any step that shows another.
 */
package pr.lifestyle.mydog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.KeyEvent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import pr.lib.prapp.PRApp;
import pr.lib.prapp.PRBackPopupDialog;
import pr.lib.prapp.PRRecommandActivity;

/**
 * The expected texts are the Korean resources, so without this qualifier the string assertions
 * fail.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "ko-rKR")
public class MainScreenTest {

	@Test
	public void startWithNoDogAsksToRegisterOne() {
		SelectActivity activity = Host.start();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("등록된 애견이 없습니다.\n애견을 등록해주세요.", shadowOf(dialog).getMessage().toString());

		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Host.idle();
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(ChildDialog.class.getName(), started.intent.getComponent().getClassName());
		assertEquals(2, started.requestCode);
	}

	@Test
	public void menuRowWithNoDogShowsToast() {
		SelectActivity activity = Host.start();
		Host.tapRow((ListView) activity.findViewById(R.id.button1), 0);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("등록된 애견이 없습니다."));
		// Without a dog the menu row only shows the toast; the null next-started intent confirms
		// that no activity was started.
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void backOpensExitPopupWhoseButtonsQuitOrRecommend() {
		SelectActivity activity = Host.start();
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Host.idle();
		Dialog popup = ShadowDialog.getLatestDialog();
		assertNotNull(popup.findViewById(R.id.adLayout));

		popup.findViewById(R.id.button2).performClick();
		assertEquals(PRRecommandActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// With the Korean value of PRBackPopupDialog.languages, the recommend button starts
		// PRRecommandActivity but leaves the popup open; only button1 closes it and finishes the
		// activity.
		assertTrue(popup.isShowing());

		popup.findViewById(R.id.button1).performClick();
		assertFalse(popup.isShowing());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void exitPopupRecommendButtonClosesItOutsideKorean() {
		String languages = PRBackPopupDialog.languages;
		// languages is a static field, so the test sets it directly instead of changing the
		// locale. With "en" the same button2 closes the popup without starting anything or
		// finishing. The finally block restores the value so later tests see the original.
		PRBackPopupDialog.languages = "en"; // as when the class was loaded under an English locale
		try {
			SelectActivity activity = Host.start();
			activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			Host.idle();
			Dialog popup = ShadowDialog.getLatestDialog();
			popup.findViewById(R.id.button2).performClick();
			assertFalse(popup.isShowing());
			assertEquals(null, shadowOf(activity).getNextStartedActivity());
			assertFalse(activity.isFinishing());
		} finally {
			PRBackPopupDialog.languages = languages;
		}
	}

	@Test
	public void prAppPublicCalls() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		PRApp.createFullPopup(activity, PR.AD_ADMOB, PR.ADMOB_FULL);
		PRApp.fullPopup(activity);
		// Both fullPopup overloads are called after createFullPopup only to check that they run
		// without throwing; nothing about the popup is asserted.
		PRApp.fullPopup();

		PRApp.excuteRecommandApp(activity, PRApp.PLAY_STORE);
		PRRecommandActivity recommend = Host.next(activity, PRRecommandActivity.class);
		ListView list = (ListView) recommend.findViewById(R.id.listView1);
		assertEquals(0, list.getAdapter().getCount());
		// An empty recommendation list depends on list_empty being set as the ListView's empty
		// view, since that view is what the user then sees.
		assertEquals(recommend.findViewById(R.id.list_empty), list.getEmptyView());

		PRApp.excuteExitPopup(activity, PRApp.PLAY_STORE, 0);
		Host.idle();
		Dialog popup = ShadowDialog.getLatestDialog();
		popup.findViewById(R.id.button1).performClick();
		assertFalse(popup.isShowing());
		assertTrue(activity.isFinishing());
	}
}
