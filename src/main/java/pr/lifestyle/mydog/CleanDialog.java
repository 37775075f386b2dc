/*
 * Runs a dialog-styled screen that adds or edits one PRClean record. onCreate reads the record and
 * a DataMgr from the launching Intent and copies the record into the working object creatingData.
 * Pickers, a spinner and a memo field then change creatingData. The OK button saves it through
 * DataMgr, adds a PRHistory entry, returns RESULT_OK and closes.
 */
package pr.lifestyle.mydog;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.app.TimePickerDialog;
import android.app.TimePickerDialog.OnTimeSetListener;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TimePicker;

import com.nbpcorp.mobilead.sdk.MobileAdListener;
import com.nbpcorp.mobilead.sdk.MobileAdView;

import java.util.Calendar;
import java.util.Locale;

import net.daum.adam.publisher.AdView;

import pr.lib.prapp.PRAd;

public class CleanDialog extends Activity implements MobileAdListener {

	/**
	 * Holds the time of construction; a new record uses this same Calendar object as its date, so
	 * later picker changes also change dDate.
	 */
	Calendar dDate = Calendar.getInstance();
	/**
	 * Holds the working copy that every listener edits; curData itself is only read.
	 */
	PRClean creatingData = new PRClean();
	PRClean curData = null;
	DataMgr dataMgr = null;
	/**
	 * Comes from the "ChildId" extra, defaulting to 1; it is used as the child id of a new record
	 * and of every history entry.
	 */
	int mChildId = 0;
	
	Locale lo = Locale.getDefault();
	String languages = lo.getLanguage();
	String KOREAN = "ko";
	
