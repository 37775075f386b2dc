/*
 * Shows one animal's expense records for a single calendar month, lists them with a total, and
 * lets the user add, edit or delete entries or move between months. The data manager and the
 * current animal arrive as parcelable extras in onCreate, and each change runs the same refresh:
 * reload m_dataList from the data manager for dCurDate, notify the adapter, and recompute the
 * total. Month changes come from the two arrow buttons and from horizontal swipes, and each one
 * plays a 3D rotation on the container. Add and edit happen in MoneyBookDialog, started for a
 * result; deletion happens in place after a confirmation dialog.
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
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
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

import pr.lib.prapp.PRAd;

public class MoneyBookActivity extends Activity implements MobileAdListener{
	/**
	 * Taken from the intent in onCreate; every load, delete and history write goes through it, and
	 * it is passed on to MoneyBookDialog inside a new parcelable.
	 */
	private DataMgr dataMgr = null;
	private MyBabyData m_curBaby = null;
	/**
	 * Holds the rows for the month in dCurDate. The adapter reads this field directly, so each
	 * reload can replace it with a new list and then call notifyDataSetChanged.
	 */
	private ArrayList<MyBabyMoneyBook> m_dataList = null;
	// Android locale값
	Locale lo = Locale.getDefault();
	/**
	 * Read once from the default locale when the activity is built, and used only to choose the
	 * date label format.
	 */
	String languages = lo.getLanguage();
	String KOREAN = "ko";
	
	/**
	 * Pinned to the first of the month in onCreate, so later month steps cannot overflow: on the
	 * 31st, setting a 30-day month would roll into the next month.
	 */
	private Calendar dCurDate = Calendar.getInstance();
	private MyListAdapter m_adapter = null;
	
	private ViewGroup mContainer = null;
	private MobileAdView  adView = null;   // AdView 선언
	// 스와이프 거리 계산용
	private float mMovedX =  0;
	/**
	 * Start and end X of a single touch gesture, compared on ACTION_UP to detect a swipe.
	 */
	private float mStartX =  0;
	private float mEndX =  0;
	
	/**
	 * Adds two ad sources to the layout's ad container and starts them.
	 */
	public void AddAdam() {  
		// 광고 영역
		RelativeLayout ll = (RelativeLayout) findViewById(R.id.ad);
		PRAd prAd = new PRAd(this, ll);
		prAd.addAd(PRAd.ADPOST_TYPE, PR.AD_ADPOST);
		prAd.addAd(PRAd.ADMOB_TYPE, PR.AD_ADMOB);
		prAd.start();
	}
	/**
	 * Opens a custom, title-less dialog with a transparent background for one existing entry,
	 * offering edit and delete.
	 */
	public void createOptionDialog(Activity context, final MyBabyMoneyBook moneyBookData)
	{
		final MyBabyMoneyBook mData = moneyBookData;
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setOwnerActivity(context);
		dialog.setContentView(R.layout.select_dialog);
		
		RelativeLayout layout = (RelativeLayout) dialog.findViewById(R.id.themeBack);
		Button modifyBtn = (Button) dialog.findViewById(R.id.button1);
		modifyBtn.setOnClickListener(new OnClickListener() {	
			@Override
			public void onClick(View v) {
				dialog.dismiss();
						Intent intent = new Intent(MoneyBookActivity.this, MoneyBookDialog.class);
						intent.putExtra("ChildId", m_curBaby.nChildId);
						// The child id, the chosen entry and the data manager all travel as
						// extras; onActivityResult handles MODIFY_MONEYBOOK by reloading the
						// month.
						intent.putExtra("BabyMoneyBookData", new MyBabyMoneyBookParcelable(mData));
						intent.putExtra("BabyDataMgr", new MyBabyDataMgrParcelable(dataMgr));
						
						startActivityForResult(intent, MyDog.requestCode.MODIFY_MONEYBOOK);
			}
		});

		Button deleteBtn = (Button) dialog.findViewById(R.id.Button01);
		deleteBtn.setOnClickListener(new OnClickListener() {	
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				
				AlertDialog.Builder dlg = new AlertDialog.Builder(MoneyBookActivity.this); 
				// The labels are fixed escaped literals, not resource strings.
				dlg.setTitle("\ud655\uc778");
				dlg.setMessage("\uac00\uacc4\ubd80 \uc815\ubcf4\ub97c \uc0ad\uc81c\ud558\uc2dc\uaca0\uc2b5\ub2c8\uae4c?");
				dlg.setPositiveButton("\ub124", new DialogInterface.OnClickListener(){
					public void onClick(DialogInterface dialog, int which) {
						// 삭제
						int nIdx = 0;
						int nLen = m_dataList.size();
						// Finds the row with the same nId as the chosen entry, remembers its index
						// and logs a delete history record with its category string, amount and
						// child id before deleting.
						for(int i=0; i<nLen; i++){
							MyBabyMoneyBook data = m_dataList.get(i);
							if(data.nId == mData.nId){
								nIdx = i;
								PRHistory h_data = new PRHistory();
								h_data.nType = MyDog.MONEY_DELETE;
								h_data.sSubject = PRCalculator.getMoneyBookCategoryStrId(data.nCategory); 
								h_data.sBody = data.nAmount + "";
								h_data.nChildId = data.nChildId;
								dataMgr.addHistory(h_data);
								break;
							}
						}
						
						// Deletes by index in the current list, then reloads the month so the list
						// and total match what is stored.
						dataMgr.deleteMoneyBook(m_dataList, nIdx);
						m_dataList =  dataMgr.getMoneyBook(m_curBaby.nChildId, dCurDate);
						
						m_adapter.notifyDataSetChanged();
						setTotalTextView();
					}
				});
			
				dlg.setNegativeButton("\uc544\ub2c8\uc624", new DialogInterface.OnClickListener(){
					public void onClick(DialogInterface dialog, int which){
						// 취소
					}
				});
			
				dlg.show();
			}
		});

		dialog.show();
	}
	/**
	 * Writes the current month's total as a plain integer into textView7.
	 */
	public void setTotalTextView(){
		int nExpense = getTotalExpense();
		
		TextView tv7 =(TextView) findViewById(R.id.textView7);
		tv7.setText(Integer.toString(nExpense));
	}
	/**
	 * Sums nAmount over every row in m_dataList, date-title rows included; a null list gives 0.
	 */
	public int getTotalExpense(){
		int nTotal = 0;
		if(m_dataList != null){
			int nLen = m_dataList.size();
			for(int i=0; i<nLen; i++){
				MyBabyMoneyBook data = m_dataList.get(i);
				nTotal += data.nAmount;
			}
			
			return nTotal;
		}
		return nTotal;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.moneybook_layout);
		mContainer = (ViewGroup) findViewById(R.id.container);
		// If either extra is missing, the activity finishes, and the if/else keeps the rest of
		// setup from running.
		MyBabyDataMgrParcelable pBabyDataMgr = getIntent().getParcelableExtra("BabyDataMgr");
		if(pBabyDataMgr == null){
			finish();
		} else {
			dataMgr = pBabyDataMgr.getData();
			MyDogParcelable pBabyData = getIntent().getParcelableExtra("BabyData");
			
			if(pBabyData == null  ){
				finish();
			} else {
				// 이번 달 1일로 설정
				dCurDate.set(Calendar.DAY_OF_MONTH, 1);
				m_curBaby = pBabyData.getData();
				AddAdam();
				
				// 새 가계부 기록하기 버튼
				ImageButton plusBtn = (ImageButton) findViewById(R.id.button1);
				plusBtn.setOnClickListener(new OnClickListener() {	
					@Override
					public void onClick(View v) {
								// 값이 없다. 새로운 데이터 입력
								Intent intent = new Intent(MoneyBookActivity.this, MoneyBookDialog.class);
								intent.putExtra("ChildId", m_curBaby.nChildId);
								intent.putExtra("BabyMoneyBookData", new MyBabyMoneyBookParcelable(null));
								intent.putExtra("BabyDataMgr", new MyBabyDataMgrParcelable(dataMgr));
								
								startActivityForResult(intent, MyDog.requestCode.ADD_MONEYBOOK);
						
					}
				});
				
				// First load of the list, run after dCurDate has been set to the first of the
				// month.
				m_dataList = dataMgr.getMoneyBook(m_curBaby.nChildId, dCurDate);
				ListView bt = (ListView) findViewById(R.id.listView1);
				// A transparent cache color hint stops the list from flashing a solid color behind
				// its rows while scrolling.
				bt.setCacheColorHint(Color.parseColor("#00000000"));
				m_adapter = new MyListAdapter(this);
				
				// The empty view is shown in place of the list when the adapter reports zero rows.
				bt.setEmptyView((TextView) findViewById(R.id.list_empty));
		        bt.setAdapter(m_adapter);
		        
		        bt.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Only rows with nType other than 2 open the edit/delete dialog, because
						// type-2 rows are date headings.
						if(position < m_dataList.size()){
							MyBabyMoneyBook data = m_dataList.get(position);
							if(data.nType != 2){
								// 기존의 항목을 클릭한 것. 수정/삭제 다이얼로그 열기
								createOptionDialog(MoneyBookActivity.this, data);
							}
						}
						
						
					}
				});
		        
		        // 리스트 터치를 스와이프 처리로 전달
		        bt.setOnTouchListener(new OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						// Sends list touches to the activity's swipe handler. That handler returns
						// false, so the ListView still scrolls and still gets item clicks.
						return (MoneyBookActivity.this.onTouchEvent(event));
					}
				});
		        
		        // The total is set after the adapter is attached, so it shows the same month the
		        // list shows.
		        setTotalTextView();
		        
		        TextView nameTV = (TextView)findViewById(R.id.nameTextView);
				// nGender 0 selects the first symbol prefix before the name; any other value
				// selects the second.
				if(m_curBaby.nGender == 0){ // 수컷
					nameTV.setText("\u2642" + " " + m_curBaby.sName);
				} else {
					nameTV.setText("\u2640" + " " + m_curBaby.sName);
				}
				
				// 날짜 출력
				final TextView tvDate = (TextView) findViewById(R.id.textView2);
				// Locale값이 한국일때
				if(languages.equals(KOREAN)){
					// Calendar.MONTH is zero-based, so 1 is added; for example, MONTH 0 shows as
					// month 1.
					tvDate.setText(dCurDate.get(Calendar.YEAR) + "\ub144 " + (dCurDate.get(Calendar.MONTH) + 1) + "\uc6d4 ");
				}else{
					tvDate.setText(dCurDate.get(Calendar.YEAR) + "-" + (dCurDate.get(Calendar.MONTH) + 1));
				}
				
				
				
				// 왼쪽 버튼 클릭 했을 때
				ImageButton left_btn = (ImageButton) findViewById(R.id.imageButton1);
				left_btn.setOnClickListener(new OnClickListener() {	
					@Override
					public void onClick(View v) {
						// 한달 전달
						dCurDate.set(Calendar.MONTH, dCurDate.get(Calendar.MONTH) - 1);
						// The animation only updates the date label, in its onChange callback. The
						// list reload and the total below run right after the animation starts,
						// not when it ends.
						PR3DAnimation ani = new PR3DAnimation(mContainer);
						ani.start(PR3DAnimation.ROTATE_LEFT, new OnPR3DAnimationListener() {
							@Override
							public void onEnd() {}
							
							@Override
							public void onChange() {
								// Locale값이 한국일때
								if(languages.equals(KOREAN)){
									// 한달 씩 표시
									tvDate.setText(dCurDate.get(Calendar.YEAR) + "\ub144 " + (dCurDate.get(Calendar.MONTH) + 1) + "\uc6d4 ");
								}else{
									tvDate.setText(dCurDate.get(Calendar.YEAR) + "-" + (dCurDate.get(Calendar.MONTH) + 1));
								}
							}
						});

						// Reloads the month dCurDate now points to. The lenient Calendar turns
						// month -1 into December of the previous year.
						m_dataList = dataMgr.getMoneyBook(m_curBaby.nChildId, dCurDate);
						m_adapter.notifyDataSetChanged();
						setTotalTextView();
					}
				});
				
				// 오른쪽 버튼 클릭 했을 때
				ImageButton right_btn = (ImageButton) findViewById(R.id.imageButton2);
				right_btn.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Month 11 plus one becomes 12, which the lenient Calendar turns into
						// January of the next year.
						dCurDate.set(Calendar.MONTH, dCurDate.get(Calendar.MONTH) + 1);
						PR3DAnimation ani = new PR3DAnimation(mContainer);
						ani.start(PR3DAnimation.ROTATE_RIGHT, new OnPR3DAnimationListener() {
							@Override
							public void onEnd() {}
							
							@Override
							public void onChange() {
								// Locale값이 한국일때
								if(languages.equals(KOREAN)){
									// 한달 씩 표시
									tvDate.setText(dCurDate.get(Calendar.YEAR) + "\ub144 " + (dCurDate.get(Calendar.MONTH) + 1) + "\uc6d4 ");
								}else{
									tvDate.setText(dCurDate.get(Calendar.YEAR) + "-" + (dCurDate.get(Calendar.MONTH) + 1));
								}
							}
						});

						// Same refresh as the left button, for the month that follows.
						m_dataList = dataMgr.getMoneyBook(m_curBaby.nChildId, dCurDate);
						m_adapter.notifyDataSetChanged();
						setTotalTextView();
					}
				});
			}
		}
	}
	  @Override
		public void onDestroy() {
			super.onDestroy();
		}
		protected void onActivityResult(int requestCode, int resultCode,
                Intent data) {
			// Any result other than RESULT_OK, such as a cancelled dialog, leaves the list
			// unchanged.
			if(resultCode == RESULT_OK){
				switch(requestCode)
				{
					// Both adding and editing end in the same reload of the month in dCurDate.
					case MyDog.requestCode.ADD_MONEYBOOK:
					case MyDog.requestCode.MODIFY_MONEYBOOK:
						// 현재 월 데이터 다시 읽기
						m_dataList = dataMgr.getMoneyBook(m_curBaby.nChildId, dCurDate);
						m_adapter.notifyDataSetChanged();
						setTotalTextView();
					break;
				}
			}
		}
		 
		// 스크린 터치 이벤트
	    @ Override
	    public boolean onTouchEvent(MotionEvent event) {
	    	String TAG = "CAL";
	    	final TextView tvDate = (TextView) findViewById(R.id.textView2);
	    	// ACTION_DOWN records the start X and ACTION_UP measures the drag. Other actions, such
	    	// as MOVE, are ignored.
	    	switch(event.getAction()){
	    	case MotionEvent.ACTION_DOWN:
	    		mStartX =event.getX();
	    		Log.v(TAG, "ACTION_DOWN");
	    		break;
	    		
	    	case MotionEvent.ACTION_UP:
	    		mEndX = event.getX();
	    		
	    		// Example: a drag from 100 to 320 gives a distance of 220, which passes the
	    		// 180-pixel threshold. Because 320 - 100 is positive, this rightward swipe goes to
	    		// the previous month.
	    		mMovedX = Math.abs(mEndX - mStartX);
	    		
	    		// 이동한 거리가 180픽셀 이상이면 뷰 변경
	    		if(mMovedX >= 180){
	    			// A drag to the right goes back one month and plays ROTATE_LEFT; a drag to the
	    			// left goes forward one month and plays ROTATE_RIGHT.
	    			if( (mEndX - mStartX) > 0){
			    		// 한달 전달
						dCurDate.set(Calendar.MONTH, dCurDate.get(Calendar.MONTH) - 1);
						
						PR3DAnimation ani = new PR3DAnimation(mContainer);
						ani.start(PR3DAnimation.ROTATE_LEFT, new OnPR3DAnimationListener() {
							@Override
							public void onEnd() {}
							
							@Override
							public void onChange() {
								// Locale값이 한국일때
								if(languages.equals(KOREAN)){
									// 한달 씩 표시
									tvDate.setText(dCurDate.get(Calendar.YEAR) + "\ub144 " + (dCurDate.get(Calendar.MONTH) + 1) + "\uc6d4 ");
								}else{
									tvDate.setText(dCurDate.get(Calendar.YEAR) + "-" + (dCurDate.get(Calendar.MONTH) + 1));
								}
							}
						});
						
						
						m_dataList = dataMgr.getMoneyBook(m_curBaby.nChildId, dCurDate);
						m_adapter.notifyDataSetChanged();
						setTotalTextView();
	    			} else {
	    				// 한달 후
	    				 dCurDate.set(Calendar.MONTH, dCurDate.get(Calendar.MONTH) + 1);
	    				 
	    				PR3DAnimation ani = new PR3DAnimation(mContainer);
						ani.start(PR3DAnimation.ROTATE_RIGHT, new OnPR3DAnimationListener() {
							@Override
							public void onEnd() {}
							
							@Override
							public void onChange() {
								// Locale값이 한국일때
								if(languages.equals(KOREAN)){
									// 한달 씩 표시
									tvDate.setText(dCurDate.get(Calendar.YEAR) + "\ub144 " + (dCurDate.get(Calendar.MONTH) + 1) + "\uc6d4 ");
								}else{
									tvDate.setText(dCurDate.get(Calendar.YEAR) + "-" + (dCurDate.get(Calendar.MONTH) + 1));
								}
							}
						});
						
						m_dataList = dataMgr.getMoneyBook(m_curBaby.nChildId, dCurDate);
						m_adapter.notifyDataSetChanged();
						setTotalTextView();
	    			}
	    		}
	    		break;
	    	}
	        // Always false, whether or not the gesture changed the month.
	        return false;
	    }
		
		/**
		 * Builds list rows from m_dataList using two layouts, one for date headings and one for
		 * expense entries.
		 */
		public class MyListAdapter extends BaseAdapter {
			Context maincon;
			LayoutInflater Inflater;
			
			public MyListAdapter(Context context){
				maincon = context;
	            Inflater = (LayoutInflater)context.getSystemService(
	                    Context.LAYOUT_INFLATER_SERVICE);
			}
			@Override
			public int getCount() {
				// The count comes from the current m_dataList, so the adapter follows every
				// reload.
				return m_dataList.size();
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
				 MyBabyMoneyBook data = m_dataList.get(pos);
				 
				 // Maps nType 2 to view type 0 and every other type to 1. This matches
				 // getViewTypeCount, so a recycled convertView always has the layout its row
				 // needs.
				 return (data.nType == 2) ? 0 : 1;
			 }
			 
			 @Override
			 public int getViewTypeCount() {
				 return 2;
			 }
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				MyBabyMoneyBook data = m_dataList.get(position);
				// A view is inflated only when none is recycled. A recycled view already has the
				// correct layout because of getItemViewType.
				if(convertView == null){
					if(data.nType == 2){
						// 날짜 타이틀로 표시
						convertView = Inflater.inflate(R.layout.moneybook_list_title_item, parent, false);
					} else {
						convertView = Inflater.inflate(R.layout.moneybook_list_item, parent, false);
					}
				}
				
				if(data.nType == 2){
					// 날짜 타이틀
					TextView tv2 = (TextView)convertView.findViewById(R.id.TextView01);
					// The heading shows the zero-based month plus one and the day of the month,
					// joined with fixed escaped suffixes.
					String sDate = (data.dDate.get(Calendar.MONTH) + 1) + "\uc6d4 " + data.dDate.get(Calendar.DAY_OF_MONTH) + "\uc77c";
					tv2.setText(sDate);
					
					// 요일
					TextView tv1 = (TextView)convertView.findViewById(R.id.textView1);
					// The weekday label is red on Sunday, blue on Saturday and white on other
					// days.
					int nDayWeek = data.dDate.get(Calendar.DAY_OF_WEEK);
					String sDayWeek = PRCalculator.getDayOfWeekString(nDayWeek);
					
					// 일요일 빨간색
					if(nDayWeek == Calendar.SUNDAY){
						tv1.setTextColor(Color.RED); 
					} else if(nDayWeek == Calendar.SATURDAY) {
						// 토요일 파란색
						tv1.setTextColor(Color.BLUE);
					} else {
						tv1.setTextColor(Color.WHITE);
					}
					tv1.setText(sDayWeek);
					
				} else {
					// 내용
					TextView tv1 = (TextView)convertView.findViewById(R.id.textView1);
					// 아이콘 id
					TextView tv3 = (TextView)convertView.findViewById(R.id.textView3);
					// 가격
					TextView tv4 = (TextView)convertView.findViewById(R.id.textView4);
					// 내용
					tv1.setText(data.sDes);
					// 아이콘 스트링 얻기
					String sId = PRCalculator.getMoneyBookCategoryStrId(data.nCategory );
					// 아이콘 id 설정
					tv3.setText(sId);
					// 가격
					tv4.setText(Integer.toString(data.nAmount));
				}
				
				return convertView;
			}

	}
			/**
			 * The ad listener callback is implemented with an empty body, so the result code is
			 * ignored.
			 */
			@Override
			public void onReceive(int resultCode) {
			}
}
