/*
 * Shows one dog's meal records for a calendar month as a list broken up by date title rows, and
 * lets the user page between months with arrow buttons or horizontal swipes. The shown month lives
 * in mCulCal. Every navigation path moves it by one month, starts a 3D flip of mContainer, reloads
 * mList from DataMgr and notifies the inner adapter, which reads mList directly. Adding and
 * editing both start EatDialog for a result, and onActivityResult reloads the month when it
 * returns OK. Deleting goes through an option dialog and then a confirmation alert. The activity
 * needs a nonzero "ChildId" extra and a "BabyData" parcelable, and finishes at once without them.
 */
package pr.lifestyle.mydog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nbpcorp.mobilead.sdk.MobileAdListener;
import com.nbpcorp.mobilead.sdk.MobileAdView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import net.daum.adam.publisher.AdView;

import pr.lib.prapp.PRAd;

/**
 * The MobileAdListener callback, onReceive, is implemented as a no-op.
 */
public class EatActivity extends Activity implements MobileAdListener{
	
	MyListAdapter m_adapter = null;
	private AdView adamView = null;
	private MobileAdView adView = null;
	private DataMgr mDataMgr = null;
	/**
	 * The month being shown, changed in place by every navigation path; its day is pinned to 1 in
	 * onCreate.
	 */
	private Calendar mCulCal = Calendar.getInstance();
	private int mChildId = 0;
	/**
	 * Rows for the shown month, with title rows marked by nType 2 mixed in among meal rows; it is
	 * replaced by each reload.
	 */
	private ArrayList<PRMeal> mList = null;
	private ViewGroup mContainer = null;
	private MyBabyData m_curBaby = null;
	
