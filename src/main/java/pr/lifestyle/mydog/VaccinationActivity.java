/*
 * Lists one dog's vaccinations in two modes that share m_dataList and m_mode. Mode 0 starts active
 * and loads getVaccination(childId, false) into checkbox rows; the list handlers keep at most one
 * row checked. The OK button then opens createAddDialog to write a new record plus a history
 * entry. Mode 1 loads getVaccination(childId, true) into dated rows, where tapping a row opens the
 * same dialog to edit that record. The two header labels switch modes by reloading m_dataList and
 * attaching a fresh adapter, because both adapters read the list by position each time they
 * render.
 */
package pr.lifestyle.mydog;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nbpcorp.mobilead.sdk.MobileAdListener;
import com.nbpcorp.mobilead.sdk.MobileAdView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import net.daum.adam.publisher.AdView;

import pr.lib.prapp.PRAd;

public class VaccinationActivity extends Activity implements MobileAdListener {

	/**
	 * Comes from the intent's parcelable in onCreate; every read and write of vaccination and
	 * history records goes through it.
	 */
	DataMgr dataMgr = null;
	MyListAdapter m_adapter = null;
	MyListAdapter2 m_adapter2 = null;
	/**
	 * Read from the "ChildId" extra, defaulting to 1; used both to query the list and to stamp new
	 * records.
	 */
	int m_thisChildId = 0;
	/**
	 * Replaced on each mode switch and after an edit, so adapters and click handlers must always
	 * index the current instance.
	 */
	ArrayList<MyBabyVaccination> m_dataList = null;
	/**
	 * 0 selects the checkbox list and 1 the dated, editable list; the label, item and OK handlers
	 * all branch on it.
	 */
	int m_mode = 0;
	MyBabyData m_curBaby = null;
	Locale lo = Locale.getDefault();
	String languages = lo.getLanguage();
	String KOREAN = "ko";
	private AdView adamView = null;
	private MobileAdView adView = null;
	
