/*
 * Runs as a dialog-styled activity that adds or edits one birth record. It needs a "ChildBirth"
 * parcelable, whose data is null for a new record, and a "BabyDataMgr" parcelable, or it finishes
 * at once. All edits go to creatingData, with nId -1 marking a new record. OK stores that record
 * through DataMgr, logs a history entry, and returns RESULT_OK. ChildBirthActivity then reloads
 * its list.
 */
package pr.lifestyle.mydog;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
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

import com.nbpcorp.mobilead.sdk.MobileAdListener;
import com.nbpcorp.mobilead.sdk.MobileAdView;

import java.util.Calendar;
import java.util.Locale;

import net.daum.adam.publisher.AdView;

import pr.lib.prapp.PRAd;

public class ChildBirthDialog extends Activity implements MobileAdListener {

	/**
	 * Starts at the current date and time, and becomes the date of a new record.
	 */
	Calendar dDate = Calendar.getInstance();
	/**
	 * Working copy that the date picker and the OK button write to. For an existing record its
	 * fields are copied from curData, and nId -1 means insert rather than update.
	 */
	PRChildBirth creatingData = new PRChildBirth();
	PRChildBirth curData = null;
	DataMgr dataMgr = null;
	int mChildId = 0;

	Locale lo = Locale.getDefault();
	String languages = lo.getLanguage();
	String KOREAN = "ko";
	
	private AdView adamView = null;
	private MobileAdView adView = null;

	/**
	 * Fills the ad container with two PRAd types and starts it.
	 */
	public void AddAdam() {

		RelativeLayout adLayout = (RelativeLayout) findViewById(R.id.ad);
		PRAd prAd = new PRAd(this, adLayout);
		prAd.addAd(PRAd.ADPOST_TYPE, PR.AD_ADPOST);
		prAd.addAd(PRAd.ADAM_TYPE, PR.AD_ADAM);
		prAd.start();

	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.childbirth_add_dialog);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		AddAdam();
		// Defaults to 1 when the extra is absent; used as nChildId of new records and of every
		// history entry.
		mChildId = getIntent().getIntExtra("ChildId", 1);
		PRChildBirthParcelable pBabyData = getIntent().getParcelableExtra("ChildBirth");
		
		// The wrapper itself must be present; only its data may be null, which selects create
		// mode.
		if (pBabyData == null) {
			finish();
			return;
		}
		curData = pBabyData.getData();
		
		MyBabyDataMgrParcelable pBabyDataMgr = getIntent().getParcelableExtra("BabyDataMgr");
		
		if (pBabyDataMgr == null) {
			finish();
			return;
		}
		
		dataMgr = pBabyDataMgr.getData();

		// Copies year, month and day into creatingData's own Calendar, so picker changes do not
		// alter curData's Calendar.
		if (curData != null) {
			creatingData.nId = curData.nId;
			creatingData.dDate.set(Calendar.YEAR, curData.dDate.get(Calendar.YEAR));
            creatingData.dDate.set(Calendar.MONTH, curData.dDate.get(Calendar.MONTH));
            creatingData.dDate.set(Calendar.DAY_OF_MONTH, curData.dDate.get(Calendar.DAY_OF_MONTH));
			creatingData.nChildId = curData.nChildId;
			creatingData.nChildCnt = curData.nChildCnt;
		} else {
			// A new record starts with no children and shares the dDate Calendar, so picker
			// changes also update dDate.
			creatingData.nId = -1;
			creatingData.nChildCnt = 0;
			creatingData.nChildId = mChildId;
			creatingData.dDate = dDate;
		}

		// Writes the chosen date into the text field, with the month shown +1, and into
		// creatingData's Calendar; monthOfYear is already zero-based like Calendar.MONTH.
		final DatePickerDialog.OnDateSetListener m_DateSetListener = new DatePickerDialog.OnDateSetListener() {
			public void onDateSet(DatePicker view, int year, int monthOfYear,
					int dayOfMonth) {
				EditText editDates = (EditText) findViewById(R.id.childEditText1);
				editDates.setText(new StringBuilder().append(
						Integer.toString(year)).append("/").append(
						Integer.toString(monthOfYear + 1)).append("/").append(
						Integer.toString(dayOfMonth)).toString());
				if (creatingData != null) {
					creatingData.dDate.set(Calendar.YEAR, year);
		            creatingData.dDate.set(Calendar.MONTH, monthOfYear);
		            creatingData.dDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
				}
			}

		};