	private AdView adamView = null;
	private MobileAdView adView = null;	
	
	
	/**
	 * Puts two ad types into the R.id.ad layout; it must run after setContentView, or findViewById
	 * finds no layout.
	 */
	public void AddAdam() {
		RelativeLayout ll = (RelativeLayout)findViewById(R.id.ad);
		PRAd prAd = new PRAd(CleanDialog.this, ll);
		prAd.addAd(PRAd.ADPOST_TYPE, PR.AD_ADPOST);		
		prAd.addAd(PRAd.ADAM_TYPE, PR.AD_ADAM);
		prAd.start();
	}	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires requestWindowFeature before setContentView and throws otherwise.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.clean_add_dialog);
		// A transparent window background makes only the layout's own content visible, so the
		// screen looks like a floating dialog.
		getWindow().setBackgroundDrawable( new ColorDrawable(Color.TRANSPARENT));
	
        AddAdam();

		mChildId = getIntent().getIntExtra("ChildId", 1);
		
		
		PRCleanParcelable pBabyData = getIntent().getParcelableExtra("BabyMoneyBookData");

		// finish() does not end onCreate, so the rest of the setup sits in the else branches and
		// is skipped when an extra is missing.
		if(pBabyData == null)
		{
			finish();
		}
		else
		{
			curData = pBabyData.getData();
			
			MyBabyDataMgrParcelable pBabyDataMgr = getIntent().getParcelableExtra("BabyDataMgr");

			if(pBabyDataMgr == null)
			{
				finish();
			}
			else
			{
	
				dataMgr = pBabyDataMgr.getData();

				
				// When curData is null the record is new, and nId -1 marks it so the OK button
				// adds instead of modifies.
				if(curData != null) {
					creatingData.nId = curData.nId;

					// Copies the fields one at a time into creatingData's own Calendar, so picker
					// edits never touch curData's date; fields not copied, such as seconds, keep
					// creatingData's values.
					creatingData.dDate.set(Calendar.YEAR, curData.dDate.get(Calendar.YEAR));
					creatingData.dDate.set(Calendar.MONTH, curData.dDate.get(Calendar.MONTH));
					creatingData.dDate.set(Calendar.DAY_OF_MONTH, curData.dDate.get(Calendar.DAY_OF_MONTH));

					creatingData.dDate.set(Calendar.HOUR_OF_DAY, curData.dDate.get(Calendar.HOUR_OF_DAY));
					creatingData.dDate.set(Calendar.MINUTE, curData.dDate.get(Calendar.MINUTE));
					
					creatingData.nChildId = curData.nChildId;
					creatingData.nType = curData.nType;
					creatingData.sDes = curData.sDes;
				}
				else {
					creatingData.nId = -1;
					creatingData.nType = 0;
					creatingData.nChildId = mChildId;
					creatingData.dDate = dDate;
				}
				
				
				// Sets only year, month and day, so a time already chosen survives a date change.
				final OnDateSetListener m_DateSetListener = new OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year,
										  int monthOfYear, int dayOfMonth) {
				
						EditText editDates = (EditText) findViewById(R.id.childEditText1);
						// monthOfYear is zero-based, so the pickers' first month (0) is shown as
						// 1.
						editDates.setText(Integer.toString(year)
								+ "/" + Integer.toString(monthOfYear + 1)
								+ "/" + Integer.toString(dayOfMonth));
						if (creatingData != null) {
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
				// With TYPE_NULL and the keyboard hidden, the field takes no typing and is filled
				// only from the picker.
				editDate.setInputType(android.text.InputType.TYPE_NULL);
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(editDate.getWindowToken(), 0); //키보드 숨김
				// Opens the date picker on focus, starting at the working date.
				editDate.setOnFocusChangeListener(new OnFocusChangeListener() {

					@Override
					public void onFocusChange(View view, boolean hasFocus) {
						if (hasFocus) {
							new DatePickerDialog(CleanDialog.this,
									m_DateSetListener,
									creatingData.dDate
											.get(Calendar.YEAR),
									creatingData.dDate
											.get(Calendar.MONTH),
									creatingData.dDate
											.get(Calendar.DAY_OF_MONTH)).show();
						}
					}
				});
				// A click opens the same picker with the current year, month and day of
				// creatingData.
				editDate.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						new DatePickerDialog(CleanDialog.this,
								m_DateSetListener, creatingData.dDate
								.get(Calendar.YEAR),
								creatingData.dDate.get(Calendar.MONTH),
								creatingData.dDate
										.get(Calendar.DAY_OF_MONTH)).show();
					}
				});

				editDate.setFocusable(false);

				// The spinner position is used directly as nType; for example, position 2 stores
				// nType 2.
				Spinner spin2 = (Spinner) findViewById(R.id.spinner1);
				spin2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					public void onItemSelected(AdapterView parent, View v, int position, long id) {
						if (creatingData.nType != position) {//값이 변경되었으면
							creatingData.nType =position;
						
						}
					}
					public void onNothingSelected(AdapterView parent) {
						//Do nothing.
					}                                });        
				// Preselects the saved type when editing, or position 0 for a new record.
				spin2.setSelection(creatingData.nType);
				
				EditText editMemo = (EditText)findViewById(R.id.memoBtn);

				// Fills the memo only when editing an existing record that has one.
				if(creatingData.nId != -1 && creatingData.sDes != null)
					editMemo.setText(creatingData.sDes);

				EditText editTime = (EditText) findViewById(R.id.childEditTextBlood);
				
				// Sets only hour and minute, leaving the date part unchanged.
				final OnTimeSetListener m_TimeSetListener = new TimePickerDialog.OnTimeSetListener() {
					@Override
					public void onTimeSet(TimePicker view, int hour, int minute) {
						EditText editTime = (EditText) findViewById(R.id.childEditTextBlood);
						
				
						// Clamps an hour of 24 or more to 23:59; for example, 24:10 becomes 23:59.
						if(hour >= 24) {
							hour = 23;
							minute = 59;
						}
							
						String sTime = PRCalculator.getTimeString(hour, minute);
						editTime.setText(sTime);
				
						creatingData.dDate.set(Calendar.HOUR_OF_DAY, hour);
						creatingData.dDate.set(Calendar.MINUTE, minute);

					}
				};

				String sTimeTemp = PRCalculator.getTimeString(creatingData.dDate);
				editTime.setText(sTimeTemp);
				editTime.setInputType(android.text.InputType.TYPE_NULL);
				InputMethodManager imm2 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm2.hideSoftInputFromWindow(editTime.getWindowToken(), 0); //키보드 숨김
				editTime.setOnFocusChangeListener(new OnFocusChangeListener() {
					@Override
					public void onFocusChange(View view, boolean hasFocus) {
						if (hasFocus) {
							// Passing false opens the picker in 12-hour mode.
							new TimePickerDialog(CleanDialog.this,
									m_TimeSetListener,
									creatingData.dDate.get(Calendar.HOUR_OF_DAY),
									creatingData.dDate.get(Calendar.MINUTE),
									false).show();
						}
					}
				});
				editTime.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						new TimePickerDialog(CleanDialog.this, m_TimeSetListener, creatingData.dDate
								.get(Calendar.HOUR_OF_DAY),
								creatingData.dDate.get(Calendar.MINUTE), false).show();
					}
				});
				
				Button okBtn = (Button) findViewById(R.id.childAddBtn);
				okBtn.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						EditText et2 = (EditText) findViewById(R.id.memoBtn);
						
						String sBody = et2.getText().toString();
						// An empty memo is stored as null, not as an empty string.
						if(sBody.length() <= 0)
							creatingData.sDes = null;
						else
							creatingData.sDes = sBody;

						// Chooses add or modify from nId, -1 meaning add; both paths then log a
						// PRHistory entry with the same subject, body and child id.
						if(creatingData.nId == -1) {
							dataMgr.addClean(creatingData);
							
							PRHistory h_data = new PRHistory();
							h_data.nType = MyDog.CLEAN_ADD;
							String sTemp;
							// Picks the history subject from nType: types 0, 1 and 2 each have a
							// label, and any other value, such as 3, gets the fourth label.
							if(creatingData.nType  == 0)
								sTemp = "목욕하기";
							else if(creatingData.nType  == 1)
								sTemp = "털깍기";
							else if(creatingData.nType  == 2)
								sTemp = "발톱깍기";
							else
								sTemp = "기타";
							h_data.sSubject = sTemp;
							h_data.sBody = creatingData.sDes;
							// The history entry uses mChildId from the Intent, not
							// creatingData.nChildId.
							h_data.nChildId = mChildId;
							dataMgr.addHistory(h_data);
						}
						else {
							dataMgr.modifyClean(creatingData);
							
							PRHistory h_data = new PRHistory();
							h_data.nType = MyDog.CLEAN_MODIFY;
							String sTemp;
							if(creatingData.nType  == 0)
								sTemp = "목욕하기";
							else if(creatingData.nType  == 1)
								sTemp = "털깍기";
							else if(creatingData.nType  == 2)
								sTemp = "발톱깍기";
							else
								sTemp = "기타";
							h_data.sSubject = sTemp;
							h_data.sBody = creatingData.sDes;
							h_data.nChildId = mChildId;
							dataMgr.addHistory(h_data);
						}
						// The result is set before finish so the caller receives RESULT_OK.
						CleanDialog.this.setResult(Activity.RESULT_OK);
		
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
     * Ad listener callback; it takes no action.
     */
    public void onReceive(int resultCode) {

    }    
}
