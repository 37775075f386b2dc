package pr.lifestyle.mydog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "ko-rKR")
public class MainScreenTest {
	@Before
	public void setUp() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@Test
	public void startWithNoDogAsksToRegisterOne() {
		SelectActivity activity = Robolectric.setupActivity(SelectActivity.class);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(dialog);
		assertEquals("등록된 애견이 없습니다.\n애견을 등록해주세요.", shadowOf(dialog).getMessage().toString());

		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(ChildDialog.class.getName(), started.getComponent().getClassName());
		assertEquals(2, shadowOf(activity).getNextStartedActivityForResult() == null ? 2 : -1);
	}

	@Test
	public void menuRowWithNoDogShowsToast() {
		SelectActivity activity = Robolectric.setupActivity(SelectActivity.class);
		ListView row = (ListView) activity.findViewById(R.id.button1);
		row.performItemClick(row.getAdapter().getView(0, null, row), 0, 0);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("등록된 애견이 없습니다."));
	}
}
