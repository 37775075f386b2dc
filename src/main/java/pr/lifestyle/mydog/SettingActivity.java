/*
 * Shows a settings screen with a banner ad and a four-row list for backing up, restoring and
 * resetting the dog data held in a DataMgr received through the starting Intent. Row clicks open
 * dialogs, and each task runs through a MyDogThread that reports back to a listener. The listener
 * dismisses the progress dialog and shows a toast. Every action first checks that external storage
 * is mounted, and repeats the check when the user confirms. The caller learns the outcome through
 * the activity result: extra "reset" is 1 after a reset or restore, and 0 when the back key closes
 * the screen.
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
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nbpcorp.mobilead.sdk.MobileAdListener;
import com.nbpcorp.mobilead.sdk.MobileAdView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import net.daum.adam.publisher.AdView;

import pr.lib.prapp.PRAd;

public class SettingActivity extends Activity implements MobileAdListener
{
	/**
	 * Rows for the list, in display order. The click handler maps positions 1, 2 and 3 to backup,
	 * restore and reset, so reordering the rows means changing those positions too.
	 */
	ArrayList<MyBabySettingItem> settingData = new ArrayList<MyBabySettingItem>();
	/**
	 * Taken from the Intent in onCreate and handed to every MyDogThread task. It stays null if the
	 * extra is missing, and in that case the activity finishes.
	 */
	DataMgr dataMgr = null;
	boolean bRestored = false;
	/**
	 * The default locale and its language code are read once, when the activity object is
	 * constructed.
	 */
	Locale lo = Locale.getDefault();
	String languages = lo.getLanguage();
	String KOREAN = "ko";
	
	/**
	 * Required by MobileAdListener; the result code is ignored.
	 */
	@Override
	public void onReceive(int resultCode) {
	}
	
	private MobileAdView adView = null;
	private AdView adamView = null;

	/**
	 * Registers three ad sources with PRAd in this order, then starts it inside the ad container.
	 * It runs before the Intent check, so ads are set up even when onCreate then finishes.
	 */
	public void AddAdam()
	{
		RelativeLayout ll =	(RelativeLayout) findViewById(R.id.ad);
	    
		PRAd	prAd = new PRAd(SettingActivity.this, ll);

		prAd.addAd(PRAd.ADPOST_TYPE, PR.AD_ADPOST);
		prAd.addAd(PRAd.ADAM_TYPE, PR.AD_ADAM);
		prAd.addAd(PRAd.ADMOB_TYPE, PR.AD_ADMOB);
		prAd.start();

	}

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.setting_layout);

        AddAdam();
      
        // The manager arrives as a Parcelable extra. Without it there is nothing to back up or
        // reset, so the screen closes at once and no list is built.
        MyBabyDataMgrParcelable pBabyDataMgr = getIntent().getParcelableExtra("BabyDataMgr");
        if (pBabyDataMgr == null)
        {
        	finish();
        }
        else
        {
            dataMgr = pBabyDataMgr.getData();
	        // Index 0 is a title row with no description; indexes 1 to 3 are the clickable
	        // actions.
	        MyBabySettingItem item = new MyBabySettingItem(MyBabySettingItem.SETTING_TITLE, "관리", null);
	        settingData.add(item);
	        
	        item = new MyBabySettingItem(MyBabySettingItem.SETTING_CONTENTS, "데이터 백업", "애견 자료를 백업합니다.");
	        settingData.add(item);   
	        
	        item = new MyBabySettingItem(MyBabySettingItem.SETTING_CONTENTS, "데이터 복구", "/sdcard/MyDog/ 폴더내의 애견자료를 복구합니다.");
	        settingData.add(item);
	        
	        item = new MyBabySettingItem(MyBabySettingItem.SETTING_CONTENTS, "초기화", "데이터를 초기화 합니다.");
	        settingData.add(item);
	        
	        ListView bt = (ListView) findViewById(R.id.listView1);
	        // A transparent cache color hint keeps the list from painting a solid background while
	        // it scrolls.
	        bt.setCacheColorHint(Color.parseColor("#00000000"));
	        bt.setAdapter(new MyListAdapter(this, settingData));  
	        
	        bt.setOnItemClickListener(new AdapterView.OnItemClickListener()
	        {
	        	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3)
	            {
	            	MyBabySettingItem item = settingData.get(position);
	            	// Position 0 is the title row and matches no branch, so tapping it does
	            	// nothing.
	            	if (position == 1)
	            	{
	            		backupPopup();
	            	}
	            	else if (position == 2)
	            	{
	            		restorePopup();
	            	}
	            	else if (position == 3)
	            	{
	            		// Storage is checked here before asking, and again inside the yes handler,
	            		// since the card can be unmounted while the dialog is open.
	            		if ( Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) 
	            		{
	
	        		    	File sdCard = Environment.getExternalStorageDirectory();
	        		    	String dirPath = sdCard.getAbsolutePath();
	            			
	    	                AlertDialog.Builder dlg = new AlertDialog.Builder(SettingActivity.this);
	    	                dlg.setTitle("확인");
	    	                dlg.setMessage("데이터를 초기화 하시겠습니까?");
	    	                dlg.setPositiveButton("네", new DialogInterface.OnClickListener() {
	    	
	    	                    @Override
	    	                    public void onClick(DialogInterface dialog, int which) {
	    	            		    if ( Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) 
	    	            		    {
	    	
	    	            		    	File sdCard = Environment.getExternalStorageDirectory();
	    	            		    	String dirPath = sdCard.getAbsolutePath();
	    	            			
	    	            			    final Dialog progressDialog = ProgressDialog.show(SettingActivity.this, "",   
	    	            			    		"초기화중...", true);
	    	            			    
	    	            			    
	    	            				// startReset gets the data manager and a listener. When
	    	            				// the listener is called, it closes the progress dialog
	    	            				// and finishes with reset set to 1, whatever errCode
	    	            				// holds.
	    	            				MyDogThread thread = new MyDogThread();
	    	            				thread.startReset(dataMgr, 
	    	            						new OnMyBabyResetListener() {
	    	            							@Override
	    	            							public void onResult(int errCode) 
	    	            							{
	    	            						    progressDialog.dismiss();
	    	            							Toast.makeText(SettingActivity.this, "데이터가 초기화 되었습니다.", Toast.LENGTH_SHORT).show();
	    	            							Intent	result = new Intent();
	    	            							result.putExtra("reset", 1);
	    	            							setResult(RESULT_OK, result);
	    	            							finish();
	    	                    				}
	    	            					});
	    	            				
	    	            		    }
	    	            		    else
	    	            		    {
	    	        	    			Toast.makeText(SettingActivity.this, "SD카드가 대용량 저장소로 사용중입니다.\n내장 메모리 끄기를 선택해주세요.", Toast.LENGTH_SHORT).show();
	    	            		    }
	    	                    }
	    	                });
	    	
	    	                // The negative button only closes the dialog; nothing is reset.
	    	                dlg.setNegativeButton("아니오", new DialogInterface.OnClickListener() {
	    	
	    	                    @Override
	    	                    public void onClick(DialogInterface dialog, int which) {
	    	                    }
	    	                });
	    	                dlg.show();       		
	            		    	
	            		}
	            		else
	            		{
	        		    	Toast.makeText(SettingActivity.this, "SD카드가 대용량 저장소로 사용중입니다.\n내장 메모리 끄기를 선택해주세요.", Toast.LENGTH_SHORT).show();
	            		}
	            	
	            	}
	            }
	        });      	
        }
    }
	
	/**
	 * Serves two row layouts from the same list, choosing the layout by each item's m_type.
	 */
	public class MyListAdapter extends BaseAdapter
	{
	
		LayoutInflater Inflater;
		Context maincon;
	
		ArrayList<MyBabySettingItem> m_data;
		
		public MyListAdapter(Context context, ArrayList<MyBabySettingItem> data)
		{
			// Apps, 어댑터에서 사용할 Context를 전달 받습니다.
			maincon = context;
			
			// LayoutInflater 초기화
		
			Inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);     
			m_data = data;
		}
		
		/**
		 * ListView hands a recycled view only to rows of the same type, so every m_type must lie
		 * between 0 and 2 to fit getViewTypeCount below.
		 */
		public int getItemViewType(int pos)
		{
			return m_data.get(pos).m_type;
		}
		
		public int getViewTypeCount()
		{
			return 3;
		}
		
		@Override
		public int getCount()
		{
			return m_data.size();
		}
		
		/**
		 * No item object is exposed; getView and the click handler read the list directly.
		 */
		@Override
		public Object getItem(int position)
		{
			return null;
		}
		
		@Override
		public long getItemId(int position)
		{		
			 return position;
		}
		
	
		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			TextView txt;
			
			MyBabySettingItem item = m_data.get(position);
		
			// A title row inflates setting_list_item1 and sets one text. A contents row inflates
			// setting_list_item2 and sets the title and the description. An item of any other type
			// gets back convertView exactly as passed in.
			if (m_data.get(position).m_type == MyBabySettingItem.SETTING_TITLE)
			{
			
				
				// A non-null convertView is reused as is; getItemViewType ensures it came from a
				// row of this same type, so the expected TextView ids are present.
				if (convertView == null)
					convertView = Inflater.inflate(R.layout.setting_list_item1, parent, false);
				
				txt = (TextView)convertView.findViewById(R.id.TextView01);
				txt.setText(m_data.get(position).m_sText1);
			}
			else if (m_data.get(position).m_type == MyBabySettingItem.SETTING_CONTENTS)
			{
				if (convertView == null)
					convertView = Inflater.inflate(R.layout.setting_list_item2, parent, false);
	
				txt = (TextView)convertView.findViewById(R.id.textview1);
				txt.setText(m_data.get(position).m_sText1);
				txt = (TextView)convertView.findViewById(R.id.textview2);
				txt.setText(m_data.get(position).m_sText2);
			}
			
			return convertView;
		}
	}
	
	/**
	 * Only the back key writes a result, reset 0, before the default handling closes the activity.
	 * Other keys pass straight through.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		switch(keyCode)
		{
			case KeyEvent.KEYCODE_BACK :
				Intent result = new Intent();
				result.putExtra("reset",0);
				setResult(RESULT_OK, result);
		}
		
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Each subfolder of MyDog on external storage counts as one backup and is listed by its folder
	 * name. With none found, only a toast appears. Otherwise a dialog offers a single-choice list
	 * with a restore button and a close button.
	 */
	public void restorePopup()
	{
	    if ( Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) 
	    {

	    	File sdCard = Environment.getExternalStorageDirectory();
	    	String dirPath = sdCard.getAbsolutePath();
		
		    AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
						    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
							}
						};
		
		    ArrayList<String> items = new ArrayList<String>();
			
			// If MyDog is missing or not a directory, listFiles returns null and the list stays
			// empty.
			File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/"
					+"MyDog/");
			
			File[] files = dir.listFiles();
			if(files != null){
				for(int i=0; i< files.length; i++){
					File file = files[i];

					// Plain files are skipped. A MyDog folder holding folders a and b plus one
					// file yields items [a, b], so the dialog shows two choices.
					if(file.isDirectory()){
						String dirname = file.getName();
						items.add(file.getName());
					}
				}
			}
		
			
		    if  (items.size() == 0)
		    {
		    	Toast.makeText(SettingActivity.this, "복구할 데이타가 없습니다.", Toast.LENGTH_SHORT).show();
		    }
	
		    else 
		    {
			
				// A dialog with no title and a transparent window background, so the
				// restore_dialog layout draws its own frame.
				final Dialog dialog = new Dialog(this);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			    dialog.setOwnerActivity(this);
				dialog.setContentView(R.layout.restore_dialog);

				LinearLayout layout =(LinearLayout) dialog.findViewById(R.id.themeBack);
		
			    ArrayAdapter<String> Adapter;	
					    
			    Adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice, items);
		
			    final ListView list = (ListView) dialog.findViewById(R.id.listView1);
				list.setAdapter(Adapter);
				list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
				list.setOnItemClickListener(mItemClickListener);
				
				Button btn = (Button)dialog.findViewById(R.id.button1);

				// The first row is checked up front, so getCheckedItemPosition in the restore
				// handler returns a valid index even if the user taps nothing.
				if (files != null){
					list.setItemChecked(0, true);
				}else{
					btn.setEnabled(false);
				}
				
				btn.setOnClickListener(new android.view.View.OnClickListener()
				{
					@Override
					public void onClick(View arg0)
					{
					    if ( Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) 
					    {
	
							File sdCard = Environment.getExternalStorageDirectory();
							String dirPath = sdCard.getAbsolutePath();
	
					    if (files != null)
					    {
					    	String	folderName;
							// Only the folder name, not a full path, is passed to startRestore.
							folderName = items.get(list.getCheckedItemPosition());
	
						    final Dialog progressDialog = ProgressDialog.show(SettingActivity.this, "",   
					    		"복구중...", true);
					    	
						    
							MyDogThread thread = new MyDogThread();
							thread.startRestore(folderName, dataMgr, 
									new OnMyBabyRestoreListener() {
										@Override
										public void onResult(int errCode) 
										{
											// Both dialogs close, then the activity finishes with
											// reset 1 after success and after failure alike; only
											// the toast differs.
											progressDialog.dismiss();
											dialog.dismiss();
											if (errCode == 0)
											{
												Toast.makeText(SettingActivity.this, "복구가 완료되었습니다.", Toast.LENGTH_SHORT).show();
										    	
											}
											else
											{
												Toast.makeText(SettingActivity.this, "복구에 실패하였습니다.", Toast.LENGTH_SHORT).show();
											}
											Intent	result = new Intent();
											result.putExtra("reset", 1);
											setResult(RESULT_OK, result);
											finish();
				            			}
									});
						}
					}
					    else
					    {
		    			Toast.makeText(SettingActivity.this, "SD카드가 대용량 저장소로 사용중입니다.\n내장 메모리 끄기를 선택해주세요.", Toast.LENGTH_SHORT).show();
					    }
					}
				});	
				
				 
				btn = (Button)dialog.findViewById(R.id.button2);
				btn.setOnClickListener(new android.view.View.OnClickListener()
				{
					@Override
					public void onClick(View arg0)
					{
						// The close button only hides the dialog.
						dialog.hide();
					}
				});	 
				dialog.show();
		    }
	    }
	    else
	    {
			Toast.makeText(SettingActivity.this, "SD카드가 대용량 저장소로 사용중입니다.\n내장 메모리 끄기를 선택해주세요.", Toast.LENGTH_SHORT).show();
	    }

	}
	
	/**
	 * Asks for a backup folder name, prefilled with MyDog plus a timestamp, and starts the backup
	 * with whatever non-empty name the user confirms. Unlike restore and reset, a finished backup
	 * leaves this activity open and sets no result.
	 */
	public void backupPopup()
	{
	    if ( Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) 
	    {

	    	File sdCard = Environment.getExternalStorageDirectory();
	    	String dirPath = sdCard.getAbsolutePath();
				
		    final Dialog dialog = new Dialog(this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		    dialog.setOwnerActivity(this);
			dialog.setContentView(R.layout.backup_dialog);

			RelativeLayout layout =(RelativeLayout) dialog.findViewById(R.id.themeBack);
	
			final EditText et = (EditText)dialog.findViewById(R.id.pwEditText);
			Calendar cal = Calendar.getInstance();
			
			String stime = new String();
			stime = new String(Integer.toString(cal.get(Calendar.YEAR)));
	
			// Calendar.MONTH counts from 0, hence the +1. Month and day are each padded to two
			// digits, so month index 0 and day 5 give 0105.
			if (cal.get(Calendar.MONTH) + 1 < 10)
				stime += "0";
			stime +=  Integer.toString(cal.get(Calendar.MONTH)+ 1);
	
			if (cal.get(Calendar.DATE) < 10)
				stime +=  "0";
			stime +=  Integer.toString(cal.get(Calendar.DATE));
			
			String timeUniq = "";
			// Hour, minute and second are appended without padding, so 9:05:07 gives 957.
			timeUniq = stime + " " + Integer.toString(cal.get(Calendar.HOUR_OF_DAY)) 
				+ Integer.toString(cal.get(Calendar.MINUTE))  
				+ Integer.toString(cal.get(Calendar.SECOND));

			et.setText("MyDog " + timeUniq);
			
			Button btn = (Button)dialog.findViewById(R.id.pwbutton1);
			
			btn.setOnClickListener(new android.view.View.OnClickListener()
			{
				@Override
				public void onClick(View arg0)
				{
				    if ( Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) 
				    {

				    	File sdCard = Environment.getExternalStorageDirectory();
				    	String dirPath = sdCard.getAbsolutePath();
					
					// The name is read again from the field when the button is pressed, so the
					// user's edits replace the suggested text.
					EditText et = (EditText)dialog.findViewById(R.id.pwEditText);
					
					String tx = et.getText().toString();
					// An empty name is refused with a toast, and the dialog stays open.
					if (tx.length() == 0)
					{
						Toast.makeText(SettingActivity.this, "폴더명을 입력하세요.", Toast.LENGTH_SHORT).show();
					}
					else
					{
						
					    final Dialog progressDialog = ProgressDialog.show(SettingActivity.this, "",   
				    		"백업중...", true);
				    	
					    
						MyDogThread thread = new MyDogThread();
						// The typed text goes to startBackup as the folder name. The listener
						// closes the progress dialog, hides the name dialog, and reports success
						// only when errCode is 0.
						thread.startBackup(tx, dataMgr, 
								new OnMyBabyBackupListener() {
									@Override
									public void onResult(int errCode) 
									{
										progressDialog.dismiss();
										dialog.hide();
										if (errCode == 0)
										{
											Toast.makeText(SettingActivity.this, "백업이 완료되었습니다.", Toast.LENGTH_SHORT).show();
										}
										else
										{
											Toast.makeText(SettingActivity.this, "백업에 실패하였습니다.", Toast.LENGTH_SHORT).show();
										}
			            			}
								});
					}
				
				    }
				    else
				    {
		    			Toast.makeText(SettingActivity.this, "SD카드가 대용량 저장소로 사용중입니다.\n내장 메모리 끄기를 선택해주세요.", Toast.LENGTH_SHORT).show();
		    			
				    }
				}
			});
			
			 
			btn = (Button)dialog.findViewById(R.id.pwbutton2);
			btn.setOnClickListener(new android.view.View.OnClickListener()
			{
				@Override
				public void onClick(View arg0)
				{
					dialog.hide();
				}
			});
			dialog.show();
	    }
	    else
	    {
	    	Toast.makeText(SettingActivity.this, "SD카드가 대용량 저장소로 사용중입니다.\n내장 메모리 끄기를 선택해주세요.", Toast.LENGTH_SHORT).show();
			
	    }

	}

	/**
	 * Releases the Adam ad view, if one was set, and clears the reference before the activity is
	 * torn down.
	 */
	@Override
	public void onDestroy()
	{
		if (adamView != null)
		{
			adamView.destroy();
			adamView =null;
		}
		super.onDestroy();
	}
}
