/*
 * Shows one pet's cleaning records for a single calendar month as a list, with date header rows
 * mixed among the entries, and lets the user step between months with arrow buttons or a
 * horizontal swipe. The month is held in mCulCal, and mList holds the rows loaded for that month
 * through DataMgr.getClean. Every navigation, edit or delete path changes mCulCal or mList and
 * then calls notifyDataSetChanged on the inner adapter, which reads mList directly. Adding and
 * editing go through CleanDialog with request codes 16 and 17, and onActivityResult reloads the
 * month when that screen returns RESULT_OK.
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
 * Implements MobileAdListener only to receive its onReceive callback, which has an empty body.
 */
public class CleanActivity extends Activity  implements MobileAdListener{
	MyListAdapter m_adapter = null;
	private AdView adamView = null;
	private MobileAdView adView = null;

	private DataMgr mDataMgr = null;
	/**
	 * Month currently shown. onCreate pins it to day 1, and the arrows and swipes shift only its
	 * MONTH field.
	 */
	private Calendar mCulCal = Calendar.getInstance();
	private int mChildId = 0;
	/**
	 * Rows for the shown month. Rows with nType 5 are date headers, and every other row is a
	 * cleaning entry. The field is swapped for a new list on each reload.
	 */
	private ArrayList<PRClean> mList = null;
	private ViewGroup	mContainer = null ;

	private MyBabyData m_curBaby = null;
	/**
	 * Read once when the activity object is built, so the month label keeps using the language
	 * that was active at that moment.
	 */
	Locale lo= Locale.getDefault();
	String languages = lo.getLanguage();
	String  KOREAN ="ko";

