/*
 * Shows one dog's diary entries for a single calendar month in a list, lets the user page between
 * months with arrow buttons or a horizontal swipe, switch between two row layouts from the options
 * menu, and share, edit or delete an entry. Every month change, and every successful return from
 * an add, edit or view screen, runs the same sequence: show a progress dialog, call
 * releaseBmp(false) to recycle bitmaps and empty the list, then call MyDogThread.LoadDiary for
 * dCurDate. The LoadDiary callback replaces m_dataList and notifies whichever adapter nViewType
 * selects. Both inner adapters read m_dataList directly by position, so that field is the state
 * the whole screen shares. The data manager and the list are handed to child screens as parcelable
 * extras, and onCreate finishes at once unless the "BabyDataMgr" and "BabyData" extras are
 * present.
 */
package pr.lifestyle.mydog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nbpcorp.mobilead.sdk.MobileAdListener;
import com.nbpcorp.mobilead.sdk.MobileAdView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import net.daum.adam.publisher.AdView;

import pr.lib.prapp.PRAd;

public class DiaryActivity extends Activity implements MobileAdListener {
	/**
	 * Adapter used while nViewType is 0. It is created in the first LoadDiary callback, so it is
	 * null until that callback runs.
	 */
	MyListAdapter m_adapter = null;
	/**
	 * Adapter used while nViewType is 1. It is created alongside m_adapter and reads the same
	 * m_dataList.
	 */
	MyListAdapter2 m_adapter2 = null;
	/**
	 * Entries of the month being shown. Each LoadDiary callback replaces this list as a whole,
	 * releaseBmp clears it, and both adapters, the item click handler and the delete handler index
	 * into it by position.
	 */
	ArrayList<MyBabyDiary> m_dataList = null;
	DataMgr dataMgr = null;
	/**
	 * Child id sent to LoadDiary and to DiaryDialog. It is read from the "ChildId" extra and
	 * defaults to 1.
	 */
	int m_thisChildId = 0;
	/**
	 * Month currently shown. onCreate sets its day to 1, so a one-month step cannot spill over.
	 * With the default lenient Calendar, day 31 moved to a 30-day month would land in the month
	 * after, and setting MONTH to 12 or -1 rolls into the next or previous year.
	 */
	Calendar dCurDate = Calendar.getInstance();

	MyBabyData m_curBaby = null;

	/**
	 * True while a month change from the left button or a swipe is loading. Item clicks are
	 * ignored in that time, because releaseBmp has already emptied m_dataList.
	 */
	boolean m_bMoving = false;

	/**
	 * Language code, read once when the activity is constructed and compared with KOREAN to choose
	 * Korean or English texts.
	 */
	Locale lo = Locale.getDefault();
	String languages = lo.getLanguage();
	String KOREAN = "ko";

	private AdView adamView = null;

	private MobileAdView adView = null;

	/**
	 * View that PR3DAnimation rotates on each month change.
	 */
	private ViewGroup mContainer;

	/**
	 * Builds a PRAd on the R.id.ad layout, registers two ad types with ids taken from PR constants
	 * in this order, then starts it.
	 */
	public void AddAdam() {
		RelativeLayout ll = (RelativeLayout) findViewById(R.id.ad);

		PRAd prAd = new PRAd(this, ll);
		prAd.addAd(PRAd.ADPOST_TYPE, PR.AD_ADPOST);
		prAd.addAd(PRAd.ADMOB_TYPE, PR.AD_ADMOB);
		prAd.start();
	}

