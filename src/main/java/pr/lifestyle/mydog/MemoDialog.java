/*
 * Runs as a titleless, transparent dialog-style activity that creates a new memo or edits an
 * existing one. It takes the memo and a data manager from intent parcelables and copies the memo
 * into a working PRMemo. Read-only date and time fields open picker dialogs, and the pickers write
 * the chosen values back into that working copy's calendar. The OK button stores the memo text and
 * then adds or modifies the memo through the data manager. It also records a history entry and
 * returns RESULT_OK.
 */
package pr.lifestyle.mydog;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TimePicker;

import com.nbpcorp.mobilead.sdk.MobileAdListener;
import com.nbpcorp.mobilead.sdk.MobileAdView;

import java.util.Calendar;
import java.util.Locale;

import net.daum.adam.publisher.AdView;

import pr.lib.prapp.PRAd;

public class MemoDialog extends Activity implements MobileAdListener{
	/**
	 * Holds the time at which the activity was constructed, and it becomes the date of a new memo.
	 */
	Calendar dDate = Calendar.getInstance();
	/**
	 * Working copy edited by every listener below; an nId of -1 marks a memo that has not been
	 * saved yet.
	 */
	PRMemo creatingData = new PRMemo();
	PRMemo curData = null;
	
	DataMgr dataMgr = null;
	/**
	 * Falls back to 1 when the intent carries no "ChildId" extra.
	 */
	int mChildId = 0;
	Locale lo = Locale.getDefault();
	String languages = lo.getLanguage();
	String KOREAN = "ko";
	
	private AdView adamView = null;
	private MobileAdView adView = null;
	
	/**
	 * Registers two ad sources with PRAd on the layout's ad container, then starts it.
	 */
	public void AddAdam(){
		RelativeLayout ll = (RelativeLayout) findViewById(R.id.ad);
		
		PRAd prAd = new PRAd(this, ll);
		prAd.addAd(PRAd.ADPOST_TYPE, PR.AD_ADPOST);
		prAd.addAd(PRAd.ADAM_TYPE, PR.AD_ADAM);
		prAd.start();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.memo_add_dialog);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		
		AddAdam();
		
		mChildId = getIntent().getIntExtra("ChildId", 1);
		
		PRMemoParcelable pBabyData = getIntent().getParcelableExtra("BabyMoneyBookData");
		