	/**
	 * Swipe tracking: mStartX is recorded on ACTION_DOWN, mEndX on ACTION_UP, and mMovedX is the
	 * absolute distance between them.
	 */
	private float mMovedX = 0 ;
	private float mStartX = 0 ;
	private float mEndX = 0 ;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.clean_layout);

		// Both the child id and the parcelled pet data are required. If either is missing, the
		// activity finishes without building the UI.
		mChildId = getIntent().getIntExtra("ChildId", 0);
		if(mChildId == 0)
			finish();
		else
		{
			MyDogParcelable pBabyData = getIntent().getParcelableExtra("BabyData");
			if(pBabyData == null)
				finish();
			else
			{
				// Day 1 keeps later month arithmetic from skipping months. With the lenient
				// Calendar, stepping back from March 31 would give February 31, which rolls over
				// to March 3. From the 1st, it lands on February 1 as intended.
				mCulCal.set(Calendar.DAY_OF_MONTH, 1);
				m_curBaby = pBabyData.getData();

				mContainer = (ViewGroup)findViewById(R.id.container);

				AddAdam();
				mDataMgr = new DataMgr(this);

				mList = mDataMgr.getClean(mChildId, mCulCal);

				ImageButton plusBtn = (ImageButton) findViewById(R.id.button1);
				plusBtn.setOnClickListener(new View.OnClickListener() 
				{
					@Override
					public void onClick(View v) 
					{
						Intent intent = new Intent(CleanActivity.this, CleanDialog.class);
						intent.putExtra("ChildId", mChildId); 
						// Passing null data tells CleanDialog to create a new record. The edit
						// path passes the existing row instead.
						PRCleanParcelable pc = new PRCleanParcelable(null);
						intent.putExtra("BabyMoneyBookData", pc);

						MyBabyDataMgrParcelable pc2 = new MyBabyDataMgrParcelable(mDataMgr);
						intent.putExtra("BabyDataMgr", pc2);

						startActivityForResult(intent, 16);
					}
				});

				ListView listView = (ListView)findViewById(R.id.listView1);
				listView.setCacheColorHint(Color.parseColor("#00000000"));

				View view = (TextView)findViewById(R.id.list_empty);
				listView.setEmptyView(view);

				m_adapter = new MyListAdapter(this);
				listView.setAdapter(m_adapter);

				listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Guards against a click position beyond the current list. Header rows
						// (nType 5) do nothing when clicked.
						if(position < mList.size())
						{
							PRClean data = mList.get(position);
							if(data.nType == 5)
								;	// 날짜
							else
								createOptionDialog(CleanActivity.this, data);
						}

					}
				});

				// Forwards list touches to the activity's swipe handler. That handler returns
				// false, so the list still scrolls and handles item clicks as usual.
				listView.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {

						return onTouchEvent(event) ;
					}
				});

				TextView nameTV = (TextView) findViewById(R.id.nameTextView);
				if(m_curBaby.nGender== 0)
					nameTV.setText("\u2642 " + m_curBaby.sName );
				else
					nameTV.setText("\u2640 " + m_curBaby.sName );
				final TextView tvDate = (TextView) findViewById(R.id.textView2);
				if (languages.equals(KOREAN)) {
					tvDate.setText(mCulCal.get(Calendar.YEAR) + "년 " + (mCulCal.get(Calendar.MONTH)+1) + "월 ");
				}else{
					tvDate.setText(mCulCal.get(Calendar.YEAR) + "-" + (mCulCal.get(Calendar.MONTH)+1));
				}

				

				ImageButton left_btn = (ImageButton) findViewById(R.id.imageButton1);
				left_btn.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						// Going back from January sets MONTH to -1, which the lenient Calendar
						// normalises to December of the previous year.
						mCulCal.set(Calendar.MONTH, mCulCal.get(Calendar.MONTH)-1);
						PR3DAnimation ani = new PR3DAnimation(mContainer);
						// The label changes only when the animation calls onChange. The list below
						// is reloaded straight away, without waiting for the animation.
						ani.start(PR3DAnimation.ROTATE_LEFT, new OnPR3DAnimationListener() {

							@Override
							public void onEnd() {
							}

							@Override
							public void onChange() {
								if(languages.equals(KOREAN)){
								tvDate.setText(mCulCal.get(Calendar.YEAR) + "년 " + (mCulCal.get(Calendar.MONTH)+1) + "월 ");
								}
								else{
									tvDate.setText(mCulCal.get(Calendar.YEAR) + "-" + (mCulCal.get(Calendar.MONTH)+1));
								}

							}
						});

						// Reloads by the pet's own nChildId. The result replaces mList, which the
						// adapter picks up through getCount and getView.
						mList = mDataMgr.getClean(m_curBaby.nChildId, mCulCal);

						m_adapter.notifyDataSetChanged();
					}

				});

				ImageButton right_btn = (ImageButton) findViewById(R.id.imageButton2);
				right_btn.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						mCulCal.set(Calendar.MONTH, mCulCal.get(Calendar.MONTH)+1);

						PR3DAnimation ani = new PR3DAnimation(mContainer);
						ani.start(PR3DAnimation.ROTATE_RIGHT, new OnPR3DAnimationListener() {

							@Override
							public void onEnd() {
							}

							@Override
							public void onChange() {
								if(languages.equals(KOREAN)){
								tvDate.setText(mCulCal.get(Calendar.YEAR) + "년 " + (mCulCal.get(Calendar.MONTH)+1) + "월 ");
								}
								else{
									tvDate.setText(mCulCal.get(Calendar.YEAR) + "-" + (mCulCal.get(Calendar.MONTH)+1));
								}

							}
						});

						mList = mDataMgr.getClean(m_curBaby.nChildId, mCulCal);

						m_adapter.notifyDataSetChanged();
					}

				});

				
			}
		}
	}
	
	/**
	 * Pop-up for a tapped entry. Modify opens CleanDialog with the row under request code 17.
	 * Delete asks for confirmation first.
	 */
	public void createOptionDialog(Activity context, PRClean cleanData)
	{
		final Dialog dialog = new Dialog(context);
		final PRClean mData = cleanData;
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setOwnerActivity( context );
		dialog.setContentView(R.layout.select_dialog);

		RelativeLayout layout = (RelativeLayout)dialog.findViewById(R.id.themeBack);

		Button modifyBtn = (Button)dialog.findViewById(R.id.button1);
		modifyBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();

				Intent intent  = new Intent(CleanActivity.this, CleanDialog.class);
				intent.putExtra("ChildId", mChildId);
				PRCleanParcelable pc = new PRCleanParcelable(mData);
				intent.putExtra("BabyMoneyBookData", pc);

				MyBabyDataMgrParcelable pc2 = new MyBabyDataMgrParcelable(mDataMgr);
				intent.putExtra("BabyDataMgr", pc2);

				startActivityForResult(intent, 17);
			}
		});
		Button deleteBtn = (Button)dialog.findViewById(R.id.Button01);
		deleteBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();

				AlertDialog.Builder dlg = new AlertDialog.Builder(
						CleanActivity.this);
				dlg.setTitle("확인"); 
				dlg.setMessage("청결 정보를 삭제하시겠습니까?"); 
				dlg.setPositiveButton("네", new DialogInterface.OnClickListener() { 
					public void onClick(DialogInterface dialog, int which) 
					{		
						// Finds the tapped row by nId and logs a CLEAN_DELETE history entry, using
						// the type label as the subject and the description as the body. The row
						// is then removed at that index through DataMgr, and the list is
						// refreshed.
						int nIdx = 0, nLen = mList.size();
						for(int i=0; i < nLen; i++)
						{
							PRClean data = mList.get(i);
							if(data.nId == mData.nId)
							{
								nIdx = i;
								PRHistory h_data = new PRHistory();
								h_data.nType = MyDog.CLEAN_DELETE; 
								String sTemp;
								if(data.nType == 0)
									sTemp = "목욕하기";
								else if(data.nType == 1)
									sTemp = "털깍기";
								else if(data.nType == 2)
									sTemp = "발톱깍기";
								else
									sTemp = "기타";					
								h_data.sSubject = sTemp;
								h_data.sBody = data.sDes;
								h_data.nChildId = data.nChildId;
								mDataMgr.addHistory(h_data);

								break;
							}
						}

						mDataMgr.deleteClean(mList, nIdx);
						
						
						m_adapter.notifyDataSetChanged();
					} 
				}); 

				dlg.setNegativeButton("아니오", new DialogInterface.OnClickListener() { 
					public void onClick(DialogInterface dialog, int which) 
					{ 

					} 
				}); 
				dlg.show(); 

			}
		});
		dialog.show();
	}
	
	/**
	 * Registers three ad types, in a fixed order, with a PRAd bound to the ad container, and then
	 * starts it.
	 */
	public void AddAdam()
	{
		RelativeLayout ll = (RelativeLayout)findViewById(R.id.ad);
		
		PRAd prAd = new PRAd(this, ll );
		
		prAd.addAd(PRAd.ADPOST_TYPE, PR.AD_ADPOST);
		prAd.addAd(PRAd.ADAM_TYPE, PR.AD_ADAM);
		prAd.addAd(PRAd.ADMOB_TYPE, PR.AD_ADMOB);
		prAd.start();
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		if (resultCode == RESULT_OK)
		{
			switch (requestCode)
			{
			// Case 16 has no break, so both adding and editing fall into the same reload. Results
			// that are not RESULT_OK leave the list unchanged.
			case 16:
				//  기록하기
			case 17:
				// 기록 수정하기 
				mList = mDataMgr.getClean(m_curBaby.nChildId, mCulCal);
				m_adapter.notifyDataSetChanged();
				break;
			}
		}
	}


	/**
	 * Inner class, so it reads the outer mList field on every call and always reflects the latest
	 * reload.
	 */
	public class MyListAdapter  extends BaseAdapter 
	{
		Context maincon;
		LayoutInflater Inflater;
		public MyListAdapter(Context context)
		{
			super();
			maincon = context;
			Inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}


		public int getCount() {
			return mList.size();
		}

		/**
		 * Always returns null. Callers read rows from mList by position instead.
		 */
		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return position;
		}


		/**
		 * Header rows use view type 0 and entries use type 1. Together with getViewTypeCount
		 * returning 2, this means a recycled convertView always has the layout for its row kind,
		 * so inflating only when convertView is null is enough.
		 */
		public int getItemViewType(int pos)
		{
			PRClean data = mList.get(pos);
			return data.nType == 5 ? 0 : 1;
		}
		public int getViewTypeCount()
		{
			return 2;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			View returned = convertView;
			PRClean data = mList.get(position);
			if (convertView == null) 
			{
				if(data.nType == 5)
					returned = Inflater.inflate(R.layout.moneybook_list_title_item, parent, false);
				else
					returned = Inflater.inflate(R.layout.clean_list_item, parent, false);
			}

			
			if(data.nType == 5)
			{
				TextView tv2 = (TextView)returned.findViewById(R.id.TextView01);
				// Header text is the month (1-based) and the day, followed by a weekday label.
				// Sunday is shown in red, Saturday in blue and other days in white.
				tv2.setText((data.dDate.get(Calendar.MONTH)+1) + "월 " + data.dDate.get(Calendar.DAY_OF_MONTH) + "일");
				
				TextView tv1 = (TextView)returned.findViewById(R.id.textView1);
				int nDayWeek = data.dDate.get(Calendar.DAY_OF_WEEK);
				String sDayWeek = PRCalculator.getDayOfWeekString(nDayWeek);
				if(nDayWeek == Calendar.SUNDAY)
					tv1.setTextColor(Color.RED);
				else if(nDayWeek == Calendar.SATURDAY)
					tv1.setTextColor(Color.BLUE);
				else
					tv1.setTextColor(Color.WHITE);
				tv1.setText(sDayWeek);
			}
			else
			{
				TextView tv1 = (TextView)returned.findViewById(R.id.textView5);
				TextView tv5 = (TextView)returned.findViewById(R.id.textView6);
				TextView tv3 = (TextView)returned.findViewById(R.id.textView3);
				String sTemp;
				// Types 0, 1 and 2 get their own labels. Any other type, apart from the header
				// type 5 handled above, falls back to the generic label. The delete history uses
				// the same mapping.
				if(data.nType == 0)
					sTemp = "목욕하기";
				else if(data.nType == 1)
					sTemp = "털깍기";
				else if(data.nType == 2)
					sTemp = "발톱깍기";
				else
					sTemp = "기타";
				
				tv1.setText(sTemp );
				// Only the hour and minute of dDate are shown, because the date already appears in
				// the header row above.
				tv5.setText(PRCalculator.getTimeString(data.dDate.get(Calendar.HOUR_OF_DAY), data.dDate.get(Calendar.MINUTE)));
				
				tv3.setText(data.sDes);
			}


			return returned;
		}
	}

	/**
	 * Swipe detection. Only the DOWN and UP positions matter, and MOVE events are ignored.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) 
	{
		final String TAG = "CAL";
		final TextView tvDate = (TextView) findViewById(R.id.textView2);
		
		switch (event.getAction()) 
		{
		case MotionEvent.ACTION_DOWN:
			mStartX = event.getX(); 
			Log.v(TAG, "ACTION_DOWN");
			break;
		case MotionEvent.ACTION_MOVE:  

			break;
		case MotionEvent.ACTION_UP: 
			mEndX = event.getX();

			mMovedX = Math.abs(mEndX - mStartX); 


			// A swipe needs at least 180 pixels of horizontal travel. For example, going from x=50
			// to x=300 gives 250, which counts, while 50 to 200 gives 150 and is ignored.
			if(mMovedX >= 180)
			{
				// A rightward swipe (end greater than start) goes to the previous month with
				// ROTATE_LEFT, matching the left arrow button. A leftward swipe goes to the next
				// month.
				if(mEndX - mStartX > 0)
				{
					mCulCal.set(Calendar.MONTH, mCulCal.get(Calendar.MONTH)-1);

					PR3DAnimation ani = new PR3DAnimation(mContainer);
					ani.start(PR3DAnimation.ROTATE_LEFT, new OnPR3DAnimationListener() {

						@Override
						public void onEnd() {
						}

						@Override
						public void onChange() {
							if(languages.equals(KOREAN)){
							tvDate.setText(mCulCal.get(Calendar.YEAR) + "년 " + (mCulCal.get(Calendar.MONTH)+1) + "월 ");
							}
							else{
								tvDate.setText(mCulCal.get(Calendar.YEAR) + "-" + (mCulCal.get(Calendar.MONTH)+1));
							}

						}
					});
					mList = mDataMgr.getClean(m_curBaby.nChildId, mCulCal);

					m_adapter.notifyDataSetChanged();
				}

				else 
				{

					// Going forward from December sets MONTH to 12, which rolls over to January of
					// the next year.
					mCulCal.set(Calendar.MONTH, mCulCal.get(Calendar.MONTH)+1);
					PR3DAnimation ani = new PR3DAnimation(mContainer);
					ani.start(PR3DAnimation.ROTATE_RIGHT, new OnPR3DAnimationListener() {

						@Override
						public void onEnd() {
						}

						@Override
						public void onChange() {
							if(languages.equals(KOREAN)){
							tvDate.setText(mCulCal.get(Calendar.YEAR) + "년 " + (mCulCal.get(Calendar.MONTH)+1) + "월 ");
							}
							else{
								tvDate.setText(mCulCal.get(Calendar.YEAR) + "-" + (mCulCal.get(Calendar.MONTH)+1));
							}

						}
					});
					mList = mDataMgr.getClean(m_curBaby.nChildId, mCulCal);

					m_adapter.notifyDataSetChanged();
				}
			}

			break;
		default:
			break;
		}
		// Returns false so the event is never reported as consumed, even after a swipe changes the
		// month.
		return false;
	} 


	/**
	 * MobileAdListener callback, left with an empty body here.
	 */
	@Override
	public void onReceive(int resultCode) {
		
	}
}
