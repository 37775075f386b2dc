/*
 * Shows one month of memos for a single child, with date header rows mixed in among memo rows.
 * onCreate needs a nonzero "ChildId" and a "BabyData" extra, and finishes otherwise. It pins the
 * calendar to the first of the current month, loads that month from DataMgr and wires the add
 * button, the row clicks and the month buttons. Every month change (left or right button, or a
 * horizontal swipe seen by onTouchEvent) moves mCulCal by one month, starts a 3D rotation whose
 * onChange callback rewrites the month label, then replaces mList and notifies the adapter. Adding
 * and editing open MemoDialog with request codes 16 and 17, and onActivityResult reloads the month
 * for either one.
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

public class MemoActivity extends Activity implements MobileAdListener
{
	/**
	 * Shared by the list view and every reload path, which call notifyDataSetChanged on it after
	 * swapping mList.
	 */
	MyListAdapter m_adapter = null;
 	
	private AdView adamView = null;
	private MobileAdView adView = null;

	/**
	 * Created only after both extras pass their checks, and every handler assumes it is set.
	 */
	private DataMgr mDataMgr = null;
	/**
	 * Holds the displayed month, and only its YEAR and MONTH fields matter to the label and the
	 * queries.
	 */
	private Calendar mCulCal = Calendar.getInstance();

	/**
	 * Stays 0 when the extra is absent, which makes onCreate finish the activity.
	 */
	private int mChildId = 0;
	/**
	 * Rows for the displayed month, replaced as a whole on each reload, and the adapter reads this
	 * field directly.
	 */
	private ArrayList<PRMemo> mList = null;
	
	private ViewGroup mContainer = null;
	
	/**
	 * Read throughout despite the annotation: gender and name fill the title, and nChildId is the
	 * id used by every reload after the first load.
	 */
	@SuppressWarnings("unused")
	private MyBabyData m_curBaby = null;
	
	/**
	 * Compared with KOREAN to choose the month label format: "ko" gives the year and month with
	 * 년/월 suffixes, and any other language gives year-month, for example MONTH 2 shows as "-3".
	 */
	Locale lo = Locale.getDefault();
	String languages = lo.getLanguage();
	String KOREAN = "ko";
	
    /**
     * Swipe tracking: mStartX is set on ACTION_DOWN, and the other two are set on ACTION_UP.
     */
    private float mMovedX = 0;
    private float mStartX = 0;
    private float mEndX = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.memo_layout);

		mChildId = getIntent().getIntExtra("ChildId", 0);
		// finish() does not stop this method, so the rest of setup sits in the else branches.
		if (mChildId == 0)
			finish();
		else
		{
			MyDogParcelable pBabyData = getIntent().getParcelableExtra("BabyData");
			if (pBabyData == null)
				finish();
			else
			{
		    	// With a lenient Calendar, changing MONTH on day 31 can spill into the month
		    	// after, for example January 31 plus one month becomes March 3, so the day is
		    	// fixed at 1 before any stepping.
		    	mCulCal.set(Calendar.DAY_OF_MONTH, 1);
		    	
		    	m_curBaby = pBabyData.getData();

				// The view that PR3DAnimation rotates on each month change.
				mContainer = (ViewGroup)findViewById(R.id.container);
				
				// 광고 처리
				AddAdam();
				
				mDataMgr = new DataMgr(this);
				// The first load uses mChildId, while later reloads use m_curBaby.nChildId.
				mList = mDataMgr.getMemo(mChildId, mCulCal);
				
				// 추가 버튼..
				ImageButton plusBtn = (ImageButton)findViewById(R.id.button1);
				plusBtn.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view){
						Intent intent = new Intent(MemoActivity.this, MemoDialog.class);
						intent.putExtra("ChildId", mChildId);
						// Wraps null instead of an existing memo and uses request code 16, while
						// the edit path wraps the chosen memo and uses 17.
						PRMemoParcelable pc = new PRMemoParcelable(null);
						intent.putExtra("BabyMoneyBookData", pc);
						MyBabyDataMgrParcelable pc2 = new MyBabyDataMgrParcelable(mDataMgr);
						intent.putExtra("BabyDataMgr", pc2);
						startActivityForResult(intent, 16);
					}
				});

				ListView listView = (ListView)findViewById(R.id.listView1);
				// A transparent cache colour hint keeps the list background from flashing while
				// scrolling, and the empty view shows when the month has no rows.
				listView.setCacheColorHint(Color.parseColor("#00000000"));
				listView.setEmptyView((TextView)findViewById(R.id.list_empty));
				m_adapter = new MyListAdapter(this);
				listView.setAdapter(m_adapter);
				listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
					{
						// Guards against a stale position, and rows with nType 2 are date headers,
						// so they ignore clicks.
						if (position < mList.size())
						{
							// 카테고리가 아닌 메모를 클릭한 경우, 수정 or 삭제 다이얼로그 표시
							PRMemo data = mList.get(position);	
							if (data.nType != 2)
								createOptionDialog(MemoActivity.this, data); 
						}
					}
				});
				// Sends list touches to the activity's swipe handler, which always returns false
				// so the list still scrolls and handles clicks.
				listView.setOnTouchListener(new View.OnTouchListener() {
		    		@Override
		    		public boolean onTouch(View v, MotionEvent event) {
		    			return onTouchEvent(event);
		    		}
		    	}); 
				
				TextView nameTV = (TextView)findViewById(R.id.nameTextView);
				// nGender 0 gets the ♂ prefix, and any other value gets ♀.
				if(m_curBaby.nGender == 0)
					nameTV.setText("♂ " + m_curBaby.sName);
				else
					nameTV.setText("♀ " + m_curBaby.sName);

				final TextView tvDate =
						(TextView) findViewById(R.id.textView2);
				if(languages.equals(KOREAN)){
					tvDate.setText(mCulCal.get(Calendar.YEAR) + "년 " +
								   (mCulCal.get(Calendar.MONTH)+1) + "월 ");
				}else{
					tvDate.setText(mCulCal.get(Calendar.YEAR) + "-" +
							   (mCulCal.get(Calendar.MONTH)+1));
				}
							

				final ImageButton left_btn =
						(ImageButton) findViewById(R.id.imageButton1);
				left_btn.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view){

						// Lenient rollover handles the year, for example MONTH 0 minus 1 becomes
						// December of the year before.
						mCulCal.set(Calendar.MONTH, mCulCal.get(Calendar.MONTH) - 1);
						
						PR3DAnimation ani = new PR3DAnimation(mContainer);
				    	ani.start(PR3DAnimation.ROTATE_LEFT, new OnPR3DAnimationListener() {
							public void onEnd() {}
							public void onChange() {
								if(languages.equals(KOREAN)){
									tvDate.setText(mCulCal.get(Calendar.YEAR) + "년 " +
										   (mCulCal.get(Calendar.MONTH)+1) + "월 ");
								}else{
									tvDate.setText(mCulCal.get(Calendar.YEAR) + "-" +
										   (mCulCal.get(Calendar.MONTH)+1));
								}
											

							}
				    	});
				    	
				    	// The reload runs right after the animation starts, not in onEnd, so the
				    	// new rows arrive while the rotation plays.
				    	mList = mDataMgr.getMemo(m_curBaby.nChildId, mCulCal);
				    	m_adapter.notifyDataSetChanged(); 
					}
				});

				final ImageButton right_btn =
						(ImageButton) findViewById(R.id.imageButton2);
				right_btn.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view){
						// December plus 1 rolls over to January of the next year.
						mCulCal.set(Calendar.MONTH, mCulCal.get(Calendar.MONTH) + 1);
						PR3DAnimation ani = new PR3DAnimation(mContainer);
				    	ani.start(PR3DAnimation.ROTATE_RIGHT, new OnPR3DAnimationListener() {
							public void onEnd() {}
							public void onChange() {
								if(languages.equals(KOREAN)){
									tvDate.setText(mCulCal.get(Calendar.YEAR) + "년 " +
										   (mCulCal.get(Calendar.MONTH)+1) + "월 ");
								}else{
									tvDate.setText(mCulCal.get(Calendar.YEAR) + "-" +
										   (mCulCal.get(Calendar.MONTH)+1));
								}
							}
				    	});
				    	
				    	mList = mDataMgr.getMemo(m_curBaby.nChildId, mCulCal);
				    	m_adapter.notifyDataSetChanged(); 
					}
				});
			}
		}
	}
	
	/**
	 * Row count comes from mList, and getItem returns null, so the click handler and getView index
	 * mList themselves.
	 */
	public class MyListAdapter extends BaseAdapter  
	{
		Context maincon;
		LayoutInflater Inflater;
		
		public MyListAdapter(Context context)   
		{   
			super();
			maincon = context;
			Inflater = (LayoutInflater)context.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
		}

		public int getCount() {   
			return mList.size();
		}
		
		public Object getItem(int position)   
		{   
			return null;
		}
		
		@Override
		public long getItemId(int position)   
		{   
			return position;
		}
		
		/**
		 * Header rows are type 0 and memo rows are type 1, which must stay in line with
		 * getViewTypeCount so recycled views keep the matching layout.
		 */
		public int getItemViewType(int pos) 
		{
			PRMemo data = mList.get(pos);
			return (data.nType == 2 ? 0 : 1);
		}
		
		@Override
		public int getViewTypeCount()   
		{   
			return 2;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent)   
		{
			PRMemo data = mList.get(position);
			// Inflates only when nothing is recycled, and the two view types make sure a recycled
			// view already has the right layout.
			if (convertView==null)   
			{
				if (data.nType == 2)
					convertView = Inflater.inflate(R.layout.moneybook_list_title_item, parent,false);
				else
					convertView = Inflater.inflate(R.layout.memo_list_item, parent,false);
			}
			
			if (data.nType == 2)
			{
				TextView tv2 = (TextView)convertView.findViewById(R.id.TextView01);
				// The header shows the 1-based month and day, for example MONTH 4 and day 9 give
				// "5월 9일".
				tv2.setText((data.dDate.get(Calendar.MONTH)+1) + "월 " + data.dDate.get(Calendar.DAY_OF_MONTH) + "일");
				TextView tv1 = (TextView)convertView.findViewById(R.id.textView1);
				int nDayWeek = data.dDate.get(Calendar.DAY_OF_WEEK);
				String sDayWeek = PRCalculator.getDayOfWeekString(nDayWeek);
				// Sunday is red and Saturday is blue, and every other day is set back to white,
				// since recycled views keep their old colour.
				if (nDayWeek == Calendar.SUNDAY)
					tv1.setTextColor(Color.RED);
				else if (nDayWeek == Calendar.SATURDAY)
					tv1.setTextColor(Color.BLUE);
				else
					tv1.setTextColor(Color.WHITE);
				tv1.setText(sDayWeek);
			}
			else
			{
				TextView tv6 = (TextView)convertView.findViewById(R.id.textView6);
				TextView tv3 = (TextView)convertView.findViewById(R.id.textView3);
				// Memo rows show the hour and minute of dDate followed by the memo text.
				tv6.setText(PRCalculator.getTimeString(data.dDate.get(Calendar.HOUR_OF_DAY), data.dDate.get(Calendar.MINUTE)));
				tv3.setText(data.sMemo);
			}
			
			return convertView;
		}

	}

	/**
	 * Opens an edit-or-delete dialog for one memo row, where edit starts MemoDialog with code 17
	 * and delete asks for confirmation first.
	 */
	public void createOptionDialog(Activity context, PRMemo memoData)
	{
		final Dialog dialog = new Dialog(context); 
		final PRMemo mData = memoData;

		// Window features have to be requested before setContentView, or Android throws.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setOwnerActivity(context); 
		dialog.setContentView(R.layout.select_dialog);

		RelativeLayout layout = (RelativeLayout) dialog.findViewById(R.id.themeBack);
		
		Button modifyBtn = (Button) dialog.findViewById(R.id.button1);
		modifyBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view){
				// The option dialog closes before the next step opens.
				dialog.dismiss();
				
				Intent intent = new Intent(MemoActivity.this, MemoDialog.class);
				intent.putExtra("ChildId", mChildId);
				PRMemoParcelable pc = new PRMemoParcelable(mData);
				intent.putExtra("BabyMoneyBookData", pc);
				MyBabyDataMgrParcelable pc2 = new MyBabyDataMgrParcelable(mDataMgr);
				intent.putExtra("BabyDataMgr", pc2);
				startActivityForResult(intent, 17);
			}
		});
		
		Button deleteBtn = (Button) dialog.findViewById(R.id.Button01);
		deleteBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view){

				dialog.dismiss();

				AlertDialog.Builder dlg = new AlertDialog.Builder(MemoActivity.this);
				dlg.setTitle("확인"); 
				dlg.setMessage("메모 정보를 삭제하시겠습니까?");
				dlg.setPositiveButton("네",new DialogInterface.OnClickListener() {
					// Finds the row in mList with the same nId, saves a MEMO_DELETE history entry
					// carrying the memo text, then passes the list and index to deleteMemo and
					// refreshes the adapter from that same list without reloading.
					public void onClick(DialogInterface dialog, int which) {
						int nIdx = 0;
						int nLen = mList.size();
						for (int i = 0; i < nLen; i++)
						{
							PRMemo data = mList.get(i);
							if (data.nId == mData.nId)
							{
								nIdx = i;
								// history 저장
								PRHistory h_data = new PRHistory();
								h_data.nType = MyDog.MEMO_DELETE;
								h_data.sSubject = "메모";
								h_data.sBody = data.sMemo;
								h_data.nChildId = data.nChildId;
								mDataMgr.addHistory(h_data);
								break;
							}
						}
						
						mDataMgr.deleteMemo(mList, nIdx);
		        		m_adapter.notifyDataSetChanged();
					}
				});

				// Choosing no leaves the memo and list untouched.
				dlg.setNegativeButton("아니오",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				});
				dlg.show();
			}
		});

		dialog.show();
	}

	/**
	 * Registers three ad networks with PRAd in a set order inside the "ad" layout, then starts it.
	 */
	public void AddAdam() { 
		// 애드적용 에드컨을 선언한 xml 내 relative layout 연동 | 배너 광고 
		RelativeLayout adLayout = (RelativeLayout) findViewById(R.id.ad);

		PRAd prAd = new PRAd(this, adLayout); 

		prAd.addAd(PRAd.ADPOST_TYPE, PR.AD_ADPOST);
		prAd.addAd(PRAd.ADAM_TYPE, PR.AD_ADAM);
		prAd.addAd(PRAd.ADMOB_TYPE, PR.AD_ADMOB);

		prAd.start();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		// Cancelled or failed dialogs leave the list as it is, and both add (16) and edit (17)
		// trigger the same month reload.
		if(resultCode == Activity.RESULT_OK) 
		{
			switch(requestCode)
			{
			case 16:
			case 17:
		    	mList = mDataMgr.getMemo(m_curBaby.nChildId, mCulCal);
		    	m_adapter.notifyDataSetChanged();
				break;
			}
		}
	}
	
	@Override
    public boolean onTouchEvent(MotionEvent event) {

		String TAG = "CAL";
		
		final TextView tvDate =
				(TextView) findViewById(R.id.textView2);
		
        // A swipe counts only when ACTION_UP lands at least 180 pixels from ACTION_DOWN
        // horizontally. For example, down at x 300 and up at x 90 gives 210, and since end minus
        // start is negative, it shows the next month, while a rightward swipe shows the previous
        // one.
        switch (event.getAction()) 
        {
        	case MotionEvent.ACTION_DOWN:
        		mStartX = event.getX();
        		Log.v(TAG, "ACTION_DOWN");
        		break;
        	case MotionEvent.ACTION_MOVE:
        		break;
        	case MotionEvent.ACTION_CANCEL:
        		break;
        	case MotionEvent.ACTION_UP:
        		
        		mEndX = event.getX();
        		mMovedX = Math.abs(mEndX - mStartX);
        		if (mMovedX >= 180 )
        		{
        			if (mEndX - mStartX > 0)
        			{
        				mCulCal.set(Calendar.MONTH, mCulCal.get(Calendar.MONTH) - 1);
        				PR3DAnimation ani = new PR3DAnimation(mContainer);
        		    	ani.start(PR3DAnimation.ROTATE_LEFT, new OnPR3DAnimationListener() {
        					public void onEnd() {}
        					public void onChange() {
        						if(languages.equals(KOREAN)){
        							tvDate.setText(mCulCal.get(Calendar.YEAR) + "년 " +
       									   (mCulCal.get(Calendar.MONTH)+1) + "월 ");
        						}else{
        							tvDate.setText(mCulCal.get(Calendar.YEAR) + "-" +
                  					   (mCulCal.get(Calendar.MONTH)+1));
        						}
        					}
        		    	});

        		    	mList = mDataMgr.getMemo(m_curBaby.nChildId, mCulCal);
        		    	m_adapter.notifyDataSetChanged(); 
        			}	
        			else
        			{
        				mCulCal.set(Calendar.MONTH, mCulCal.get(Calendar.MONTH) + 1);
        				PR3DAnimation ani = new PR3DAnimation(mContainer);
        		    	ani.start(PR3DAnimation.ROTATE_RIGHT, new OnPR3DAnimationListener() {
        					public void onEnd() {}
        					public void onChange() {
        						if(languages.equals(KOREAN)){
        							tvDate.setText(mCulCal.get(Calendar.YEAR) + "년 " +
       									   (mCulCal.get(Calendar.MONTH)+1) + "월 ");
        						}else{
        							tvDate.setText(mCulCal.get(Calendar.YEAR) + "-" +
                 					   (mCulCal.get(Calendar.MONTH)+1));
        						}
        					}
        		    	});

        		    	mList = mDataMgr.getMemo(m_curBaby.nChildId, mCulCal);
        		    	m_adapter.notifyDataSetChanged(); 
        			}
        		}
        		  		
        		break;
        }
        // Always returns false so the touch is never consumed here.
        return false;
    }

	/**
	 * The ad listener callback ignores its result code.
	 */
	@Override
	public void onReceive(int resultCode) {}
}
