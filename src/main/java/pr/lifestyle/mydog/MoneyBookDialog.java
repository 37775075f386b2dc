/*
 * Shows a dialog-styled screen for adding or editing one money book entry for a child. onCreate
 * reads a record and a DataMgr from the launching Intent, copies the record into creatingData, and
 * fills the date, category spinner, amount and description fields from that copy. The date picker
 * and spinner update creatingData as the user works. The OK button parses the amount and
 * description, then adds or modifies the record through DataMgr, logs a history entry, and
 * finishes with RESULT_OK. curData is only read; every edit goes to the copy.
 */
package pr.lifestyle.mydog;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.nbpcorp.mobilead.sdk.MobileAdListener;
import com.nbpcorp.mobilead.sdk.MobileAdView;

import java.util.Calendar;
import java.util.Locale;

import net.daum.adam.publisher.AdView;

import pr.lib.prapp.PRAd;

public class MoneyBookDialog extends Activity implements MobileAdListener {
	
	/**
	 * Time at which the screen was built. It becomes the new record's date when no record was
	 * passed, so the hour and minute are those of opening the dialog.
	 */
	Calendar dDate = Calendar.getInstance();
	/**
	 * Working copy that every widget edits. Nothing reaches DataMgr unless OK succeeds.
	 */
	MyBabyMoneyBook creatingData = new MyBabyMoneyBook();
	MyBabyMoneyBook curData = null;
	DataMgr dataMgr = null;
	/**
	 * Child id from the Intent, defaulting to 1. The history entry uses it even when editing a
	 * record whose nChildId differs.
	 */
	int mChildId = 0;
	//get language info for differnet UI
	Locale lo = Locale.getDefault();
	String languages = lo.getLanguage();
	String KOREAN = "ko";
	// 광고
	private AdView adamView = null;
	private MobileAdView adView = null;

	/**
	 * Registers three ad types, in this order, on the R.id.ad layout and then starts them. It
	 * needs setContentView to have run first, as onCreate does.
	 */
	public void AddAdam() {
		RelativeLayout ll = (RelativeLayout) findViewById(R.id.ad);
		PRAd prAd = new PRAd(this, ll);
		prAd.addAd(PRAd.ADPOST_TYPE, PR.AD_ADPOST);
		prAd.addAd(PRAd.ADAM_TYPE, PR.AD_ADAM);
		prAd.addAd(PRAd.ADMOB_TYPE, PR.AD_ADMOB);
		prAd.start();
	}
	