	/**
	 * Shows a title-less, transparent-backed dialog for one entry with share, modify and delete
	 * buttons. Each button dismisses the dialog before acting. The context parameter only owns the
	 * dialog; the intents and toasts use DiaryActivity.this.
	 */
	public void createOptionDialog(final Activity context,
			final MyBabyDiary data) {
		final Dialog dialog = new Dialog(context);
		final MyBabyDiary mData = data;

		final ClipboardManager clip = (ClipboardManager) context
				.getSystemService(Context.CLIPBOARD_SERVICE);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow()
				.setBackgroundDrawable(
						new ColorDrawable(Color.TRANSPARENT));
		dialog.setOwnerActivity(context);
		dialog.setContentView(R.layout.diary_select_dialog);

		RelativeLayout layout = (RelativeLayout) dialog
				.findViewById(R.id.themeBack);

		Button shareBtn = (Button) dialog.findViewById(R.id.button1);
		shareBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();

				// With a picture, the stored image file is copied to a temporary file and sent as
				// EXTRA_STREAM. The entry text is not put in the intent; it goes to the clipboard,
				// and a toast tells the user to paste it.
				if (mData.bmPicture != null) {
					FileInputStream is = null;
					try {
						is = openFileInput(mData.sImgPath);
					} catch (FileNotFoundException e) {
						// Without the stored picture there is nothing to attach, so nothing is
						// shared.
						e.printStackTrace();
						return;
					}

					// PRBitmap.copyTempFile reads from the stream opened above, and the resulting
					// file is shared through a file Uri.
					File file = PRBitmap.copyTempFile(is);
					Uri uri = Uri.fromFile(file);

					Intent sendIntent = new Intent(Intent.ACTION_SEND);
					sendIntent.addCategory(Intent.CATEGORY_DEFAULT);
					sendIntent.setType("image/*");

					if (languages.equals(KOREAN)) {
						clip.setText("[ 애견일기 "
								+ PRCalculator
										.getCommaYMDString(mData.dDate) + " ]"
								+ "\n\n제목: " + mData.sSubject + "\n\n"
								+ mData.sBody);
					} else {
						clip.setText("[ Diary "
								+ PRCalculator
										.getCommaYMDString(mData.dDate) + " ]"
								+ "\n\nSubject: " + mData.sSubject + "\n\n"
								+ mData.sBody);
					}

					sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
					startActivity(Intent.createChooser(sendIntent, "일기 공유"));

					Toast.makeText(
							DiaryActivity.this,
							"일기내용은 클립보드에 저장되었습니다.\n내용 삽입을 위해 붙여넣기를 사용해주세요.",
							Toast.LENGTH_LONG).show();
				} else {
					Intent sendIntent = new Intent(Intent.ACTION_SEND);
					sendIntent.addCategory(Intent.CATEGORY_DEFAULT);
					sendIntent.setType("text/*");

					if (languages.equals(KOREAN)) {
						sendIntent.putExtra(
								Intent.EXTRA_TEXT,
								"[ 애견일기 "
										+ PRCalculator
												.getCommaYMDString(mData.dDate)
										+ " ]" + "\n제목: " + mData.sSubject
										+ "\n\n" + mData.sBody);
					} else {
						sendIntent.putExtra(
								Intent.EXTRA_TEXT,
								"[ Diary "
										+ PRCalculator
												.getCommaYMDString(mData.dDate)
										+ " ]" + "\nSubject: " + mData.sSubject
										+ "\n\n" + mData.sBody);
					}

					startActivity(Intent.createChooser(sendIntent, "일기 공유"));
				}
			}
		});

		// Opens DiaryDialog with this entry, the manager and the whole month list. A RESULT_OK
		// under MODIFY_DIARY reloads the month in onActivityResult.
		Button modifyBtn = (Button) dialog.findViewById(R.id.button2);
		modifyBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();

				Intent intent = new Intent(DiaryActivity.this,
						DiaryDialog.class);

				intent.putExtra("ChildId", mData.nChildId);

				// pass data
				intent.putExtra("BabyDiaryData", new MyBabyDiaryParcelable(mData));

				intent.putExtra("BabyDataMgr", new MyBabyDataMgrParcelable(
						dataMgr));

				intent.putExtra("BabyDiaryDataList", new MyBabyDiaryListParcelable(
						m_dataList));

				startActivityForResult(intent, MyDog.requestCode.MODIFY_DIARY);
			}
		});

		// Asks for confirmation before deleting. The negative button does nothing beyond closing
		// the alert.
		Button deleteBtn = (Button) dialog.findViewById(R.id.button3);
		deleteBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();

				AlertDialog.Builder dlg = new AlertDialog.Builder(
						DiaryActivity.this);
				dlg.setTitle("확인");
				dlg.setMessage("일기를 삭제 하시겠습니까?");
				dlg.setPositiveButton("네",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {

								// Finds the entry by nId in m_dataList. On a match it logs a
								// DIARY_DELETE history record that carries the entry's subject and
								// child id, then stops searching.
								int nIdx = 0;
								int nLen = m_dataList.size();
								for (int i = 0; i < nLen; i++) {
									MyBabyDiary data = m_dataList.get(i);
									if (data.nId == mData.nId) {
										nIdx = i;

										PRHistory h_data = new PRHistory();
										h_data.nType = MyDog.DIARY_DELETE;
										h_data.sSubject = "애견일기";
										h_data.sBody = data.sSubject;
										h_data.nChildId = data.nChildId;
										dataMgr.addHistory(h_data);

										break;
									}
								}

								// dataMgr.deleteDiary receives the list and the found index. The
								// active adapter is then notified so the rows redraw from
								// m_dataList.
								dataMgr.deleteDiary(m_dataList, nIdx);
								if (nViewType == 0) {
									m_adapter.notifyDataSetChanged();
								} else {
									m_adapter2.notifyDataSetChanged();
								}
								Toast.makeText(DiaryActivity.this, "일기를 삭제하였습니다.",
										Toast.LENGTH_SHORT).show();
							}
						});
				dlg.setNegativeButton("아니오",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
							}
						});
				dlg.show();

			}
		});

		dialog.show();
	}

	/**
	 * Recycles each entry's bitmap when both sImgPath and bmPicture are set, clears both fields on
	 * every entry, then empties the list. If the list is still null, as before the first load,
	 * nothing happens. With bDestroy true the adapters are not notified.
	 */
	public void releaseBmp(boolean bDestroy) {
		if (m_dataList != null) {
			int nLen = m_dataList.size();
			for (int i = 0; i < nLen; i++) {
				MyBabyDiary data = m_dataList.get(i);

				if (data.sImgPath != null && data.bmPicture != null) {
					data.bmPicture.recycle();
				}

				data.bmPicture = null;
				data.sImgPath = null;
			}

			m_dataList.clear();

			// Both adapters take their count from m_dataList, so notifying the active one after
			// clear() redraws the list as empty until the next load arrives.
			if (!bDestroy) {
				if (nViewType == 0) {
					m_adapter.notifyDataSetChanged();
				} else {
					m_adapter2.notifyDataSetChanged();
				}
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.diary_list_layout);

		AddAdam();

		// get screen size
		WindowManager wm = (WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();

		// Picture height is the screen width minus 24 dp converted by MyDog.convertDipToPx, and
		// the caption height uses 20 dp. For example, if the conversion gives 36 on a
		// 480-pixel-wide screen, nImageHeight is 444.
		int nScreenWidth = display.getWidth();
		int nPaddingPx = MyDog.convertDipToPx(this, 24);
		nImageHeight = nScreenWidth - nPaddingPx;

		nPaddingPx = MyDog.convertDipToPx(this, 20);
		nImageTextHeight = nScreenWidth - nPaddingPx;

		mContainer = (ViewGroup) findViewById(R.id.container);

		MyBabyDataMgrParcelable pBabyDataMgr = getIntent()
				.getParcelableExtra("BabyDataMgr");

		// Without the manager extra the activity finishes, and none of the views or listeners
		// below are set up.
		if (pBabyDataMgr == null) {
			finish();
		} else {
			dCurDate.set(Calendar.DAY_OF_MONTH, 1);

			dataMgr = pBabyDataMgr.getData();

			MyDogParcelable pBabyData = getIntent()
					.getParcelableExtra("BabyData");
			if (pBabyData == null) {
				finish();
			} else {
				m_curBaby = pBabyData.getData();

				// If the "ChildId" extra is missing, the child id defaults to 1.
				m_thisChildId = getIntent().getIntExtra("ChildId", 1);

				TextView nameView = (TextView) findViewById(R.id.nameTextView);
				// nGender 0 gets the ♂ prefix; any other value gets ♀.
				if (m_curBaby.nGender == 0) {
					nameView.setText("♂ " + m_curBaby.sName);
				} else {
					nameView.setText("♀ " + m_curBaby.sName);
				}

				// releaseBmp(false) is a no-op on this first load because m_dataList is still
				// null.
				final Dialog progressDialog = ProgressDialog.show(
						DiaryActivity.this, "", "로딩중...", true);

				releaseBmp(false);

				final ListView bt = (ListView) findViewById(R.id.listView1);

				// load the diary list of the current month
				MyDogThread thread = new MyDogThread();
				// The callback builds both adapters and attaches m_adapter, since nViewType starts
				// at 0. The empty view appears whenever the adapter reports a count of 0.
				thread.LoadDiary(dataMgr, m_thisChildId, dCurDate,
						new OnMyBabyDiaryListener() {
							public void onResult(
									ArrayList<MyBabyDiary> dataList) {
								progressDialog.dismiss();

								m_dataList = dataList;
								bt.setCacheColorHint(Color
										.parseColor("#00000000"));
								m_adapter = new MyListAdapter(DiaryActivity.this);
								m_adapter2 = new MyListAdapter2(DiaryActivity.this);

								TextView emptyTV = (TextView) findViewById(R.id.list_empty);
								bt.setEmptyView(emptyTV);

								bt.setAdapter(m_adapter);
							}
						});

				// Opens DiaryDialog with a null entry, which marks an add, under the ADD_DIARY
				// request code.
				ImageButton addBtn = (ImageButton) findViewById(R.id.button1);
				addBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(DiaryActivity.this,
								DiaryDialog.class);

						intent.putExtra("ChildId", m_thisChildId);

						// pass data
						intent.putExtra("BabyDiaryData", new MyBabyDiaryParcelable(
								null));

						intent.putExtra("BabyDataMgr", new MyBabyDataMgrParcelable(
								dataMgr));

						intent.putExtra("BabyDiaryDataList", new MyBabyDiaryListParcelable(
								m_dataList));

						startActivityForResult(intent, MyDog.requestCode.ADD_DIARY);
					}
				});

				// In view type 0 a tap opens the option dialog. In view type 1 it opens
				// DiaryViewActivity with a fade transition, and the month is reloaded when that
				// screen returns RESULT_OK.
				bt.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						if (m_bMoving) {
							return;
						}
						if (nViewType == 0) {
							MyBabyDiary data = m_dataList.get(position);
							createOptionDialog(DiaryActivity.this, data);
						} else {
							MyBabyDiary data = m_dataList.get(position);

							Intent intent = new Intent(DiaryActivity.this,
									DiaryViewActivity.class);

							// pass data
							intent.putExtra("BabyDiaryData", new MyBabyDiaryParcelable(
									data));

							intent.putExtra("BabyDataMgr", new MyBabyDataMgrParcelable(
									dataMgr));

							intent.putExtra("BabyDiaryDataList", new MyBabyDiaryListParcelable(
									m_dataList));

							startActivityForResult(intent, MyDog.requestCode.DIARY_VIEW);
							overridePendingTransition(android.R.anim.fade_in,
									android.R.anim.fade_out);
						}
					}
				});

				// Forwards the list's touches to onTouchEvent so swipes over the list change the
				// month. That method always returns false, so the list still handles scrolling and
				// clicks itself.
				bt.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View arg0, MotionEvent event) {
						return onTouchEvent(event);
					}
				});

				// Calendar.MONTH is zero-based, hence the +1; MONTH 0 is shown as 1. Korean uses
				// year and month words, and other languages use year-month.
				final TextView tvDate = (TextView) findViewById(R.id.textView2);
				if (languages.equals(KOREAN)) {
					tvDate.setText(dCurDate.get(Calendar.YEAR) + "년 "
							+ (dCurDate.get(Calendar.MONTH) + 1) + "월 ");
				} else {
					tvDate.setText(dCurDate.get(Calendar.YEAR) + "-"
							+ (dCurDate.get(Calendar.MONTH) + 1));
				}

				// Steps one month back with a ROTATE_LEFT animation. The header label is rewritten
				// from the animation's onChange callback, and m_bMoving stays true until the
				// reload's callback clears it.
				ImageButton left_btn = (ImageButton) findViewById(R.id.imageButton1);
				left_btn.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						m_bMoving = true;
						dCurDate.set(Calendar.MONTH,
								dCurDate.get(Calendar.MONTH) - 1);

						PR3DAnimation ani = new PR3DAnimation(mContainer);
						ani.start(PR3DAnimation.ROTATE_LEFT,
								new OnPR3DAnimationListener() {
									@Override
									public void onChange() {
										if (languages.equals(KOREAN)) {
											tvDate.setText(dCurDate
													.get(Calendar.YEAR)
													+ "년 "
													+ (dCurDate
															.get(Calendar.MONTH) + 1)
													+ "월 ");
										} else {
											tvDate.setText(dCurDate
													.get(Calendar.YEAR)
													+ "-"
													+ (dCurDate
															.get(Calendar.MONTH) + 1));
										}
									}

									@Override
									public void onEnd() {
									}
								});

						final Dialog progressDialog = ProgressDialog.show(
								DiaryActivity.this, "", "로딩중...", true);

						releaseBmp(false);

						// load the diary list of the current month
						MyDogThread thread = new MyDogThread();
						thread.LoadDiary(dataMgr, m_thisChildId, dCurDate,
								new OnMyBabyDiaryListener() {
									public void onResult(
											ArrayList<MyBabyDiary> dataList) {
										progressDialog.dismiss();

										m_dataList = dataList;

										if (nViewType == 0) {
											m_adapter.notifyDataSetChanged();
										} else {
											m_adapter2.notifyDataSetChanged();
										}

										m_bMoving = false;
									}
								});
					}
				});

				// Works like the left button but steps one month forward with ROTATE_RIGHT.
				ImageButton right_btn = (ImageButton) findViewById(R.id.imageButton2);
				right_btn.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						dCurDate.set(Calendar.MONTH,
								dCurDate.get(Calendar.MONTH) + 1);

						PR3DAnimation ani = new PR3DAnimation(mContainer);
						ani.start(PR3DAnimation.ROTATE_RIGHT,
								new OnPR3DAnimationListener() {
									@Override
									public void onChange() {
										if (languages.equals(KOREAN)) {
											tvDate.setText(dCurDate
													.get(Calendar.YEAR)
													+ "년 "
													+ (dCurDate
															.get(Calendar.MONTH) + 1)
													+ "월 ");
										} else {
											tvDate.setText(dCurDate
													.get(Calendar.YEAR)
													+ "-"
													+ (dCurDate
															.get(Calendar.MONTH) + 1));
										}
									}

									@Override
									public void onEnd() {
									}
								});

						final Dialog progressDialog = ProgressDialog.show(
								DiaryActivity.this, "", "로딩중...", true);

						releaseBmp(false);

						// load the diary list of the current month
						MyDogThread thread = new MyDogThread();
						thread.LoadDiary(dataMgr, m_thisChildId, dCurDate,
								new OnMyBabyDiaryListener() {
									public void onResult(
											ArrayList<MyBabyDiary> dataList) {
										progressDialog.dismiss();

										m_dataList = dataList;

										if (nViewType == 0) {
											m_adapter.notifyDataSetChanged();
										} else {
											m_adapter2.notifyDataSetChanged();
										}
									}
								});
					}
				});
			}
		}
	}

	/**
	 * Acts only on RESULT_OK. ADD_DIARY and MODIFY_DIARY show a toast and then rebuild the month
	 * from dataMgr through LoadDiary. DIARY_VIEW rebuilds without a toast.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case MyDog.requestCode.ADD_DIARY: {
				Toast.makeText(DiaryActivity.this,
						"애견일기가 추가되었습니다.", Toast.LENGTH_SHORT).show();

				final Dialog progressDialog = ProgressDialog.show(
						DiaryActivity.this, "", "로딩중...", true);

				releaseBmp(false);

				// load the diary list of the current month
				MyDogThread thread = new MyDogThread();
				thread.LoadDiary(dataMgr, m_thisChildId, dCurDate,
						new OnMyBabyDiaryListener() {
							public void onResult(
									ArrayList<MyBabyDiary> dataList) {
								progressDialog.dismiss();

								m_dataList = dataList;

								if (nViewType == 0) {
									m_adapter.notifyDataSetChanged();
								} else {
									m_adapter2.notifyDataSetChanged();
								}
							}
						});
				break;
			}
			case MyDog.requestCode.MODIFY_DIARY: {
				Toast.makeText(DiaryActivity.this,
						"애견일기가 수정되었습니다.", Toast.LENGTH_SHORT).show();

				final Dialog progressDialog = ProgressDialog.show(
						DiaryActivity.this, "", "로딩중...", true);

				releaseBmp(false);

				// load the diary list of the current month
				MyDogThread thread = new MyDogThread();
				thread.LoadDiary(dataMgr, m_thisChildId, dCurDate,
						new OnMyBabyDiaryListener() {
							public void onResult(
									ArrayList<MyBabyDiary> dataList) {
								progressDialog.dismiss();

								m_dataList = dataList;

								if (nViewType == 0) {
									m_adapter.notifyDataSetChanged();
								} else {
									m_adapter2.notifyDataSetChanged();
								}
							}
						});
				break;
			}
			case MyDog.requestCode.DIARY_VIEW: {
				final Dialog progressDialog = ProgressDialog.show(
						DiaryActivity.this, "", "로딩중...", true);

				releaseBmp(false);

				// load the diary list of the current month
				MyDogThread thread = new MyDogThread();
				thread.LoadDiary(dataMgr, m_thisChildId, dCurDate,
						new OnMyBabyDiaryListener() {
							public void onResult(
									ArrayList<MyBabyDiary> dataList) {
								progressDialog.dismiss();

								m_dataList = dataList;

								if (nViewType == 0) {
									m_adapter.notifyDataSetChanged();
								} else {
									m_adapter2.notifyDataSetChanged();
								}
							}
						});
				break;
			}
			}
		}
	}

	/**
	 * Records x on ACTION_DOWN and compares it on ACTION_UP. A move of at least 180 pixels counts
	 * as a swipe. For example, down at 100 and up at 320 gives 220, which is positive, so the
	 * previous month is shown; down at 300 and up at 200 gives only 100, so nothing happens.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		final String TAG = "CAL";

		final TextView tvDate = (TextView) findViewById(R.id.textView2);
		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN:
			mStartX = event.getX();
			Log.v(TAG, "ACTION_DOWN");

			break;

		case MotionEvent.ACTION_UP:
			mEndX = event.getX();

			mMovedX = Math.abs(mEndX - mStartX);

			// a horizontal swipe moves one month back or forward
			if (mMovedX >= 180) {
				// A rightward swipe (end greater than start) goes back one month, and a leftward
				// swipe goes forward. Both branches set m_bMoving until their reload finishes.
				if (mEndX - mStartX > 0) {
					m_bMoving = true;
					dCurDate.set(Calendar.MONTH,
							dCurDate.get(Calendar.MONTH) - 1);

					PR3DAnimation ani = new PR3DAnimation(mContainer);
					ani.start(PR3DAnimation.ROTATE_LEFT,
							new OnPR3DAnimationListener() {
								@Override
								public void onChange() {
									if (languages.equals(KOREAN)) {
										tvDate.setText(dCurDate
												.get(Calendar.YEAR)
												+ "년 "
												+ (dCurDate
														.get(Calendar.MONTH) + 1)
												+ "월 ");
									} else {
										tvDate.setText(dCurDate
												.get(Calendar.YEAR)
												+ "-"
												+ (dCurDate
														.get(Calendar.MONTH) + 1));
									}
								}

								@Override
								public void onEnd() {
								}
							});

					final Dialog progressDialog = ProgressDialog.show(
							DiaryActivity.this, "", "로딩중...", true);

					releaseBmp(false);

					// load the diary list of the current month
					MyDogThread thread = new MyDogThread();
					thread.LoadDiary(dataMgr, m_thisChildId, dCurDate,
							new OnMyBabyDiaryListener() {
								public void onResult(
										ArrayList<MyBabyDiary> dataList) {
									progressDialog.dismiss();

									m_dataList = dataList;

									if (nViewType == 0) {
										m_adapter.notifyDataSetChanged();
									} else {
										m_adapter2.notifyDataSetChanged();
									}

									m_bMoving = false;
								}
							});
				} else {
					m_bMoving = true;
					dCurDate.set(Calendar.MONTH,
							dCurDate.get(Calendar.MONTH) + 1);

					PR3DAnimation ani = new PR3DAnimation(mContainer);
					ani.start(PR3DAnimation.ROTATE_RIGHT,
							new OnPR3DAnimationListener() {
								@Override
								public void onChange() {
									if (languages.equals(KOREAN)) {
										tvDate.setText(dCurDate
												.get(Calendar.YEAR)
												+ "년 "
												+ (dCurDate
														.get(Calendar.MONTH) + 1)
												+ "월 ");
									} else {
										tvDate.setText(dCurDate
												.get(Calendar.YEAR)
												+ "-"
												+ (dCurDate
														.get(Calendar.MONTH) + 1));
									}
								}

								@Override
								public void onEnd() {
								}
							});

					final Dialog progressDialog = ProgressDialog.show(
							DiaryActivity.this, "", "로딩중...", true);

					releaseBmp(false);

					// load the diary list of the current month
					MyDogThread thread = new MyDogThread();
					thread.LoadDiary(dataMgr, m_thisChildId, dCurDate,
							new OnMyBabyDiaryListener() {
								public void onResult(
										ArrayList<MyBabyDiary> dataList) {
									progressDialog.dismiss();

									m_dataList = dataList;

									if (nViewType == 0) {
										m_adapter.notifyDataSetChanged();
									} else {
										m_adapter2.notifyDataSetChanged();
									}

									m_bMoving = false;
								}
							});
				}
			}

			break;
		}

		// Returning false leaves the event to the list's own handling when called through the
		// list's touch listener.
		return false;
	}

	@Override
	public void onDestroy() {
		// Passes true so bitmaps are recycled without notifying the adapters while the activity is
		// being torn down.
		releaseBmp(true);
		super.onDestroy();
	}

	/**
	 * 0 selects MyListAdapter, which uses one row layout and shows or hides the picture inside it.
	 * 1 selects MyListAdapter2, which inflates a separate layout for rows with and without a
	 * picture.
	 */
	int nViewType = 0;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Adds a single item with id 0, which onOptionsItemSelected handles. Its title depends on
		// the current nViewType.
		if (nViewType == 0) {
			menu.add(0, 0, 0, "리스트형 보기");
		} else {
			menu.add(0, 0, 0, "블로그형 보기");
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		if (menu != null) {
			MenuItem item = menu.getItem(0);

			if (item != null) {
				if (nViewType == 0) {
					item.setTitle("리스트형 보기");
				} else {
					item.setTitle("블로그형 보기");
				}
			}
		}
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Item 0 toggles nViewType and swaps the ListView adapter. Both adapters read the same
		// m_dataList, so no reload is needed.
		switch (item.getItemId()) {
		case 0: {
			if (nViewType == 0) {
				nViewType = 1;

				ListView bt = (ListView) findViewById(R.id.listView1);
				bt.setAdapter(m_adapter2);
			} else {
				nViewType = 0;

				ListView bt = (ListView) findViewById(R.id.listView1);
				bt.setAdapter(m_adapter);
			}

			break;
		}
		}
		return false;
	}

	// -----------------------------------------------------------
	// 노출된 광고 결과 수신
	// -----------------------------------------------------------
	@Override
	public void onReceive(int resultCode) {
	}

	/**
	 * Swipe coordinates written by onTouchEvent. mMovedX holds the absolute horizontal distance.
	 */
	private float mMovedX = 0;
	private float mStartX = 0;
	private float mEndX = 0;

	/**
	 * Computed in onCreate and applied by MyListAdapter to the picture and to its caption view.
	 */
	private int nImageHeight = 0;
	private int nImageTextHeight = 0;

	/**
	 * Uses diary_list_item for every row. Recycled rows may come from entries with or without a
	 * picture, so getView sets the visibility of the picture views in both branches.
	 */
	public class MyListAdapter extends BaseAdapter {
		Context maincon;
		LayoutInflater Inflater;

		public MyListAdapter(Context context) {
			maincon = context;
			Inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			// Reports 0 while m_dataList is null, before the first load has arrived.
			return m_dataList == null ? 0 : m_dataList.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			MyBabyDiary data = m_dataList.get(position);

			if (convertView == null) {
				convertView = Inflater.inflate(R.layout.diary_list_item, parent,
						false);
			}

			TextView tv1 = (TextView) convertView.findViewById(R.id.textView1);
			TextView tv2 = (TextView) convertView.findViewById(R.id.textView2);
			TextView tv3 = (TextView) convertView.findViewById(R.id.textView3);
			TextView tv4 = (TextView) convertView.findViewById(R.id.textView4);

			// No picture: both picture views are hidden, because a recycled row may have shown
			// them for an earlier entry.
			if (data.bmPicture == null) {
				tv1.setText(data.sSubject);
				tv2.setText(PRCalculator.getCommaYMDString(data.dDate));

				if (languages.equals(KOREAN)) {
					tv3.setText(MyDog.sWeather[data.nWeather]);
				} else {
					tv3.setText(MyDog.sWeather_en[data.nWeather]);
				}

				tv4.setText(data.sBody);

				ImageView iv = (ImageView) convertView
						.findViewById(R.id.imageView1);
				iv.setVisibility(View.GONE);

				TextView itv = (TextView) convertView
						.findViewById(R.id.imageTextView1);
				itv.setVisibility(View.GONE);
			} else {
				tv1.setText(data.sSubject);
				tv2.setText(PRCalculator.getCommaYMDString(data.dDate));

				if (languages.equals(KOREAN)) {
					tv3.setText(MyDog.sWeather[data.nWeather]);
				} else {
					tv3.setText(MyDog.sWeather_en[data.nWeather]);
				}

				tv4.setText(data.sBody);

				TextView view = (TextView) convertView
						.findViewById(R.id.textView4);

				TextView itv = (TextView) convertView
						.findViewById(R.id.imageTextView1);
				itv.setVisibility(View.VISIBLE);

				// The casts require the picture views in diary_list_item to sit directly inside a
				// RelativeLayout.
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) itv.getLayoutParams();

				params.height = nImageTextHeight;

				itv.setLayoutParams(params);

				ImageView iv = (ImageView) convertView
						.findViewById(R.id.imageView1);
				iv.setVisibility(View.VISIBLE);

				RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) iv.getLayoutParams();

				params1.height = nImageHeight;

				iv.setLayoutParams(params1);
				iv.setImageBitmap(data.bmPicture);
			}

			TextView tvBorn2 = (TextView) convertView
					.findViewById(R.id.textView5);
			// The row footer shows the number of days between the dog's birth date and the entry
			// date, computed by PRCalculator.getPassDay.
			int nPassDay = PRCalculator.getPassDay(m_curBaby.dBirthDate,
					data.dDate);

			tvBorn2.setText("태어난지 " + nPassDay + "일째");

			return convertView;
		}
	}

	/**
	 * Reports two view types, 0 for entries without a picture and 1 for entries with one. ListView
	 * then only passes back a convertView inflated for the same type, which is why getView picks a
	 * layout only when convertView is null.
	 */
	public class MyListAdapter2 extends BaseAdapter {
		Context maincon;
		LayoutInflater Inflater;

		public MyListAdapter2(Context context) {
			maincon = context;
			Inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return m_dataList.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getItemViewType(int pos) {
			// Must agree with the layout choice in getView: diary_list_item2 for type 0 and
			// diary_list_item1 for type 1.
			MyBabyDiary data = m_dataList.get(pos);
			return (data.bmPicture == null) ? 0 : 1;
		}

		@Override
		public int getViewTypeCount() {
			return 2;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			MyBabyDiary data = m_dataList.get(position);

			if (convertView == null) {
				// A null bitmap selects diary_list_item2 and a present bitmap selects
				// diary_list_item1, the same test getItemViewType uses.
				if (data.bmPicture == null) {
					convertView = Inflater.inflate(R.layout.diary_list_item2,
							parent, false);
				} else {
					convertView = Inflater.inflate(R.layout.diary_list_item1,
							parent, false);
				}
			}

			TextView tv1 = (TextView) convertView.findViewById(R.id.textView1);
			TextView tv2 = (TextView) convertView.findViewById(R.id.textView2);
			TextView tv3 = (TextView) convertView.findViewById(R.id.textView3);

			if (data.bmPicture == null) {
				tv1.setText(data.sSubject);
				tv2.setText(PRCalculator.getCommaYMDString(data.dDate));

				if (languages.equals(KOREAN)) {
					tv3.setText(MyDog.sWeather[data.nWeather]);
				} else {
					tv3.setText(MyDog.sWeather_en[data.nWeather]);
				}
			} else {
				tv1.setText(data.sSubject);
				tv2.setText(PRCalculator.getCommaYMDString(data.dDate));

				if (languages.equals(KOREAN)) {
					tv3.setText(MyDog.sWeather[data.nWeather]);
				} else {
					tv3.setText(MyDog.sWeather_en[data.nWeather]);
				}

				TextView view = (TextView) convertView
						.findViewById(R.id.textView4);

				ImageView iv = (ImageView) convertView
						.findViewById(R.id.imageView1);

				iv.setImageBitmap(data.bmPicture);
			}

			return convertView;
		}
	}
}
