/*
 * Shows a dialog-styled screen for adding or editing one meal record for a child. onCreate reads
 * the meal and a data manager from intent parcelables, then fills creatingData from the existing
 * meal or as a new record with nId -1. It then wires the date and time pickers, the type spinner
 * and the name and memo fields, all of which edit creatingData in place. The OK button checks the
 * name, calls addMeal or modifyMeal, logs a history entry and finishes with RESULT_OK.
 * AddMealPopup opens a second dialog over saved meal names, through the shared nameList and
 * nameListAdapter fields, to apply, delete or add a name.
 */
package pr.lifestyle.mydog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.Service;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TimePicker;
import android.widget.Toast;

import com.nbpcorp.mobilead.sdk.MobileAdListener;
import com.nbpcorp.mobilead.sdk.MobileAdView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import net.daum.adam.publisher.AdView;

import pr.lib.prapp.PRAd;

public class EatDialog extends Activity implements MobileAdListener 
{
	/**
	 * Holds the time at construction. A new meal uses this same Calendar object as its date, so
	 * picker edits also change dDate.
	 */
	Calendar dDate = Calendar.getInstance();		// 등록 날짜 
	/**
	 * The working record that every control writes into. It is saved only when the OK button is
	 * pressed, and nId -1 marks it as not yet stored.
	 */
	PRMeal creatingData = new PRMeal();			// 생성중인 데이터 
	/**
	 * The meal passed in through the intent. Null means add mode.
	 */
	PRMeal curData = null;
	DataMgr dataMgr = null;
	int mChildId = 0;								// 아기 ID 
	
	Locale lo = Locale.getDefault();
    String languages = lo.getLanguage();
    String KOREAN = "ko";
    
    private AdView adamView = null;
	private MobileAdView adView = null;
	