	@Override public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.moneybook_add_dialog);
        //set transparent
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        AddAdam();
	    mChildId = getIntent().getIntExtra("ChildId", 1);
	    MyBabyMoneyBookParcelable pBabyData = getIntent().getParcelableExtra("BabyMoneyBookData");
	    // Both extras are required, and a missing one closes the screen at once. A wrapper whose
	    // record is null is still accepted and leads to the new-entry branch below.
	    if (pBabyData != null) {
	    	curData = pBabyData.getData();
	    } else {
	    	finish();
	    	return;
	    }
	    MyBabyDataMgrParcelable pBabyDataMgr = getIntent().getParcelableExtra("BabyDataMgr");
	    if(pBabyDataMgr != null)
	    {
	    	dataMgr = pBabyDataMgr.getData();
	    }else{
	    	finish();
	    	return;
	    }
	    
	    if(curData != null){
		    // Copies the date field by field instead of sharing curData's Calendar, so picking a
		    // date never changes curData. Seconds and milliseconds keep the values from when
		    // creatingData was built.
		    creatingData.nId = curData.nId;
		   	creatingData.dDate.set(Calendar.YEAR, curData.dDate.get(Calendar.YEAR));
		   	creatingData.dDate.set(Calendar.MONTH, curData.dDate.get(Calendar.MONTH));
		   	creatingData.dDate.set(Calendar.DAY_OF_MONTH, curData.dDate.get(Calendar.DAY_OF_MONTH));
		   	creatingData.dDate.set(Calendar.HOUR_OF_DAY, curData.dDate.get(Calendar.HOUR_OF_DAY));
		   	creatingData.dDate.set(Calendar.MINUTE, curData.dDate.get(Calendar.MINUTE));
		   	creatingData.nChildId = curData.nChildId;
		   	creatingData.nType = curData.nType;
			creatingData.nCategory= curData.nCategory;
			creatingData.sDes = curData.sDes;
			creatingData.nAmount = curData.nAmount;
	    }else{
	    	// nId -1 marks a new record. It keeps the amount and description fields empty below
	    	// and routes OK to addMoneyBook. nAmount stays 0 until OK parses the field.
	    	creatingData.nId = -1;
	    	creatingData.nType = 1;
	    	creatingData.nCategory = 0;
		    creatingData.sDes = null;
		    creatingData.nChildId = mChildId;
		    creatingData.dDate = dDate;
	    }
	    //Date picker event
	    DatePickerDialog.OnDateSetListener m_DateSetListener = new DatePickerDialog.OnDateSetListener(){
			// Only year, month and day change, so the hour and minute set earlier survive.
			// monthOfYear is zero-based, hence the +1 for display: 0 shows as 1.
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
	            EditText editDates = (EditText) findViewById(R.id.childEditText1);
	            editDates.setText(new StringBuilder(String.valueOf(Integer.toString(year))).append("/").
	                    append(Integer.toString(monthOfYear+1)).append("/").append(Integer.toString(dayOfMonth)).toString());
	            if(creatingData != null){
	            	creatingData.dDate.set(Calendar.YEAR, year);
	            	creatingData.dDate.set(Calendar.MONTH, monthOfYear);
	            	creatingData.dDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
	            }
	        } 
	     };
	     EditText editDate = (EditText) findViewById(R.id.childEditText1);
	     // Shown as year/month/day without zero padding; for MONTH 2 and day 5 the text ends in
	     // /3/5.
	     editDate.setText(new StringBuilder(String.valueOf(creatingData.dDate.get(Calendar.YEAR))).append("/").
	    		 append(creatingData.dDate.get(Calendar.MONTH)+1).append("/").append(creatingData.dDate.get(Calendar.DAY_OF_MONTH)).toString());
	     //키보드 입력 방지
	     editDate.setInputType(InputType.TYPE_NULL);
	     //키보드 안뜨게
	     InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		 imm.hideSoftInputFromWindow(editDate.getWindowToken() , 0);
		 
		 editDate.setOnFocusChangeListener(new View.OnFocusChangeListener(){
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus == true)
				{
					new DatePickerDialog(MoneyBookDialog.this,m_DateSetListener,
							creatingData.dDate.get(Calendar.YEAR),
							creatingData.dDate.get(Calendar.MONTH),
							creatingData.dDate.get(Calendar.DAY_OF_MONTH)).show();
				}
			}
		 });
		 editDate.setOnClickListener(new View.OnClickListener() {
		        public void onClick(View v) {
		        	new DatePickerDialog(MoneyBookDialog.this,m_DateSetListener,
							creatingData.dDate.get(Calendar.YEAR),
							creatingData.dDate.get(Calendar.MONTH),
							creatingData.dDate.get(Calendar.DAY_OF_MONTH)).show();
		        }
		    });
		 // Once the field cannot take focus, a tap goes to the click listener. Both listeners open
		 // the same picker, seeded from creatingData's current date.
		 editDate.setFocusable(false);
		 
		 Spinner spin2 = (Spinner)findViewById(R.id.spinner1);
		 spin2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			    // The spinner position is stored directly as the category index. The spinner's
			    // item order must therefore match the indexes getMoneyBookCategoryStrId expects
			    // for the history subject.
			    if(creatingData.nCategory != position){
			    	creatingData.nCategory = position;
			    }
			}
			public void onNothingSelected(AdapterView<?> parent) {}
		 });
		 
		 // Runs after the listener is attached. If the listener fires, it reports this same
		 // position, so nCategory is unchanged.
		 spin2.setSelection(creatingData.nCategory);
		
	     EditText editAmount = (EditText)findViewById(R.id.genderBtn);
	     // A new record starts with an empty amount field, so the user must type one before OK
	     // succeeds.
	     if(creatingData.nId != -1)
	     {
	    	 editAmount.setText(Integer.toString(creatingData.nAmount));
	     }
	     
	     EditText editDes = (EditText) findViewById(R.id.childEditTextBlood);
	     if(creatingData.nId != -1 && creatingData.sDes != null)
	     {
	    	 editDes.setText(creatingData.sDes);
	     }
	     
	     Button okBtn = (Button)findViewById(R.id.childAddBtn);
	     okBtn.setOnClickListener(new Button.OnClickListener() { 
	     public void onClick(View v) { 
	    	 //금액 입력
	    	 EditText et = (EditText) findViewById(R.id.genderBtn);
	    	 String sAmount = et.getText().toString();
	    	 
	    	 // An empty amount, or one that is not a whole int (such as one above 2147483647),
	    	 // shows a toast and keeps the dialog open. Nothing is saved.
	    	 if(sAmount.length() <= 0){
	    		 Toast toast = Toast.makeText(MoneyBookDialog.this, "금액을 입력해주세요.", Toast.LENGTH_SHORT);
	    		 toast.show();
	    	 }else{
	    		 try {
	    			 creatingData.nAmount = Integer.parseInt(sAmount);
	    		 } catch (NumberFormatException e) {
	    			 Toast.makeText(MoneyBookDialog.this, "금액을 입력해주세요.", Toast.LENGTH_SHORT).show();
	    			 return;
	    		 }
	    		 //설명 입력
	    		 et = (EditText) findViewById(R.id.childEditTextBlood);
		    	 String sBody = et.getText().toString();
		    	 
		    	 // An empty description is saved as null, matching the null check used when
		    	 // prefilling the field.
		    	 if(sBody.length() <= 0){
		    		 creatingData.sDes = null;
		    	 }else{
		    		 creatingData.sDes = sBody;
		    	 }
		    	 
		    	 if(creatingData.nId == -1)
		    	 {
		    		 dataMgr.addMoneyBook(creatingData);
		    		 //최근 작업에 추가
					PRHistory h_data = new PRHistory();
					// The history type is 7 for an added record and 8 for a modified one. The
					// subject is the category name, taken from nCategory.
					h_data.nType = MyDog.MONEY_ADD;//수입/지출 추가
					h_data.sSubject = PRCalculator.getMoneyBookCategoryStrId(creatingData.nCategory);
					// The amount is logged as plain decimal text, so 1500 becomes "1500".
					h_data.sBody = ""+creatingData.nAmount;
					h_data.nChildId = mChildId;
					dataMgr.addHistory(h_data);
		    	 } else {
		    		 dataMgr.modifyMoneyBook(creatingData);
		    		 //최근 작업에 추가
		    		 PRHistory h_data = new PRHistory();
					h_data.nType = MyDog.MONEY_MODIFY;//수입/지출 수정
					h_data.sSubject = PRCalculator.getMoneyBookCategoryStrId(creatingData.nCategory);
					h_data.sBody = ""+creatingData.nAmount;
					h_data.nChildId = mChildId;
					dataMgr.addHistory(h_data);
		    	 }
		    	 
		    	//창 닫기
		    	 setResult(RESULT_OK);
		    	 // setResult comes before finish so the caller receives RESULT_OK. Any other exit,
		    	 // such as back or a missing extra, leaves the Activity's default RESULT_CANCELED.
		    	 finish();
	    	 }
	     }
	     }); 

	  }
	
	@Override public void onDestroy() {
	    super.onDestroy();
	}

	/**
	 * MobileAdListener callback; the result code is ignored.
	 */
	@Override
	public void onReceive(int resultCode) {
	}
}
