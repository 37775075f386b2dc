/*
 * Robolectric tests of the board flow. Each test gets a fresh BoardServer and main screen, seeds
 * posts and comments straight into the server, and drives the screens through clicks. Each test
 * then checks both the visible views and the server's records. Work done on background threads
 * lands only once the main looper is idled, so waitFor keeps calling Host.idle until a condition
 * holds or ten seconds pass. openBoard, openFirstPost, setNickname and writeComment encode the
 * user's steps, and page reads the two views the pager adapter keeps.
 */
package pr.lifestyle.mydog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import boardserver.BoardServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "ko-rKR")
public class BoardTest {
	/**
	 * A fresh server per test, started before the app and stopped after, so no test sees another's
	 * posts, comments or blocked names.
	 */
	private BoardServer server;
	private SelectActivity main;

	@Before
	public void setUp() throws IOException {
		server = new BoardServer();
		server.start();
		// The main screen is built once per test; openBoard taps its board row each time it is
		// called.
		main = Host.start();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void nicknameIsNeededToWriteAndIsSetWithButton2() throws Exception {
		BoastActivity board = openBoard();
		// With no nickname saved, the write button only shows a toast; the null next activity
		// proves WriteActivity was not started.
		board.findViewById(R.id.button1).performClick();
		assertEquals("별명을 먼저 설정 하셔야 합니다.", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(board).getNextStartedActivity());

		setNickname(board, "");
		assertEquals("별명을 입력하셔야 합니다.", ShadowToast.getTextOfLatestToast());
		// A new DataMgr reads what is stored, so null shows the empty name was never saved.
		assertNull(new DataMgr(board).getName());

		setNickname(board, "초코맘");
		assertEquals("별명을 설정 하였습니다.", ShadowToast.getTextOfLatestToast());
		assertEquals("초코맘", new DataMgr(board).getName().name);
		board.findViewById(R.id.button1).performClick();
		// The nickname travels to WriteActivity as its ID extra.
		assertEquals("초코맘", Host.next(board, WriteActivity.class).getIntent().getStringExtra("ID"));
	}

	@Test
	public void writePostUploadsItAndItTopsTheNewestList() throws Exception {
		// Seeded first, so the new post has to rank above an existing one.
		seedPost("먼저 올린 글", "다른사람");
		BoastActivity board = openBoard();
		setNickname(board, "초코맘");
		board.findViewById(R.id.button1).performClick();
		WriteActivity write = Host.next(board, WriteActivity.class);
		((EditText) write.findViewById(R.id.editText1)).setText("산책 다녀왔어요");
		((EditText) write.findViewById(R.id.editText2)).setText("공원에서 신나게 뛰었어요.");
		write.findViewById(R.id.button1).performClick();
		// Subject and body alone are refused until a picture is attached.
		assertEquals("이미지를 첨부해주세요.", ShadowToast.getTextOfLatestToast());
		write.findViewById(R.id.imageView3).performClick();
		Host.pickAndCrop(write, Color.RED);
		// Once a cropped picture is attached, the add-picture view is hidden.
		assertEquals(View.GONE, write.findViewById(R.id.imageView3).getVisibility());
		write.findViewById(R.id.button1).performClick();
		// The upload finishes on another thread, so the test polls for the toast.
		waitFor(() -> "글쓰기가 완료되었습니다.".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(write.isFinishing());

		// ordered(false) lists newest first, so index 0 is the post just written.
		BoardServer.Post post = server.ordered(false).get(0);
		assertEquals("산책 다녀왔어요", post.subject);
		assertEquals("공원에서 신나게 뛰었어요.", post.body);
		assertEquals("초코맘", post.nick);
		assertNotNull(server.images.get(post.img));

		// A freshly opened board refetches the list; its first row shows the new post and a
		// thumbnail 60 pixels wide.
		View row = row(list(openBoard(), 0), 0);
		assertEquals("산책 다녀왔어요", text(row, R.id.textView2));
		Bitmap thumb = ((BitmapDrawable) ((ImageView) row.findViewById(R.id.imageView1)).getDrawable()).getBitmap();
		assertEquals(60, thumb.getWidth());
	}

	@Test
	public void browseTabsAndScrollLoadsTheNextPage() throws Exception {
		// Twelve posts, of which the first page holds ten.
		for (int i = 1; i <= 12; i++)
			seedPost("글 " + i, "회원" + i);
		// With newest first, index 7 of 12 is 글 5, which becomes the only recommended post and so
		// tops tab 1 with count 5.
		server.post(server.ordered(false).get(7).id).boomup = 5;
		BoastActivity board = openBoard();
		ListView newest = list(board, 0);
		assertEquals(10, newest.getAdapter().getCount());
		assertEquals("글 12", text(row(newest, 0), R.id.textView2));

		// textView4 switches the pager to the second list, and textView3 switches it back to the
		// first.
		board.findViewById(R.id.textView4).performClick();
		assertEquals(1, ((ViewPager) board.findViewById(R.id.pager)).getCurrentItem());
		View top = row(list(board, 1), 0);
		assertEquals("글 5", text(top, R.id.textView2));
		assertEquals("5", text(top, R.id.textView1));
		board.findViewById(R.id.textView3).performClick();
		assertEquals(0, ((ViewPager) board.findViewById(R.id.pager)).getCurrentItem());

		// Selecting the last loaded row makes the list fetch the next page; the two remaining
		// posts bring the count to 12, with the oldest, 글 1, last.
		newest.setSelection(9);
		waitFor(() -> newest.getAdapter().getCount() == 12);
		assertEquals("글 1", text(row(newest, 11), R.id.textView2));
	}

	@Test
	public void openPostShowsItsBodyCountsAndFirstComments() throws Exception {
		int id = seedPost("우리 초코", "초코맘");
		// Hit starts at 3; opening the post counts one view, so both the screen and the server
		// read 4.
		server.post(id).hit = 3;
		server.post(id).boomup = 2;
		server.addComment(id, "귀엽네요", "누리");
		server.addComment(id, "사진 잘 나왔어요", "보리");
		ContentsActivity contents = openFirstPost(openBoard());

		assertEquals("우리 초코", text(contents, R.id.textView1));
		// The body is the text seedPost always stores.
		assertEquals("초코의 하루", text(contents, R.id.textView3));
		assertEquals("by 초코맘", text(contents, R.id.textView5));
		assertEquals(server.post(id).date, text(contents, R.id.textView6));
		assertEquals("조회: 4", text(contents, R.id.textView8));
		assertEquals(4, server.post(id).hit);
		// textView9 shows the recommend count and textView14 the comment count.
		assertEquals("2", text(contents, R.id.textView9));
		assertEquals("2", text(contents, R.id.textView14));
		assertNotNull(((ImageView) contents.findViewById(R.id.imageView2)).getDrawable());
		// Comments show newest first: 보리, added last, fills the first slot and 누리 the second, and
		// the third slot is hidden because there are only two comments.
		assertEquals("보리", text(contents, R.id.textView1_1));
		assertEquals("사진 잘 나왔어요", text(contents, R.id.textView3_1));
		assertEquals("누리", text(contents, R.id.textView1_2));
		assertEquals(View.GONE, contents.findViewById(R.id.comment_layout3).getVisibility());
	}

	@Test
	public void writeCommentShowsItOnTopAndRefusesAnEmptyOne() throws Exception {
		int id = seedPost("우리 초코", "초코맘");
		server.addComment(id, "귀엽네요", "누리");
		BoastActivity board = openBoard();
		setNickname(board, "보리아빠");
		ContentsActivity contents = openFirstPost(board);

		// An empty comment is refused at once, before any request, so no wait is needed.
		writeComment(contents, "");
		assertEquals("댓글은 1자이상 입력해야 됩니다.", ShadowToast.getTextOfLatestToast());
		writeComment(contents, "너무 귀여워요");
		waitFor(() -> "댓글을 추가하였습니다.".equals(ShadowToast.getTextOfLatestToast()));

		// The new comment takes the top slot and pushes 귀엽네요 down to the second.
		assertEquals("너무 귀여워요", text(contents, R.id.textView3_1));
		assertEquals("보리아빠", text(contents, R.id.textView1_1));
		assertEquals("귀엽네요", text(contents, R.id.textView3_2));
		assertEquals("2", text(contents, R.id.textView14));
		// The server keeps comments in insertion order, so index 1 is the one just written.
		assertEquals(2, server.comments.size());
		assertEquals("보리아빠", server.comments.get(1).nick);
	}

	@Test
	public void commentNeedsNicknameAndBlockedUserIsRefused() throws Exception {
		seedPost("우리 초코", "초코맘");
		server.blocked.add("악플러");
		BoastActivity board = openBoard();
		ContentsActivity contents = openFirstPost(board);
		// Without a nickname, the comment button only shows a toast.
		contents.findViewById(R.id.button2).performClick();
		assertEquals("별명을 먼저 설정해주세요.", ShadowToast.getTextOfLatestToast());

		setNickname(board, "악플러");
		// The post is reopened after the nickname is set, and the comment is tried from the new
		// screen.
		contents = openFirstPost(board);
		writeComment(contents, "나쁜 말");
		String blocked = "지속적인 욕설, 비방 등으로 댓글을 입력하실수 없습니다.";
		waitFor(() -> blocked.equals(ShadowToast.getTextOfLatestToast()));
		// The server refuses the blocked nickname, so nothing is stored.
		assertTrue(server.comments.isEmpty());
		// After the refusal, the comment button shows an alert with the same message instead of
		// the form.
		contents.findViewById(R.id.button2).performClick();
		assertEquals(blocked, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void recommendCountsOnceThenSaysAlreadyRecommended() throws Exception {
		int id = seedPost("우리 초코", "초코맘");
		ContentsActivity contents = openFirstPost(openBoard());
		// Before any recommendation, the button uses the recommend_btn background.
		assertEquals(R.drawable.recommend_btn, shadowOf(contents.findViewById(R.id.imageView3).getBackground()).getCreatedFromResId());

		contents.findViewById(R.id.imageView3).performClick();
		// The first recommendation goes to the server and is confirmed asynchronously.
		waitFor(() -> "추천 하셨습니다.".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("1", text(contents, R.id.textView9));
		assertEquals(1, server.post(id).boomup);

		// A second tap is refused locally with a toast, so the server count stays at 1.
		contents.findViewById(R.id.imageView3).performClick();
		assertEquals("이미 추천 하셨습니다.", ShadowToast.getTextOfLatestToast());
		assertEquals(1, server.post(id).boomup);
	}

	@Test
	public void readAllCommentsInCommentList() throws Exception {
		int id = seedPost("우리 초코", "초코맘");
		for (int i = 1; i <= 7; i++)
			server.addComment(id, "댓글 " + i, "회원" + i);
		ContentsActivity contents = openFirstPost(openBoard());
		// Seven comments are enough to fill the fifth comment slot on the post screen.
		assertEquals(View.VISIBLE, contents.findViewById(R.id.comment_layout5).getVisibility());

		// button3 opens the full list, where all seven show newest first: 댓글 7 at row 0 and 회원1's
		// comment at row 6.
		contents.findViewById(R.id.button3).performClick();
		CommentListActivity list = Host.next(contents, CommentListActivity.class);
		assertEquals("우리 초코", text(list, R.id.textView1));
		ListView comments = (ListView) list.findViewById(R.id.ListView01);
		assertEquals(7, comments.getAdapter().getCount());
		assertEquals("댓글 7", text(row(comments, 0), R.id.textView3));
		assertEquals("회원1", text(row(comments, 6), R.id.textView1));

		// Each row's report button starts a mail intent with the comment-report subject.
		row(comments, 0).findViewById(R.id.button1).performClick();
		Intent report = shadowOf(list).getNextStartedActivity();
		assertEquals("[애견 자랑]댓글 신고.", report.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("text/html", report.getType());
	}

	@Test
	public void twoPostsTappedInTurnEachOpenWithTheirOwnTitle() throws Exception {
		seedPost("첫 글", "누리");
		seedPost("둘째 글", "보리");
		BoastActivity board = openBoard();
		// Both rows are tapped before either screen exists; row 0 is the newer 둘째 글 and row 1 is 첫
		// 글.
		Host.tapRow(list(board, 0), 0);
		Intent first = shadowOf(board).getNextStartedActivity();
		Host.tapRow(list(board, 0), 1);
		ContentsActivity second = Host.next(board, ContentsActivity.class);
		// The system hands the first screen its intent through a Parcel.
		Parcel parcel = Parcel.obtain();
		first.writeToParcel(parcel, 0);
		// Rewinds the parcel so that reading starts at the intent's first written byte.
		parcel.setDataPosition(0);
		ContentsActivity one = Robolectric.buildActivity(ContentsActivity.class, Intent.CREATOR.createFromParcel(parcel)).setup().get();
		parcel.recycle();
		// Both screens have finished loading once their backRl views are gone; each must still
		// show the post of its own tap.
		waitFor(() -> one.findViewById(R.id.backRl).getVisibility() == View.GONE
				&& second.findViewById(R.id.backRl).getVisibility() == View.GONE);
		assertEquals("둘째 글", text(one, R.id.textView1));
		assertEquals("by 보리", text(one, R.id.textView5));
		assertEquals("첫 글", text(second, R.id.textView1));
	}

	@Test
	public void leavingAPostWhileItsLoadWaitsToBeRetriedSendsNoMoreRequests() throws Exception {
		int id = seedPost("우리 초코", "초코맘");
		BoastActivity board = openBoard();
		// With no images stored, the post's picture cannot load, so the first load fails.
		server.images.clear();
		Host.tapRow(list(board, 0), 0);
		ActivityController<ContentsActivity> contents = Robolectric.buildActivity(ContentsActivity.class,
				shadowOf(board).getNextStartedActivity()).setup();
		// The first load fails on the missing picture and a retry is scheduled.
		waitFor(() -> server.post(id).hit == 1 && !shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().isZero());
		// The dialog shown at this point; any newer dialog shown after destroy would fail the
		// assertSame below.
		AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
		contents.get().finish();
		contents.pause().stop().destroy();
		// Five rounds move the main looper clock ten seconds past any scheduled retry, with real
		// sleeps letting background threads run in between.
		for (int i = 0; i < 5; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
			Thread.sleep(200);
		}
		Host.idle();
		// hit stays at 1, showing that no retry reached the server after the screen was destroyed.
		assertEquals(1, server.post(id).hit);
		assertSame(shown, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void reportPostOrCommentSendsAnEmail() throws Exception {
		int id = seedPost("우리 초코", "초코맘");
		int commentId = server.addComment(id, "광고글", "스팸");
		ContentsActivity contents = openFirstPost(openBoard());

		// button1 reports the post and button1_1 the first comment; each sends an HTML mail intent
		// whose text names the post or comment number.
		contents.findViewById(R.id.button1).performClick();
		Intent post = shadowOf(contents).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, post.getAction());
		assertEquals("text/html", post.getType());
		assertEquals("report@mydog.example", post.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertEquals("[애견 자랑]게시물 신고.", post.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(post.getStringExtra(Intent.EXTRA_TEXT).contains("게시물 번호: " + id));

		contents.findViewById(R.id.button1_1).performClick();
		Intent comment = shadowOf(contents).getNextStartedActivity();
		assertEquals("report@mydog.example", comment.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertEquals("[애견 자랑]댓글 신고.", comment.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("text/html", comment.getType());
		assertTrue(comment.getStringExtra(Intent.EXTRA_TEXT).contains("댓글 번호: " + commentId));
	}

	@Test
	public void getTitleFetchesOnePostByIndex() throws Exception {
		seedPost("첫 글", "누리");
		int best = seedPost("추천 많은 글", "보리");
		seedPost("새 글", "초코맘");
		server.post(best).boomup = 3;
		// The callbacks land on the main looper, so their results are stored in arrays and waited
		// for.
		titleData[] got = new titleData[3];
		// List 1 at index 0 gives the newest post, 새 글; list 2 at index 0 gives the most
		// recommended post, the one with three recommendations.
		new Server().getTitle(1, 0, (err, title) -> got[0] = title);
		new Server().getTitle(2, 0, (err, title) -> got[1] = title);
		boolean[] done = new boolean[1];
		// Index 3 is past the three posts, so the callback gets a null title.
		new Server().getTitle(1, 3, (err, title) -> done[0] = title == null);
		waitFor(() -> got[0] != null && got[1] != null && done[0]);
		assertEquals("새 글", got[0].sSubject);
		assertEquals("초코맘", got[0].sById);
		assertEquals(best, got[1].nId);
		assertEquals(3, got[1].nRecommendCnt);
	}

	@Test
	public void cropResultReachesTheWriteScreenRecreatedAfterProcessDeath() throws Exception {
		BoastActivity board = openBoard();
		setNickname(board, "초코맘");
		board.findViewById(R.id.button1).performClick();
		Intent start = shadowOf(board).getNextStartedActivity();
		// The write screen is built from the very intent the board started, so it can be rebuilt
		// from that intent later.
		ActivityController<WriteActivity> before = Robolectric.buildActivity(WriteActivity.class, start).setup();
		before.get().findViewById(R.id.imageView3).performClick();
		File picture = new File(before.get().getCacheDir(), "gallery.jpg");
		Host.writeJpeg(picture, Color.RED);
		// The gallery provider serves this file for the content URI given below; path is set
		// before the provider is created.
		Host.Gallery.path = picture.getAbsolutePath();
		Robolectric.buildContentProvider(Host.Gallery.class).create("media");
		// Answering the gallery pick with the picture's URI makes the screen start the crop intent
		// that is read next.
		shadowOf(before.get()).receiveResult(shadowOf(before.get()).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/1")));
		Intent crop = shadowOf(before.get()).getNextStartedActivity();

		// The process is killed while the crop app is in front: the state is saved, onDestroy never runs.
		Bundle state = new Bundle();
		// Saving state and stopping without destroy is what a killed process leaves behind.
		before.pause().saveInstanceState(state).stop();
		WriteActivity after = Robolectric.buildActivity(WriteActivity.class, start).setup(state).get();
		// The crop output is written to the path the old instance put in the crop intent's output
		// extra.
		Host.writeJpeg(new File(((Uri) crop.getParcelableExtra("output")).getPath()), Color.RED);
		// The result reaches the recreated instance, which knows the crop file only from the saved
		// Bundle; the hidden add-picture view shows the picture was taken.
		after.onActivityResult(4, Activity.RESULT_OK, new Intent());
		assertEquals(View.GONE, after.findViewById(R.id.imageView3).getVisibility());
	}

	/** A post by another user, with a picture, stored on the server. */
	private int seedPost(String subject, String nick) {
		// A 60 by 60 blue picture, compressed to JPEG at quality 90, is stored and its key is
		// linked to the post, whose body is always 초코의 하루; the post id is returned.
		Bitmap bitmap = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.BLUE);
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
		return server.addPost(subject, server.addImage(jpeg.toByteArray()), nick, "초코의 하루");
	}

	/** Taps the main screen's board row and waits until both lists have loaded. */
	private BoastActivity openBoard() throws InterruptedException {
		// The board counts as loaded only when both pager pages exist and page 0's list layout is
		// visible.
		BoastActivity board = Host.openMenu(main, R.id.TextViewR01, BoastActivity.class);
		waitFor(() -> page(board, 0) != null && page(board, 1) != null
				&& page(board, 0).findViewById(R.id.listLayout).getVisibility() == View.VISIBLE);
		return board;
	}

	private static View page(BoastActivity board, int position) {
		// The adapter keeps the two page views in mView0 and mView1, which stay null until the
		// pager builds them; any position other than 0 reads mView1.
		BoastActivity.PagerAdapterClass pages = (BoastActivity.PagerAdapterClass) ((ViewPager) board.findViewById(R.id.pager)).getAdapter();
		return position == 0 ? pages.mView0 : pages.mView1;
	}

	private static ListView list(BoastActivity board, int position) {
		return (ListView) page(board, position).findViewById(R.id.ListView01);
	}

	private static ContentsActivity openFirstPost(BoastActivity board) throws InterruptedException {
		ListView list = list(board, 0);
		// Clicks row 0 straight through the list, then waits until backRl is gone, which the tests
		// use as the sign that the post has loaded.
		list.performItemClick(row(list, 0), 0, 0);
		ContentsActivity contents = Host.next(board, ContentsActivity.class);
		waitFor(() -> contents.findViewById(R.id.backRl).getVisibility() == View.GONE);
		return contents;
	}

	private static void setNickname(BoastActivity board, String name) {
		board.findViewById(R.id.button2).performClick();
		// The nickname dialog is the latest one shown, and button1 submits it; an empty name is
		// passed through as-is so the refusal can be tested.
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.editText1)).setText(name);
		dialog.findViewById(R.id.button1).performClick();
	}

	private static void writeComment(ContentsActivity contents, String body) {
		contents.findViewById(R.id.button2).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.editText1)).setText(body);
		dialog.findViewById(R.id.button1).performClick();
	}

	private static View row(ListView list, int position) {
		// A null convertView makes the adapter build a new row for the position, independent of
		// what is on screen.
		return list.getAdapter().getView(position, null, list);
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Lets the app's background threads report back through the main looper, up to 10 seconds. */
	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		// The deadline is ten seconds of wall-clock time.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// Idling first delivers anything the background threads have posted since the last
			// round.
			Host.idle();
			if (done.getAsBoolean())
				return;
			// The condition is checked before the deadline, so one that turns true on the last
			// round still passes.
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}
}