	/**
	 * A null data means add: a fresh record takes sTitle and m_thisChildId and starts with a blank
	 * description. Otherwise the given record is edited in place and saved through
	 * modifyVaccination.
	 */
	public void createAddDialog(Activity context, final String sTitle, final MyBabyVaccination data) {
		final Dialog dialog = new Dialog(context);
		boolean bAdd = false;
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setOwnerActivity(context);
		dialog.setContentView(R.layout.modify_vaccine_dialog);
		RelativeLayout layout = (RelativeLayout)dialog.findViewById(R.id.themeBack);
		TextView tv1 = (TextView)dialog.findViewById(R.id.TextView02);
		tv1.setText(sTitle);
		MyBabyVaccination mData = data;
		if( mData == null ) {
			bAdd = true;
			mData = new MyBabyVaccination();
			mData.sTitle = sTitle;
			mData.nChildId = m_thisChildId;
			EditText tv = (EditText)dialog.findViewById(R.id.editText2);
			tv.setText("");
		} else {
			EditText tv = (EditText)dialog.findViewById(R.id.editText2);
			tv.setText(mData.sDescription);
		}
		// Final copies let the anonymous listeners below capture the mode and the record.
		final boolean mbAdd = bAdd;
		final MyBabyVaccination m_data = mData;	
		Button btnOk = (Button)dialog.findViewById(R.id.button1);
		btnOk.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				EditText editDescription = (EditText)dialog.findViewById(R.id.editText2);
				String sDescription = editDescription.getText().toString();
				if( sDescription.length() < 1 ) {
					m_data.sDescription = "";
				}
				m_data.sDescription = sDescription;
				// Adding also logs a VACCINE_ADD history entry that reuses the record's title and
				// description; its child id comes from m_curBaby rather than m_thisChildId.
				if( mbAdd ) {					
					dataMgr.addVaccination(m_data);
					PRHistory h_data = new PRHistory();
					h_data.nType = MyDog.VACCINE_ADD;
					h_data.sSubject = m_data.sTitle;
					h_data.sBody = m_data.sDescription;
					h_data.nChildId = m_curBaby.nChildId;
					dataMgr.addHistory(h_data);
					Toast.makeText(VaccinationActivity.this, "예방접종을 기록하였습니다.", Toast.LENGTH_SHORT).show();
				} else {
					// Edits come only from mode 1 row taps, so m_adapter2 already exists here;
					// reloading the list first lets the adapter render the saved change.
					dataMgr.modifyVaccination(m_data);
					m_dataList = dataMgr.getVaccination(m_thisChildId, true);
					m_adapter2.notifyDataSetChanged();
				}				
				dialog.dismiss();
			}
		});
		// DatePicker and Calendar both count months from zero, so monthOfYear goes into dDate
		// unchanged and gets +1 only for the text (index 2 shows as 3).
		DatePickerDialog.OnDateSetListener m_DateSetListener = new DatePickerDialog.OnDateSetListener() {
	        @Override
	        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
	        	EditText editDates = (EditText)dialog.findViewById(R.id.editText22);
	        	editDates.setText(Integer.toString(year)+"/"+
	        			Integer.toString(monthOfYear+1)+"/"+
	        			Integer.toString(dayOfMonth));
	        	if( m_data != null ) {
	        		m_data.dDate.set(Calendar.YEAR, year);
	        		m_data.dDate.set(Calendar.MONTH, monthOfYear);
	        		m_data.dDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
	        	}
	        }
		};		
		EditText editDate = (EditText)dialog.findViewById(R.id.editText22);
		editDate.setText(m_data.dDate.get(Calendar.YEAR) +
				"/" +
				(m_data.dDate.get(Calendar.MONTH) + 1) +
				"/" + 
				m_data.dDate.get(Calendar.DATE));
		// With no input type and the keyboard hidden, the date can be changed only through the
		// picker.
		editDate.setInputType(InputType.TYPE_NULL);
		InputMethodManager imm=(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(editDate.getWindowToken(), 0);
		editDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
	        public void onFocusChange(View view, boolean hasFocus) {
	            if (hasFocus) {
	                new DatePickerDialog(VaccinationActivity.this, m_DateSetListener,                     
	                		m_data.dDate.get(Calendar.YEAR), 
	                		m_data.dDate.get(Calendar.MONTH), 
	                		m_data.dDate.get(Calendar.DATE)
	                     ).show();
	            }
	        }
	    });		
		editDate.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	            new DatePickerDialog(VaccinationActivity.this, m_DateSetListener,                     
	            		m_data.dDate.get(Calendar.YEAR), 
	            		m_data.dDate.get(Calendar.MONTH), 
	            		m_data.dDate.get(Calendar.DATE)
	                 ).show();
	        }
	    });
		// Because the field cannot take focus, taps reach it through the click listener, which
		// opens the picker at the record's current date.
		editDate.setFocusable(false);
		dialog.show();
	}
	
	/**
	 * Builds a PRAd banner inside R.id.ad, registering three ad types in this order before
	 * start().
	 */
	public void AddAdam()
	{
		// 배너뷰 등록
		RelativeLayout ll = (RelativeLayout) findViewById(R.id.ad);
		PRAd prAd = new PRAd(this, ll);
		prAd.addAd(PRAd.ADPOST_TYPE, PR.AD_ADPOST);
		prAd.addAd(PRAd.ADAM_TYPE, PR.AD_ADAM);
		prAd.addAd(PRAd.ADMOB_TYPE, PR.AD_ADMOB);
		prAd.start();
	}
	
	@Override
    public void onDestroy() { 
		// Releases the banner view if one was set, and nulls it so it is never destroyed twice.
		if(adamView != null) {
			adamView.destroy();
			adamView = null;
		}
        super.onDestroy(); 
    }	

	public void onReceive(int resultCode) {
		
	}
	
	/**
	 * Clears every row's flag; callers then set one row, which keeps the single-selection rule.
	 */
	private void checkAllDisable() {
		int nLen = m_dataList.size();
		for(int i = 0; i < nLen; i++) {
			m_dataList.get(i).isChecked = false;
		}
	}
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both the "BabyDataMgr" and "BabyData" parcelables are required; if either is missing the
        // activity finishes, and the else branches keep null data from being used.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vaccination_layout);
        // Runs before the intent checks, so the banner is set up even when the activity is about
        // to finish.
        AddAdam();
        MyBabyDataMgrParcelable pBabyDataMgr = getIntent().getParcelableExtra("BabyDataMgr");
    	if( pBabyDataMgr == null ) {
       		finish();
    	} else {
    		dataMgr = pBabyDataMgr.getData();
    		MyDogParcelable pBabyData = getIntent().getParcelableExtra("BabyData");
    		if( pBabyData == null ) {
    			finish();
    		} else {
    			m_curBaby = pBabyData.getData();
    			m_thisChildId = getIntent().getIntExtra("ChildId", 1);
    			m_dataList = dataMgr.getVaccination(m_thisChildId, false);
    			TextView nameView = (TextView)findViewById(R.id.nameTextView);
    			// Gender 0 shows ♂ before the name and any other value shows ♀.
    			if( m_curBaby.nGender == 0 )
    				nameView.setText("♂ " + m_curBaby.sName);
    			else nameView.setText("♀ " + m_curBaby.sName);
    			// 예방접종 버튼 추가
    			final TextView tx_endva = (TextView)findViewById(R.id.TextView01);
    			final TextView tx_yetva = (TextView)findViewById(R.id.TextView02);
    			final TextView tx_description = (TextView)findViewById(R.id.textView2);
    			tx_endva.setOnClickListener(new View.OnClickListener() { // TextView
			    		@Override
						public void onClick(View v) {
			    			// The guard stops a tap on the active label from reloading; switching
			    			// swaps the highlight alphas and installs a new MyListAdapter2 over
			    			// the reloaded list.
			    			if(m_mode == 0) {
			    				tx_description.setText("");
			    				tx_endva.setBackgroundColor(Color.parseColor("#44ffffff"));
			    				tx_yetva.setBackgroundColor(Color.parseColor("#22ffffff"));
				    			m_dataList = dataMgr.getVaccination(m_thisChildId, true);
				    			m_mode = 1;
				    			ListView bt = (ListView)findViewById(R.id.listView1);
				    			bt.setCacheColorHint(Color.parseColor("#00000000"));
				    			m_adapter2 = new MyListAdapter2(VaccinationActivity.this);
				    			bt.setAdapter(m_adapter2);
			    			}
			    		}
    			});
    			tx_yetva.setOnClickListener(new View.OnClickListener() { // TextView
			    		@Override
						public void onClick(View v) {
			    			// Switching back clears nothing; the list is reloaded with false, so
			    			// checkbox state starts from the freshly loaded records.
			    			if( m_mode == 1 ) {
			    				tx_description.setText("맞은 예방접종을 선택하세요.");
			    				tx_endva.setBackgroundColor(Color.parseColor("#22ffffff"));
			    				tx_yetva.setBackgroundColor(Color.parseColor("#44ffffff"));
				    			m_dataList = dataMgr.getVaccination(m_thisChildId, false);
				    			m_mode = 0;
				    			ListView bt = (ListView)findViewById(R.id.listView1);
				    			bt.setCacheColorHint(Color.parseColor("#00000000"));
				    			m_adapter = new MyListAdapter(VaccinationActivity.this);
				    			bt.setAdapter(m_adapter);
			    			}
			    		}
    			});
    			// Initial state matches mode 0: the second label is highlighted and the checkbox
    			// adapter is attached.
    			tx_endva.setBackgroundColor(Color.parseColor("#22ffffff"));
    			tx_yetva.setBackgroundColor(Color.parseColor("#44ffffff"));
    			ListView bt = (ListView)findViewById(R.id.listView1);
    			bt.setCacheColorHint(Color.parseColor("#00000000"));
    			m_adapter = new MyListAdapter(this);
    			bt.setAdapter(m_adapter);
    			// One ListView serves both adapters, so this handler branches on m_mode: mode 1
    			// opens the edit dialog, and mode 0 toggles the row using the same single-check
    			// rule as the row checkbox.
    			bt.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						if(m_mode == 1) {
							MyBabyVaccination data = m_dataList.get(position);
							createAddDialog(VaccinationActivity.this, data.sTitle, data);
						} else {
							MyBabyVaccination data = m_dataList.get(position);
							CheckBox ck = (CheckBox)view.findViewById(R.id.checkBox1);
							if( data.isChecked == false ) {
								checkAllDisable(); // allow only 1;
								data.isChecked = true;
							} else {
								data.isChecked = false;
							}
							// The checkbox is set directly for instant feedback, and
							// notifyDataSetChanged redraws the other rows whose flags were
							// cleared.
							ck.setChecked(data.isChecked);
							m_adapter.notifyDataSetChanged();
						}
					} 
    			});
    			// In mode 0 each checked row opens an add dialog with null data, so a new record
    			// is created rather than editing the listed one; in mode 1 OK closes the screen.
    			Button okBtn = (Button)findViewById(R.id.button2);
    			okBtn.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						if(m_mode == 0) {
							int nLen = m_dataList.size();
							for(int i = 0; i < nLen; i++) {
								MyBabyVaccination data = m_dataList.get(i);
								if( data.isChecked ) {
									createAddDialog(VaccinationActivity.this, data.sTitle, null);
								}
							}
						} else {
							finish();
						}
					}
    			});
    		}
    	}
    }
	
    /**
     * Binds mode 0 rows from m_dataList; getItem returns null, so callers use the position with
     * m_dataList instead.
     */
    public class MyListAdapter extends BaseAdapter {
    	
        Context maincon;
        LayoutInflater Inflater;
    	
        public MyListAdapter(Context context) {
        	
            super();
            this.maincon = context;
            Inflater = (LayoutInflater)context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            
        }
        
        @Override
        public int getCount() {
        	
            return m_dataList.size();
            
        }
        
        @Override
        public Object getItem(int position) { return null; }
        
        @Override
        public long getItemId(int position) { return position; }
        
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) { 
        	
        	final MyBabyVaccination data = m_dataList.get(position);
        	
        	// Recycled rows are reused, so every field and listener below is rebound on each call.
        	if ( convertView == null )
        		convertView = Inflater.inflate(R.layout.vaccination_list_item, parent, false);
        	
        	TextView tv = (TextView)convertView.findViewById(R.id.textView1);
        	tv.setText(""+data.sTitle);
        	TextView tv1 = (TextView)convertView.findViewById(R.id.textView2);
        	tv1.setText(""+data.sDescription);
        	CheckBox ck = (CheckBox)convertView.findViewById(R.id.checkBox1);
        	ck.setChecked(data.isChecked);
        	// The listener is replaced on every bind so a recycled row toggles its current item,
        	// mirroring the item-click toggle.
        	ck.setOnClickListener(new View.OnClickListener() {
        		@Override
				public void onClick(View v) {
					if( data.isChecked == false ) {
						checkAllDisable(); // allow only 1;
						data.isChecked = true;
					} else {
						data.isChecked = false;
					}
					m_adapter.notifyDataSetChanged();
				}
        	});
            
        	return convertView; 
        }      
    }
    
    /**
     * Binds mode 1 rows, the recorded vaccinations, with title, description and date; it has no
     * checkbox or listeners.
     */
    public class MyListAdapter2 extends BaseAdapter {
    	
        Context maincon;
        LayoutInflater Inflater;
    	
        public MyListAdapter2(Context context) {
        	
            super();
            this.maincon = context;
            Inflater = (LayoutInflater)context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            
        }
        
        @Override
        public int getCount() {
        	
            return m_dataList.size();
            
        }
        
        @Override
        public Object getItem(int position) { return null; }
        
        @Override
        public long getItemId(int position) { return position; }
        
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) { 
        	
        	final MyBabyVaccination data = m_dataList.get(position);
        	
        	if ( convertView == null ) {
        		convertView = Inflater.inflate(R.layout.vaccine_list_item, parent, false);
        	}
        	
        	TextView tv = (TextView)convertView.findViewById(R.id.textView1);
        	tv.setText(""+data.sTitle);
        	TextView tv1 = (TextView)convertView.findViewById(R.id.textView3);
        	tv1.setText(""+data.sDescription);
        	TextView tv2 = (TextView)convertView.findViewById(R.id.textView7);
        	// The zero-based Calendar month is shifted by one and joined with Korean year, month
        	// and day suffixes.
        	tv2.setText(data.dDate.get(Calendar.YEAR)+"년 "+
        			((data.dDate.get(Calendar.MONTH)+1))+"월 "+
        			data.dDate.get(Calendar.DATE)+"일");
            
        	return convertView; 
        }      
    }
    
}