		EditText editDate = (EditText) findViewById(R.id.childEditText1);
		editDate.setText(new StringBuilder().append(
				creatingData.dDate.get(Calendar.YEAR)).append("/").append(
				creatingData.dDate.get(Calendar.MONTH) + 1).append("/").append(
                creatingData.dDate.get(Calendar.DAY_OF_MONTH)).toString());
		// Input type TYPE_NULL, the hidden keyboard and setFocusable(false) below leave the date picker as
		// the only way to change the date.
		editDate.setInputType(InputType.TYPE_NULL);
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(editDate.getWindowToken(), 0);
		// Opens the picker whenever the field gains focus, seeded with creatingData's current
		// date.
		editDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {

					new DatePickerDialog(ChildBirthDialog.this,
							m_DateSetListener, creatingData.dDate.get(Calendar.YEAR),
							creatingData.dDate.get(Calendar.MONTH),
							creatingData.dDate.get(Calendar.DAY_OF_MONTH)).show();
				}
			}
		});

		// Clicking also opens the picker seeded with creatingData's date, so a reopened picker
		// starts at the last choice.
		editDate.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				new DatePickerDialog(ChildBirthDialog.this, m_DateSetListener,
						creatingData.dDate.get(Calendar.YEAR),
						creatingData.dDate.get(Calendar.MONTH),
						creatingData.dDate.get(Calendar.DAY_OF_MONTH)).show();
			}
		});
		editDate.setFocusable(false);
	
		EditText editAmount = (EditText) findViewById(R.id.genderBtn);
		// Only an existing record fills in its count; a new one leaves the field blank, which
		// saves as 0.
		if (creatingData.nId != -1) {
			editAmount.setText(Integer.toString(creatingData.nChildCnt));
		}
		
		Button okBtn = (Button) findViewById(R.id.childAddBtn);
		okBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				EditText amountText = (EditText) findViewById(R.id.genderBtn);
				String sAmount = amountText.getText().toString();
				// Empty text becomes 0; any text Integer.parseInt rejects throws
				// NumberFormatException before anything is saved.
				if( sAmount.length() <= 0 )
					creatingData.nChildCnt = 0;
				else
					creatingData.nChildCnt = Integer.parseInt(sAmount);
				
				// An nId of -1 means addChildBirth with a CHILDBIRTH_ADD history entry; any other
				// id means modifyChildBirth with a CHILDBIRTH_MODIFY entry. Both log the unpadded
				// year/month+1/day.
				if (creatingData.nId == -1) {
					dataMgr.addChildBirth(creatingData);
					PRHistory h_data = new PRHistory();
					h_data.nType = MyDog.CHILDBIRTH_ADD;
					h_data.sSubject = "출산일";
					h_data.sBody = creatingData.dDate.get(Calendar.YEAR)+"/"+(creatingData.dDate.get(Calendar.MONTH)+1)+"/"+creatingData.dDate.get(Calendar.DAY_OF_MONTH);
					h_data.nChildId = mChildId;
					dataMgr.addHistory( h_data );
				} else {
					dataMgr.modifyChildBirth(creatingData);
					PRHistory h_data = new PRHistory();
					h_data.nType = MyDog.CHILDBIRTH_MODIFY;
					h_data.sSubject = "출산일";
					
					h_data.sBody = creatingData.dDate.get(Calendar.YEAR)+"/"+(creatingData.dDate.get(Calendar.MONTH)+1)+"/"+creatingData.dDate.get(Calendar.DAY_OF_MONTH);
					h_data.nChildId = mChildId;
					dataMgr.addHistory( h_data );
				
				}

				// RESULT_OK is what makes ChildBirthActivity reload the list for request codes 16
				// and 17.
				setResult(RESULT_OK);
				finish();
			}
		});
	}
	
	

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	/**
	 * Callback required by MobileAdListener; the result is ignored.
	 */
	@Override
	public void onReceive(int resultCode) {
		
	}

}