		// finish() does not return from onCreate, so the else branches are what keep the setup
		// code from running without data.
		if( pBabyData == null ) {
			finish();
		}
		else {
			curData = pBabyData.getData();
			MyBabyDataMgrParcelable pBabyDataMgr = getIntent().getParcelableExtra("BabyDataMgr");
			if( pBabyDataMgr == null ) {
				finish();
			}
			else {
				dataMgr = pBabyDataMgr.getData();
				// Copies an existing memo field by field, with the date only down to the minute;
				// the seconds and milliseconds of the working calendar are not copied.
				if( curData != null ) {
					creatingData.nId = curData.nId;
					creatingData.dDate.set(Calendar.YEAR, curData.dDate.get(Calendar.YEAR));
					creatingData.dDate.set(Calendar.MONTH, curData.dDate.get(Calendar.MONTH));
					creatingData.dDate.set(Calendar.DAY_OF_MONTH, curData.dDate.get(Calendar.DAY_OF_MONTH));
					creatingData.dDate.set(Calendar.HOUR_OF_DAY, curData.dDate.get(Calendar.HOUR_OF_DAY));
					creatingData.dDate.set(Calendar.MINUTE, curData.dDate.get(Calendar.MINUTE));
					creatingData.nChildId = curData.nChildId;
					creatingData.nType = curData.nType;
					creatingData.sMemo = curData.sMemo;
				}
				else {
					creatingData.nId = -1;
					creatingData.nType = 0;
					creatingData.nChildId = mChildId;
					// The new memo shares the dDate calendar object itself, so the pickers also
					// change dDate.
					creatingData.dDate = dDate;
						
				}
				
				DatePickerDialog.OnDateSetListener m_DateSetListener = new DatePickerDialog.OnDateSetListener() {

					@Override
					public void onDateSet(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {

						EditText editDates = (EditText) findViewById(R.id.childEditText1);
						// Calendar months are zero-based, so one is added for display; monthOfYear
						// 0 shows as 1.
						editDates.setText(Integer.toString(year)
								+ "/" + Integer.toString(monthOfYear + 1) + "/"
								+ Integer.toString(dayOfMonth));
						if( creatingData != null ) {
							creatingData.dDate.set(Calendar.YEAR, year);
							creatingData.dDate.set(Calendar.MONTH, monthOfYear);
							creatingData.dDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
						}
					}
				};
				
				EditText editDate = (EditText) findViewById(R.id.childEditText1);
				editDate.setText(creatingData.dDate.get(Calendar.YEAR)
						+ "/" + (creatingData.dDate.get(Calendar.MONTH) + 1) + "/"
						+ creatingData.dDate.get(Calendar.DAY_OF_MONTH));
				// TYPE_NULL blocks typed input, so the text changes only through the picker.
				editDate.setInputType(InputType.TYPE_NULL);
				
				//키보드 내림
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(editDate.getWindowToken(), 0);				
				
				editDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {

					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						if( hasFocus ) {
							new DatePickerDialog(MemoDialog.this, m_DateSetListener,
									creatingData.dDate.get(Calendar.YEAR), creatingData.dDate.get(Calendar.MONTH),
									creatingData.dDate.get(Calendar.DAY_OF_MONTH)).show();
						}
						
					}
				});
				
				editDate.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						new DatePickerDialog(MemoDialog.this, m_DateSetListener,
								creatingData.dDate.get(Calendar.YEAR), creatingData.dDate.get(Calendar.MONTH),
								creatingData.dDate.get(Calendar.DAY_OF_MONTH)).show();
					}
				});
				// With focus disabled, taps reach the click listener, which opens the picker with
				// the working date.
				editDate.setFocusable(false);
				
				
				EditText editMemo = (EditText) findViewById(R.id.memoBtn);
				// Existing text is preloaded only when editing; a new memo starts with an empty
				// field.
				if( creatingData.nId != -1 ) {
					if( creatingData.sMemo != null )
						editMemo.setText(creatingData.sMemo);
				}
				
				
				
				EditText editTime = (EditText) findViewById(R.id.childEditTextBlood);
				
				TimePickerDialog.OnTimeSetListener m_TimeSetListener = new TimePickerDialog.OnTimeSetListener() {
					
					@Override
					public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
						
						EditText editTime = (EditText) findViewById(R.id.childEditTextBlood);
						
						int hour = hourOfDay;
						int min = minute;
						// Any hour of 24 or more is clamped to 23:59 before it is stored.
						if( hour >= 24 ) {
							hour = 23;
							min = 59;
						}
						
						String sTime = PRCalculator.getTimeString(hour, min);
						
						editTime.setText(sTime);
						// Sets only hour and minute on the same calendar the date picker edits, so
						// date and time combine into one value.
						creatingData.dDate.set(Calendar.HOUR_OF_DAY, hour);
						creatingData.dDate.set(Calendar.MINUTE, min);
						}
				};
			
				// Shows the working memo's initial time, from either the copied memo or the
				// current time.
				String sTimeTemp = PRCalculator.getTimeString(creatingData.dDate);
				editTime.setText(sTimeTemp);
				
				
				editTime.setInputType(InputType.TYPE_NULL);
				
				//키보드 내림
				InputMethodManager imm2 = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				imm2.hideSoftInputFromWindow(editTime.getWindowToken(), 0);				
				
				
				editTime.setOnFocusChangeListener(new View.OnFocusChangeListener() {

					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						if( hasFocus ) {
							// The false argument requests a 12-hour picker, starting at the
							// working calendar's hour and minute.
							new TimePickerDialog(MemoDialog.this, m_TimeSetListener,
									creatingData.dDate.get(Calendar.HOUR_OF_DAY), creatingData.dDate.get(Calendar.MINUTE),
									false).show();
						}
						
					}
				});
		
				editTime.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						new TimePickerDialog(MemoDialog.this, m_TimeSetListener,
								creatingData.dDate.get(Calendar.HOUR_OF_DAY), creatingData.dDate.get(Calendar.MINUTE),
								false).show();
					}
				});

				
				
				
				Button okBtn = (Button) findViewById(R.id.childAddBtn);
				okBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						
						EditText et2 = (EditText) findViewById(R.id.memoBtn);
						
						String sBody = et2.getText().toString();
						// An empty memo body is stored as null rather than as an empty string.
						if( sBody.length() <= 0 )
							creatingData.sMemo = null;
						else
							creatingData.sMemo = sBody;
						
						// An nId of -1 adds the memo; any other id modifies it. Both branches log
						// history with the same subject and body and differ only in type.
						if( creatingData.nId == -1 ) {
							dataMgr.addMemo(creatingData);
							
							PRHistory h_data = new PRHistory();
							h_data.nType = MyDog.MEMO_ADD;
							h_data.sSubject = "메모";
							h_data.sBody = creatingData.sMemo;
							// The history entry takes the child id from the intent, not from the
							// memo's own nChildId.
							h_data.nChildId = mChildId;
							dataMgr.addHistory(h_data);

						}
						else {
							dataMgr.modifyMemo(creatingData);
							
							PRHistory h_data = new PRHistory();
							h_data.nType = MyDog.MEMO_MODIFY;
							h_data.sSubject = "메모";
							h_data.sBody = creatingData.sMemo;
							h_data.nChildId = mChildId;
							dataMgr.addHistory(h_data);
						}

						
						// RESULT_OK is set only on this save path; other exits leave the default
						// result.
						setResult(RESULT_OK);
						finish();
					}
				});
	
			}
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Required by MobileAdListener; the result code is ignored.
	 */
	@Override
	public void onReceive(int resultCode) {
	}
}