    /**
     * Looks up R.id.ad in the inflated layout, so it must run after setContentView.
     */
    public void AddAdam(){
	    RelativeLayout ll = (RelativeLayout) findViewById(R.id.ad);
	    
	    PRAd prAd = new PRAd(this,ll);
		// 애드포스트 광고 추가. 1:1순위
		prAd.addAd(PRAd.ADPOST_TYPE, PR.AD_ADPOST);
		
		// 애드앱 광고 추가. 2:2순위
		prAd.addAd(PRAd.ADAM_TYPE, PR.AD_ADAM);
		
		prAd.start();	    
	}	
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{		
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.eat_add_dialog);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));	// 배경 투명  
		
		// 광고 추가 
		AddAdam();
		
		// 아기 아이디 받음 
		mChildId = getIntent().getIntExtra("ChildId", 1);
		
		// A missing parcelable closes the screen at once without setting a result. A parcelable
		// whose getData() is null leads to add mode instead.
		PRMealParcelable pBabyData = getIntent().getParcelableExtra("BabyMoneyBookData");
		if(pBabyData == null)
		{
			finish();
			return;
		}
		curData = pBabyData.getData();
		
		// 데이터 매니저 가져옴.
		MyBabyDataMgrParcelable pBabyDataMgr = getIntent().getParcelableExtra("BabyDataMgr");
		if(pBabyDataMgr == null)
		{
			finish();
			return;
		}
		dataMgr = pBabyDataMgr.getData();
		
		// Copies field by field, so edits never touch curData. Only year, month, date, hour and
		// minute are copied into creatingData's own Calendar, and its other fields keep whatever
		// PRMeal gave them.
		if ( curData != null )
		{
			creatingData.nId = curData.nId;
			creatingData.dDate.set(Calendar.YEAR, curData.dDate.get(Calendar.YEAR));
			creatingData.dDate.set(Calendar.MONTH, curData.dDate.get(Calendar.MONTH));
			creatingData.dDate.set(Calendar.DATE, curData.dDate.get(Calendar.DATE));
			creatingData.dDate.set(Calendar.HOUR_OF_DAY, curData.dDate.get(Calendar.HOUR_OF_DAY));
			creatingData.dDate.set(Calendar.MINUTE, curData.dDate.get(Calendar.MINUTE));
			creatingData.nChildId = curData.nChildId;
			creatingData.nType = curData.nType;
			creatingData.sMemo = curData.sMemo;
			creatingData.sName = curData.sName;
		}
		else
		{
			// -1 makes the OK handler call addMeal rather than modifyMeal, and leaves the name and
			// memo fields empty.
			creatingData.nId = -1;
			creatingData.nType = 0;
			creatingData.nChildId = mChildId;
			creatingData.dDate = dDate;	// Default Date 설정 
		}
		
		// add DatePickerDialog.OnDateSetListener(M)
		DatePickerDialog.OnDateSetListener m_DateSetListener =
	        new DatePickerDialog.OnDateSetListener() {
	                // Calendar months are zero-based, so monthOfYear 0 is shown as 1 while the raw
	                // value is stored in creatingData.
	                public void onDateSet(DatePicker view, int year,
	                                      int monthOfYear, int dayOfMonth) {
	                	EditText editDates = (EditText) findViewById(R.id.childEditText1);
	                	
	                    editDates.setText(new StringBuilder()
                        .append(Integer.toString(year)).append("/")
                        .append(Integer.toString(monthOfYear+1)).append("/")
                        .append(Integer.toString(dayOfMonth)).toString());
	                	
	                	if ( creatingData != null )
	                	{
	                		creatingData.dDate.set(Calendar.YEAR, year);
	                		creatingData.dDate.set(Calendar.MONTH, monthOfYear);
	                		creatingData.dDate.set(Calendar.DATE, dayOfMonth);
	                	}
	                }
	        };
	        
    	// Shows the starting date in the same year/month/day form as the picker callback, again
    	// adding 1 to the zero-based month.
    	EditText editDate = (EditText)findViewById(R.id.childEditText1);
        editDate.setText(new StringBuilder()
        .append(creatingData.dDate.get(Calendar.YEAR)).append("/")
        .append(creatingData.dDate.get(Calendar.MONTH)+1).append("/")
        .append(creatingData.dDate.get(Calendar.DATE)).toString());
	    
	    //에딧텍스트의 입력불가 및 Focuse 이동을 막는다.
	    editDate.setInputType(InputType.TYPE_NULL); 
	    // TYPE_NULL and the hidden keyboard keep the field from being typed into. Its only job is
	    // to open the picker.
	    InputMethodManager imm= (InputMethodManager) getSystemService(Service.INPUT_METHOD_SERVICE);   
	    imm.hideSoftInputFromWindow(editDate.getWindowToken(), 0);
	     
	    //에딧텍스트에 포커스가 발생하면 DatePickerDialog를 띄운다.
	    editDate.setOnFocusChangeListener(new View.OnFocusChangeListener()
	    {
	    	@Override
	    	public void onFocusChange(View v, boolean hasFocus)
	    	{
	    		if(hasFocus){
	    			// Opens at creatingData's current date, so reopening the picker shows the last
	    			// chosen value.
	    			new DatePickerDialog(EatDialog.this, m_DateSetListener, creatingData.dDate.get(Calendar.YEAR),
	    					creatingData.dDate.get(Calendar.MONTH), creatingData.dDate.get(Calendar.DATE)).show();
	    		}
	    	}
	    });
	     
	    //에딧텍스트를 클릭하면 DatePickerDialog 를 띄운다.
	    editDate.setOnClickListener(new View.OnClickListener(){
	    	@Override
	    	public void onClick(View v)
	    	{
	    		new DatePickerDialog(EatDialog.this, m_DateSetListener, creatingData.dDate.get(Calendar.YEAR), 
	    				creatingData.dDate.get(Calendar.MONTH), creatingData.dDate.get(Calendar.DATE)).show();
	        }
	    });
	    // Because the field is not focusable, a tap reaches the click listener, which opens the
	    // picker.
	    editDate.setFocusable(false);
	    
	    Spinner spin2 = (Spinner)findViewById(R.id.spinner1);
	    spin2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
	    {
	    	@Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
				// The spinner position is stored directly as nType, so the spinner item order must
				// match the meal type codes.
				if ( creatingData.nType != position )
				{
					creatingData.nType = position;
				}
            }
	    	
	    	@Override
            public void onNothingSelected(AdapterView<?> parent) 
            {
            }
	    });
	    // Selects the stored type. The selection callback this triggers writes the same value
	    // back.
	    spin2.setSelection(creatingData.nType);
	    
	    EditText editName = (EditText)this.findViewById(R.id.genderBtn);
	    // The saved name and memo are shown only for an existing record.
	    if ( creatingData.nId != -1 )
	    	editName.setText(creatingData.sName);
	    
	    EditText editMemo = (EditText)this.findViewById(R.id.memoBtn);
	    if ( creatingData.nId != -1 && creatingData.sMemo != null)
	    	editMemo.setText(creatingData.sMemo);
    	
	    EditText editTime = (EditText)this.findViewById(R.id.childEditTextBlood);
	    	    
	    // add TimePickerDialog.OnTimeSetListener(M)
	    TimePickerDialog.OnTimeSetListener m_TimeSetListener =
	    	new TimePickerDialog.OnTimeSetListener() 
        {
            public void onTimeSet(TimePicker view, int hourOfDay,
                                  int minute) 
            {
            	EditText editTime = (EditText)findViewById(R.id.childEditTextBlood);
            	
            	// Clamps an hour of 24 or more to 23:59, which keeps the time on the chosen day.
            	if ( hourOfDay >= 24 )
            	{
            		hourOfDay = 23;
            		minute = 59;
            	}
            				
                String sTime = PRCalculator.getTimeString(hourOfDay, minute);
                editTime.setText(sTime);
                
                // Only hour and minute change. The date part set by the date picker is left alone.
                creatingData.dDate.set(Calendar.HOUR_OF_DAY, hourOfDay);
                creatingData.dDate.set(Calendar.MINUTE, minute);
            }
        };
        
    	String sTimeTemp = PRCalculator.getTimeString(creatingData.dDate);
        editTime.setText(sTimeTemp);
        
        //에딧텍스트의 입력불가 및 Focuse 이동을 막는다.
        editTime.setInputType(InputType.TYPE_NULL);
        InputMethodManager imm2= (InputMethodManager) getSystemService(Service.INPUT_METHOD_SERVICE);        
        imm2.hideSoftInputFromWindow(editTime.getWindowToken(), 0);        
        
        //에딧텍스트에 포커스가 발생하면 TimePickerDialog를 띄운다.
        editTime.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
                @Override
                public void onFocusChange(View v, boolean hasFocus){
                    if(hasFocus)
                    {
                            // The false argument asks for a 12-hour picker.
                            new TimePickerDialog(EatDialog.this, m_TimeSetListener, creatingData.dDate.get(Calendar.HOUR_OF_DAY), 
                            		creatingData.dDate.get(Calendar.MINUTE), false).show();
                    }
                }
        });
        
        //에딧텍스트를 클릭하면 TimePickerDialog 를 띄운다.
        editTime.setOnClickListener(new View.OnClickListener()
        {
                @Override
                public void onClick(View v){
                	 new TimePickerDialog(EatDialog.this, m_TimeSetListener, creatingData.dDate.get(Calendar.HOUR_OF_DAY), 
                     		creatingData.dDate.get(Calendar.MINUTE), false).show();
                }
        });    
	    
	    Button okBtn = (Button)this.findViewById(R.id.childAddBtn);
	    okBtn.setOnClickListener(new View.OnClickListener()
	    {
	    	@Override
	    	public void onClick(View v)
	    	{
	    		EditText et = (EditText)findViewById(R.id.genderBtn);
        		String sName = et.getText().toString();        	
        		
        		// An empty name stops the save with a toast, and the screen stays open.
        		if ( sName.length() <= 0 )
        		{
        			Toast.makeText(EatDialog.this, "식사 이름을 입력해주세요.", Toast.LENGTH_SHORT).show();
        			return;
        		}
        		
        		creatingData.sName = sName;
        		
        		EditText et2 = (EditText)findViewById(R.id.memoBtn);
        		String sBody = et2.getText().toString();
        		
        		// An empty memo is stored as null, so the history body below is null as well.
        		if ( sBody.length() <= 0 )
        		{
        			creatingData.sMemo = null;
        		}
        		else
        			creatingData.sMemo = sBody;
        		
        		if ( creatingData.nId == -1 )
        		{
        			// 새로 만드는거다. 추가해줌. 
        			EatDialog.this.dataMgr.addMeal(creatingData);
        			
        			// The history entry uses the name as its subject and the memo as its body. It
        			// is tagged with mChildId from the intent, not with creatingData.nChildId.
        			PRHistory h_data = new PRHistory();
        			h_data.nType = MyDog.EAT_ADD;
        			h_data.sSubject = creatingData.sName;
        			h_data.sBody = creatingData.sMemo;
        			h_data.nChildId = EatDialog.this.mChildId;
        			EatDialog.this.dataMgr.addHistory(h_data);
        		}
        		else
        		{
        			// 수정하는거다. 식사 데이터를 수정해줌. 
        			EatDialog.this.dataMgr.modifyMeal(creatingData);
        			
        			PRHistory h_data = new PRHistory();
        			h_data.nType = MyDog.EAT_MODIFY;
        			h_data.sSubject = creatingData.sName;
        			h_data.sBody = creatingData.sMemo;
        			h_data.nChildId = EatDialog.this.mChildId;
        			EatDialog.this.dataMgr.addHistory(h_data);
        		}
        		
        		// RESULT_OK is set only on this path. Leaving any other way keeps the default
        		// canceled result.
        		EatDialog.this.setResult(RESULT_OK);        		
        		EatDialog.this.finish();	    		
	    	}
	    });
	    
	    
	    // Opens the saved meal-name list, whose apply button fills the name field.
	    Button btn1 = (Button)this.findViewById(R.id.button1); 
		btn1.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				AddMealPopup();
			}
		});
	}
	
	/**
	 * Shared by AddMealPopup and its listeners. Both are replaced each time the popup opens, and
	 * the listeners reassign nameList after every change.
	 */
	ArrayList<PRMealName> nameList = null;	
	ArrayAdapter<String> nameListAdapter = null;
	public void AddMealPopup()
	{		            
        // Mirrors nameList's sName values index for index, so a list position equals a nameList
        // index. The delete handler relies on this.
        final ArrayList<String> items = new ArrayList<String>();       
        
		final Dialog dialog = new Dialog(this);
		// A second final reference, because the inner DialogInterface listeners name their own
		// parameter dialog and would hide the popup.
		final Dialog dia = dialog;
						
		final AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() 
        {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, final int position, long id)
			{		
				// Captures the tapped position for the apply and delete buttons of the confirm
				// dialog.
				final int mIdx = position;
				AlertDialog.Builder dlg = new AlertDialog.Builder(EatDialog.this);				
				
				dlg.setPositiveButton("적용", new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
						EditText genderBtn = (EditText) findViewById(R.id.genderBtn);
						// Apply copies the chosen name into the meal name field and closes the
						// whole popup, not just the confirm dialog.
						genderBtn.setText(items.get(mIdx));
						dia.dismiss();
					}
				});
				
				dlg.setNegativeButton("삭제", new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
						// Deletes by index from the current list, then reloads from the manager.
						// items is refilled in place because the adapter wraps that same list, so
						// notifyDataSetChanged shows the new contents.
						dataMgr.deleteMealName(nameList,mIdx);
				        nameList = dataMgr.getMealName();
			
				        items.clear();
				        for (int i = 0; i < nameList.size(); i++)
				        {
				        	items.add(nameList.get(i).sName);
				        }			        
	
				        nameListAdapter.notifyDataSetChanged();
					}
				});
				dlg.show();				
			}
        };

        nameList = dataMgr.getMealName();        
        for(int i=0; i<nameList.size();i++){
        	items.add(nameList.get(i).sName);
        }
        
		// As with the activity, the feature must be requested before setContentView on this
		// dialog.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));		
		dialog.setOwnerActivity(this);
		dialog.setContentView(R.layout.mealname_dialog);
				
		LinearLayout layout = (LinearLayout) dialog.findViewById(R.id.themeBack);					
		
		nameListAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, items);  
		ListView list = (ListView)dialog.findViewById(R.id.listView1);
		list.setAdapter(nameListAdapter);
		list.setOnItemClickListener(mItemClickListener);
		
		// The text box for typing a new meal name, inside the popup layout.
		final EditText et = (EditText)dialog.findViewById(R.id.button1);
		
		Button btn = (Button) dialog.findViewById(R.id.button2);
		btn.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				String sName = et.getText().toString();
				
				// A blank entry shows a toast and adds nothing.
				if(sName==null||sName.length()==0)
				{
					Toast.makeText(EatDialog.this, "식사 이름을 입력해주세요.", Toast.LENGTH_SHORT).show();
					return;
				}
				PRMealName data = new PRMealName();
				data.sName = sName;
				// Adds the name, clears the input, then rebuilds items from a fresh getMealName()
				// result so the list shows the stored order.
				dataMgr.addMealName(data);
		        et.setText("");
		        
		        nameList = dataMgr.getMealName();
		        
		        items.clear();		        
		        for (int i = 0; i < nameList.size(); i++)
		        {
		        	items.add(nameList.get(i).sName);
		        }			        

		        nameListAdapter.notifyDataSetChanged();
			}
		});	

		// The popup is built fresh on each call, and the list is loaded again each time.
		dialog.show();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		
	}

	/**
	 * Required by MobileAdListener. The ad result codes are ignored.
	 */
	@Override
	public void onReceive(int resultCode) {
		
	}	
}