	/**
	 * Read once when the activity object is constructed, then compared with KOREAN wherever the
	 * month label is built.
	 */
	Locale lo = Locale.getDefault();
	String languages = lo.getLanguage();
	String KOREAN = "ko";
	

	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eat_layout);
        
        // Zero is both the default and the rejection value, so a missing extra closes the screen.
        mChildId = getIntent().getIntExtra("ChildId",0);
        if( mChildId == 0 ) {
        	finish();
        	return;
        }
        
        MyDogParcelable pBabyData = getIntent().getParcelableExtra("BabyData");
    	if( pBabyData == null ) {
    		finish();
    		return;
    	}
    	
    	// start at the first day of the current month
    	mCulCal.set(Calendar.DAY_OF_MONTH, 1);
        
        m_curBaby = pBabyData.getData();
        
        mContainer = (ViewGroup)findViewById(R.id.container);
	    	
	   	AddAdam();
        
	   	mDataMgr = new DataMgr(this);
        // Loaded before the adapter is attached because getCount and getView read mList and would
        // fail on null.
        mList = mDataMgr.getMeal(mChildId, mCulCal);
        
        ImageButton plusBtn = (ImageButton)findViewById(R.id.button1);
        plusBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(EatActivity.this, EatDialog.class);
				intent.putExtra("ChildId", mChildId);
				
				// A null meal together with ADD_EAT marks a new entry; the modify path passes the
				// selected meal and MODIFY_EAT instead.
				PRMealParcelable pc = new PRMealParcelable(null);
        		intent.putExtra("BabyMoneyBookData", pc);
        		
        		MyBabyDataMgrParcelable pc2 = new MyBabyDataMgrParcelable(mDataMgr);
        		intent.putExtra("BabyDataMgr", pc2);
        		
				startActivityForResult(intent, MyDog.requestCode.ADD_EAT);
			}
		});
        
        ListView listView = (ListView)findViewById(R.id.listView1);
        // A transparent cache color hint keeps the list background from turning solid while it
        // scrolls.
        listView.setCacheColorHint(Color.parseColor("#00000000"));
       	TextView tvEmpty = (TextView)findViewById(R.id.list_empty);
    	listView.setEmptyView(tvEmpty);
        
        m_adapter = new MyListAdapter(this);
        listView.setAdapter(m_adapter);
        
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Only title rows are skipped; any other row opens the modify/delete dialog.
				if( position < mList.size()) {
					PRMeal data = mList.get(position);
					// title rows (type 2) have no options
					if( data.nType != 2) {
						createOptionDialog(EatActivity.this,data);
					}
				}
			}
		});
        
        // Hands list touches to the activity's swipe handler; because that returns false, the list
        // still scrolls and receives item clicks.
        listView.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return onTouchEvent(event);
			}
		});
        
        TextView nameTV = (TextView)findViewById(R.id.nameTextView);
        
        // nGender 0 gets one symbol prefix and any other value gets the other.
        if( m_curBaby.nGender == 0 ) {
        	nameTV.setText("\u2642 "+m_curBaby.sName);
        } else {
        	nameTV.setText("\u2640 "+m_curBaby.sName);
        }
        
        final TextView tvDate = (TextView)findViewById(R.id.textView2);
		// For "ko" the label is the year and month with Korean suffixes; otherwise it is year,
		// dash, 1-based month with no padding, so month index 2 shows as 3.
		if(languages.equals(KOREAN)){
        	tvDate.setText(mCulCal.get(Calendar.YEAR) + "\ub144" + " "+(mCulCal.get(Calendar.MONTH)+1) + "\uc6d4" + " ");
		}else{
			tvDate.setText(mCulCal.get(Calendar.YEAR) + "-" + (mCulCal.get(Calendar.MONTH)+1));
		}
        
        // left button
        ImageButton left_btn = (ImageButton)findViewById(R.id.imageButton1);
        left_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The calendar is lenient, so January (index 0) minus one becomes -1 and is
				// normalized to December of the previous year on the next get. Pinning the day to
				// 1 keeps a long month from spilling into the one after.
				mCulCal.set(Calendar.MONTH, mCulCal.get(Calendar.MONTH)-1);
				PR3DAnimation ani = new PR3DAnimation(mContainer);
				// The label is only rewritten in onChange, while the list below is reloaded right
				// away without waiting for the animation.
				ani.start(PR3DAnimation.ROTATE_LEFT, new OnPR3DAnimationListener() {
					
					@Override
					public void onEnd() {
					}

					@Override
					public void onChange() {
						if(languages.equals(KOREAN)){
				        	tvDate.setText(mCulCal.get(Calendar.YEAR) + "\ub144" + " "+(mCulCal.get(Calendar.MONTH)+1) + "\uc6d4" + " ");
						}else{
							tvDate.setText(mCulCal.get(Calendar.YEAR) + "-" + (mCulCal.get(Calendar.MONTH)+1));
						}
					}
				});						
				mList = mDataMgr.getMeal(m_curBaby.nChildId, mCulCal);
				m_adapter.notifyDataSetChanged();
			}
		});
        
        // right button
        ImageButton right_btn = (ImageButton)findViewById(R.id.imageButton2);
        right_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
					// December (index 11) plus one becomes 12, which normalizes to January of the
					// next year.
					mCulCal.set(Calendar.MONTH, mCulCal.get(Calendar.MONTH)+1);
					PR3DAnimation ani = new PR3DAnimation(mContainer);
					ani.start(PR3DAnimation.ROTATE_RIGHT, new OnPR3DAnimationListener() {
						
						@Override
						public void onEnd() {
						}

						@Override
						public void onChange() {
							if(languages.equals(KOREAN)){
					        	tvDate.setText(mCulCal.get(Calendar.YEAR) + "\ub144" + " "+(mCulCal.get(Calendar.MONTH)+1) + "\uc6d4" + " ");
							}else{
								tvDate.setText(mCulCal.get(Calendar.YEAR) + "-" + (mCulCal.get(Calendar.MONTH)+1));
							}
						}
					});
					mList = mDataMgr.getMeal(m_curBaby.nChildId, mCulCal);
					m_adapter.notifyDataSetChanged();
		
					}
		});
    }
	
	/**
	 * Shows a modify/delete popup for one meal; the final copy lets the inner listeners reach the
	 * meal.
	 */
	public void createOptionDialog(Activity context, final PRMeal mealData) {
		
		 final Dialog dialog = new Dialog(context);
		
		 final PRMeal mData = mealData;
			
		 dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	     // A transparent window background lets the select_dialog layout draw its own shape.
	     dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

	     dialog.setOwnerActivity(context);
	     dialog.setContentView(R.layout.select_dialog);
	     
	     RelativeLayout layout = (RelativeLayout)dialog.findViewById(R.id.themeBack);
	     	
	     Button modifyBtn = (Button)dialog.findViewById(R.id.button1);
	     modifyBtn.setOnClickListener(new View.OnClickListener() {
				
		 @Override
		 public void onClick(View v) {
			dialog.dismiss();
			
			Intent intent = new Intent(EatActivity.this, EatDialog.class);
			intent.putExtra("ChildId", mChildId);

			// The selected meal travels to EatDialog so it opens prefilled, and MODIFY_EAT makes
			// onActivityResult reload on success.
			PRMealParcelable pc = new PRMealParcelable(mData);
			intent.putExtra("BabyMoneyBookData", pc);
				
			MyBabyDataMgrParcelable pc2 = new MyBabyDataMgrParcelable(mDataMgr);
			intent.putExtra("BabyDataMgr", pc2);
			startActivityForResult(intent, MyDog.requestCode.MODIFY_EAT);		}
		  });

	     Button deleteBtn = (Button)dialog.findViewById(R.id.Button01);
	     deleteBtn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					
					AlertDialog.Builder dlg = new AlertDialog.Builder(EatActivity.this);
					dlg.setTitle("\ud655\uc778");
					dlg.setMessage("\uc2dd\uc0ac \uc815\ubcf4\ub97c \uc0ad\uc81c\ud558\uc2dc\uaca0\uc2b5\ub2c8\uae4c?");
					dlg.setPositiveButton("\ub124", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Finds the row whose nId matches the chosen meal and logs an
							// EAT_DELETE history entry with its name, memo and child id before
							// anything is removed.
							int nLen = mList.size();
							int i=0;
							int nIdx=0;
							for (i=0;i<nLen;i++) {
								PRMeal data = mList.get(i);
								if( data.nId == mData.nId ) {
									nIdx = i;
									
									// history
									PRHistory h_data = new PRHistory();
									h_data.nType = MyDog.EAT_DELETE;
									h_data.sSubject = data.sName;
									h_data.sBody = data.sMemo;
									h_data.nChildId = data.nChildId;
									mDataMgr.addHistory(h_data);
									
									break;
								}
							}
							
							// The shared list and found index go to deleteMeal, and the adapter is
							// refreshed from mList without reloading from DataMgr.
							mDataMgr.deleteMeal(mList, nIdx);
							m_adapter.notifyDataSetChanged();
						}
					});
					dlg.setNegativeButton("\uc544\ub2c8\uc624", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					});
					dlg.show();
				}
			  });		
	     dialog.show();
	}
    
	/**
	 * Registers two ad sources with PRAd inside the "ad" layout, then starts it.
	 */
	public void AddAdam() {
		RelativeLayout ll = (RelativeLayout)findViewById(R.id.ad);
		PRAd prAd = new PRAd(this, ll);
		prAd.addAd(PRAd.ADPOST_TYPE, PR.AD_ADPOST);
		prAd.addAd(PRAd.ADMOB_TYPE, PR.AD_ADMOB);
		prAd.start();
	}
	
    @Override
    public void onReceive(int resultCode) {
    }
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled dialog leaves the list unchanged; both add and modify results reload the
		// current month.
		if (resultCode == RESULT_OK) {
    		switch(requestCode) {
    		case MyDog.requestCode.ADD_EAT:
			case MyDog.requestCode.MODIFY_EAT:

				mList = mDataMgr.getMeal(m_curBaby.nChildId, mCulCal);
				m_adapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Inner class so it can read the activity's mList field on every call.
	 */
	public class MyListAdapter extends BaseAdapter {
		Context maincon;
		LayoutInflater Inflater;
		
		public MyListAdapter(Context context) {
			maincon = context;
			Inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			// Reads the field on each call, so reassigning mList and calling notifyDataSetChanged
			// is enough to show a new month.
			return mList.size();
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
			PRMeal data = mList.get(pos);
			// Title rows map to view type 0 and meal rows to 1. With two view types, ListView only
			// recycles a view of the same type, so getView inflates only when convertView is null.
			return (data.nType == 2) ? 0 : 1;
				
		}

		@Override
		public int getViewTypeCount() {
			return 2;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			PRMeal data = mList.get(position);
			if( v == null ) {
				if( data.nType == 2 ) {
					v = Inflater.inflate(R.layout.moneybook_list_title_item, parent,false);
				} else {
					
					v = Inflater.inflate(R.layout.eat_list_item, parent,false);
				}
			}
			
			if( data.nType == 2 ) {
				TextView tv2 = (TextView)v.findViewById(R.id.TextView01);
				// Title rows show the month (index plus one) and day of the row's date.
				tv2.setText((data.dDate.get(Calendar.MONTH)+1) + "\uc6d4" + " " + data.dDate.get(Calendar.DAY_OF_MONTH) + "\uc77c");
				TextView tv1 = (TextView)v.findViewById(R.id.textView1);
				int nDayWeek = data.dDate.get(Calendar.DAY_OF_WEEK);
				String sDayWeek = PRCalculator.getDayOfWeekString(nDayWeek);
				// Sunday is red, Saturday blue and any other day white; the color is set on every
				// bind because a recycled view keeps the last one.
				if( nDayWeek == Calendar.SUNDAY ) 
					tv1.setTextColor(Color.RED);
				else if ( nDayWeek == Calendar.SATURDAY ) 
					tv1.setTextColor(Color.BLUE);
				else
					tv1.setTextColor(Color.WHITE);
				tv1.setText(sDayWeek);
			} else {
				TextView tv5 = (TextView)v.findViewById(R.id.textView5);
				TextView tv1 = (TextView)v.findViewById(R.id.textView1);
				TextView tv6 = (TextView)v.findViewById(R.id.textView6);
				TextView tv3 = (TextView)v.findViewById(R.id.textView3);
				
				String sTemp;
				// nType 0 gets one label and any other non-title type gets the other.
				if(data.nType == 0) {
					sTemp = "\uc8fc\uc2dd";	
				}
				else{
					sTemp = "\uac04\uc2dd";
				}
				tv5.setText(sTemp);
				tv1.setText(data.sName);
				// Formats the meal's time from its 24-hour hour and minute.
				tv6.setText(PRCalculator.getTimeString(data.dDate.get(Calendar.HOUR_OF_DAY), data.dDate.get(Calendar.MINUTE)));
				tv3.setText(data.sMemo);
			}
			return v;
		}		
	}
	
	/**
	 * Swipe state: the down and up x positions and their absolute distance.
	 */
	private float mMovedX= 0.0f;
	private float mStartX= 0.0f;
	private float mEndX = 0.0f;
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		String TAG = "CAL";
		// Looked up on every event and kept final so the animation callbacks can rewrite it.
		final TextView tvDate = (TextView)findViewById(R.id.textView2);
		switch(event.getAction() ) {
		case MotionEvent.ACTION_DOWN:
			mStartX = event.getX();
			Log.v(TAG,"ACTION_DOWN");
			return false;
		case MotionEvent.ACTION_UP:
			// a horizontal swipe of at least 180px changes the month
			mEndX = event.getX();
			mMovedX = Math.abs(mEndX - mStartX);
			// For example, down at x=100 and up at x=320 gives 220, which passes the test, and
			// because the difference is positive it goes to the previous month. Up at x=-100
			// instead would go to the next month.
			if( mMovedX >= 180 ) {
				if( mEndX - mStartX > 0 ) {
					mCulCal.set(Calendar.MONTH, mCulCal.get(Calendar.MONTH)-1);
					PR3DAnimation ani = new PR3DAnimation(mContainer);
					ani.start(PR3DAnimation.ROTATE_LEFT, new OnPR3DAnimationListener() {
						
						@Override
						public void onEnd() {
						}

						@Override
						public void onChange() {
							if(languages.equals(KOREAN)){
					        	tvDate.setText(mCulCal.get(Calendar.YEAR) + "\ub144" + " "+(mCulCal.get(Calendar.MONTH)+1) + "\uc6d4" + " ");
							}else{
								tvDate.setText(mCulCal.get(Calendar.YEAR) + "-" + (mCulCal.get(Calendar.MONTH)+1));
							}
						}
					});
					mList = mDataMgr.getMeal(m_curBaby.nChildId, mCulCal);
					m_adapter.notifyDataSetChanged();
				} else {
					mCulCal.set(Calendar.MONTH, mCulCal.get(Calendar.MONTH)+1);
					PR3DAnimation ani = new PR3DAnimation(mContainer);
					ani.start(PR3DAnimation.ROTATE_RIGHT, new OnPR3DAnimationListener() {
						
						@Override
						public void onEnd() {
						}

						@Override
						public void onChange() {
							if(languages.equals(KOREAN)){
					        	tvDate.setText(mCulCal.get(Calendar.YEAR) + "\ub144" + " "+(mCulCal.get(Calendar.MONTH)+1) + "\uc6d4" + " ");
							}else{
								tvDate.setText(mCulCal.get(Calendar.YEAR) + "-" + (mCulCal.get(Calendar.MONTH)+1));
							}
						}
					});
					mList = mDataMgr.getMeal(m_curBaby.nChildId, mCulCal);
					m_adapter.notifyDataSetChanged();
				}
			}
			break;
		}
        // Always returns false, so the list behind the forwarding listener keeps handling its own
        // touches.
        return false;
    }

}
