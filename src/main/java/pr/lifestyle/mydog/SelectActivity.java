/*
 * Shows the main dog-selection screen. Dogs are loaded from DataMgr into babyList and shown in a
 * Gallery that has one extra add tile at the end. The selected dog is kept in m_curBaby and its
 * gallery position in mCurIdx. Each menu row opens a feature screen for that dog, but first checks
 * that the list is not empty and that a dog is selected. A sliding side layer lists the dog's
 * history through HistoryAdapter. Results from the registration dialog and from settings reload
 * babyList, then refresh the gallery adapter and the arrow buttons, so every adapter reads the
 * same shared list.
 */
package pr.lifestyle.mydog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nbpcorp.mobilead.sdk.MobileAdListener;
import com.nbpcorp.mobilead.sdk.MobileAdView;
import com.slidinglayer.SlidingLayer;
import com.tnkfactory.ad.TnkSession;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import net.daum.adam.publisher.AdView;

import pr.lib.prapp.PRAd;
import pr.lib.prapp.PRApp;

/**
 * Implements the ad listener interface only through the empty onReceive below; all screen logic
 * lives in the lifecycle, listener and adapter code.
 */
public class SelectActivity extends Activity implements MobileAdListener
{	
	  /**
	   * The shared list that ImageAdapter, the gallery listeners and the menu rows all read. It is
	   * replaced after registration, edit and settings results, so each replacement must be
	   * followed by notifyDataSetChanged.
	   */
	  ArrayList<MyBabyData> babyList;
	  
	  private SlidingLayer mSlidingLayer = null;
	  /**
	   * Dog targeted by the menu rows and the history button. It is null when the add tile is
	   * selected or when no dog exists, and the menu rows treat null as "nothing selected".
	   */
	  MyBabyData m_curBaby = null;
	  /**
	   * Last position reported by onItemSelected. It can equal babyList.size(), which is the add
	   * tile, and resetArrowAnimation reads it.
	   */
	  int mCurIdx = 0;
	  Dialog m_dialog = null;
	  DataMgr dataMgr = null;
	  Gallery g = null;
	  ImageAdapter m_galleryAdapter = null;
	  
	  /**
	   * Scratch position for the arrow buttons, seeded from the SelectPos extra in setGallery.
	   */
	  private int mCurPos = 0;
	  
	  private AdView adamView=null;
	  private MobileAdView		adView				= null;
	  
	  private Button mLeftBtn = null;
	  private Button mRightBtn = null;
	  
	  MyButtonListAdapter m_adapter_1 = null;
	  MyButtonListAdapter m_adapter_2 = null;
	  MyButtonListAdapter m_adapter_3 = null;
	  MyButtonListAdapter m_adapter_4 = null;
	  MyButtonListAdapter m_adapter_5 = null;
	  MyButtonListAdapter m_adapter_6 = null;
	  MyButtonListAdapter m_adapter_7 = null;
	  MyButtonListAdapter m_adapter_8 = null;
	  MyButtonListAdapter m_adapter_9 = null;
	  HistoryAdapter m_hisAdapter = null;
	  
	  /**
	   * Filled only when the history button opens the layer. Until then it stays null and
	   * HistoryAdapter reports zero rows.
	   */
	  private ArrayList<PRHistory> mHistory = null;
	  
	  /**
	   * Captured once when the activity object is built. HistoryAdapter compares entry dates
	   * against this instant, not against the current time at draw.
	   */
	  Calendar mCal = Calendar.getInstance();
	  
	  Locale lo = Locale.getDefault();
	  
	  /**
	   * Language code of the default locale at construction, compared against KOREAN to pick
	   * English or Korean labels.
	   */
	  String languages = lo.getLanguage();

	  	String KOREAN = "ko";

	  
	  /**
	   * Builds the ad helper over the R.id.ad container, registers three ad types in the order
	   * shown, then starts it.
	   */
	  public void AddAdam(){	      
	      RelativeLayout ll = (RelativeLayout)findViewById(R.id.ad);
	      PRAd prAd = new PRAd(this, ll);
    	  prAd.addAd(PRAd.ADPOST_TYPE, PR.AD_ADPOST);
	      prAd.addAd(PRAd.ADAM_TYPE, PR.AD_ADAM);
	      prAd.addAd(PRAd.ADMOB_TYPE, PR.AD_ADMOB);
	      prAd.start();
	  }
	  /**
	   * Wires the arrows, the sliding layer and the history open and close buttons. It must run
	   * before resetArrowAnimation, because that method dereferences mLeftBtn and mRightBtn
	   * assigned here.
	   */
	  public void setButton(){
			mLeftBtn = (Button)findViewById(R.id.button8);
			mRightBtn = (Button)findViewById(R.id.button7);
			
			mLeftBtn.setOnClickListener(new View.OnClickListener(){
				public void onClick(View v) {
					// Reads the gallery's live selection instead of trusting mCurPos, so swipes
					// made between clicks are counted. Example: selection 3 becomes 2.
					mCurPos = g.getSelectedItemPosition();
					// At position 0 the click does nothing, so the selection never goes negative.
					if(mCurPos != 0){
						--mCurPos;
						g.setSelection(mCurPos);
					}
				}
			});
			
			mRightBtn.setOnClickListener(new View.OnClickListener(){
				public void onClick(View v) {
					// Also starts from the live selection; for example position 1 moves to 2.
					mCurPos = g.getSelectedItemPosition();
					++mCurPos;
					g.setSelection(mCurPos);
				}
			});
			
			mSlidingLayer = (SlidingLayer) findViewById(R.id.slidingLayer1);
	        // Adds ALIGN_PARENT_RIGHT to the existing params so the layer anchors to the right
	        // edge of its parent.
	        RelativeLayout.LayoutParams rlp = ((RelativeLayout.LayoutParams) mSlidingLayer.getLayoutParams());
	        rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
	        mSlidingLayer.setLayoutParams(rlp);
	        
	        mSlidingLayer.setShadowWidthRes(R.dimen.shadow_width);
	        mSlidingLayer.setShadowDrawable(R.drawable.sidebar_shadow);

			Button historyBtn = (Button)findViewById(R.id.button6);
			historyBtn.setOnClickListener(new View.OnClickListener(){
				public void onClick(View v) {
					// Acts only while the layer is closed. History is reloaded for the current dog
					// on each open, so entries added since the last open appear; with no dog
					// selected the previous mHistory is kept.
					if (!mSlidingLayer.isOpened()){
						if (m_curBaby != null){
							mHistory = dataMgr.getHistory(m_curBaby.nChildId);
							m_hisAdapter.notifyDataSetChanged();
						}
						mSlidingLayer.openLayer(false);
					}
				}
			});
			Button historyCloseBtn = (Button)findViewById(R.id.buttonClose);
			historyCloseBtn.setOnClickListener(new View.OnClickListener(){
				public void onClick(View v) {
					// Closing is guarded the same way, so a second tap on an already closed layer
					// does nothing.
					if (mSlidingLayer.isOpened()){
						mSlidingLayer.closeLayer(false);
					}
				}
			});
	  
	}
	  
	/**
	 * Creates m_hisAdapter, which the history button later refreshes. It must run before the first
	 * tap on that button.
	 */
	private void setHistory()
	{
		ListView bt = (ListView)findViewById(R.id.listView1);
		// A fully transparent cache color hint keeps the list background from being painted over
		// while scrolling.
		bt.setCacheColorHint(Color.parseColor("#00000000"));
		m_hisAdapter = new HistoryAdapter(this);
		bt.setAdapter(m_hisAdapter);
		// Rows accept taps but the handler is empty, so tapping a history entry has no effect.
		bt.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			public void onItemClick(AdapterView<?> parent, View view, int position, long id){
			}
			});
	}
	
	// nType: 종류마다 기록, 수정, 삭제 순서로 세 값씩 이어짐
	private void setHistoryImg(int nType, ImageView iv)
	{
		// A type that matches no case leaves nId at 0, and that value is passed straight to
		// setImageResource.
		int nId = 0;
		switch(nType)
		{
		case MyDog.EAT_ADD:
		case MyDog.EAT_MODIFY:
		case MyDog.EAT_DELETE:
			nId = R.drawable.eat;
			break;
		case MyDog.MEMO_ADD:
		case MyDog.MEMO_MODIFY:
		case MyDog.MEMO_DELETE:
			nId = R.drawable.memo;
			break;
		case MyDog.MONEY_ADD:
		case MyDog.MONEY_MODIFY:
		case MyDog.MONEY_DELETE:
			nId = R.drawable.moneybook;
			break;
		case MyDog.DIARY_ADD:
		case MyDog.DIARY_MODIFY:
		case MyDog.DIARY_DELETE:
			nId = R.drawable.diary;
			break;
		case MyDog.CLEAN_ADD:
		case MyDog.CLEAN_MODIFY:
		case MyDog.CLEAN_DELETE:
			nId = R.drawable.clean;
			break;
		case MyDog.VACCINE_ADD:
		case MyDog.VACCINE_MODIFY:
		case MyDog.VACCINE_DELETE:
			nId = R.drawable.vaccine;
			break;
		case MyDog.BABY_ADD:
		case MyDog.BABY_MODIFY:
		case MyDog.BABY_DELETE:
			nId = R.drawable.baby;
			break;
		case MyDog.CHILDBIRTH_ADD:
		case MyDog.CHILDBIRTH_MODIFY:
		case MyDog.CHILDBIRTH_DELETE:
			nId = R.drawable.heart;
			break;
		}
		iv.setImageResource(nId);
	}
	
	/**
	 * Sets the category label for a history type on tv and also returns it; HistoryAdapter uses
	 * only the side effect. An unmatched type sets null text.
	 */
	private String setHistoryName(int nType, TextView tv)
	{
		String sResult = null;
		switch(nType)
		{
		case MyDog.EAT_ADD:
		case MyDog.EAT_MODIFY:
		case MyDog.EAT_DELETE:
			sResult = "식사";
			break;
		case MyDog.MEMO_ADD:
		case MyDog.MEMO_MODIFY:
		case MyDog.MEMO_DELETE:
			sResult = "메모";
			break;
		case MyDog.MONEY_ADD:
		case MyDog.MONEY_MODIFY:
		case MyDog.MONEY_DELETE:
			sResult = "지출";
			break;
		case MyDog.DIARY_ADD:
		case MyDog.DIARY_MODIFY:
		case MyDog.DIARY_DELETE:
			sResult = "일기";
			break;
		case MyDog.CLEAN_ADD:
		case MyDog.CLEAN_MODIFY:
		case MyDog.CLEAN_DELETE:
			sResult = "청결";
			break;
		case MyDog.VACCINE_ADD:
		case MyDog.VACCINE_MODIFY:
		case MyDog.VACCINE_DELETE:
			sResult = "접종";
			break;
		case MyDog.BABY_ADD:
		case MyDog.BABY_MODIFY:
		case MyDog.BABY_DELETE:
			if(!languages.equals(KOREAN)) {
				sResult = "애견";
				break;
			}
			sResult = "애견";
			break;
		case MyDog.CHILDBIRTH_ADD:
		case MyDog.CHILDBIRTH_MODIFY:
		case MyDog.CHILDBIRTH_DELETE:
			sResult = "출산";
			break;
		}
		tv.setText(sResult);

		return sResult;
	}

	/**
	 * Gives the action part of a history row: every ADD type maps to one label, every MODIFY to a
	 * second and every DELETE to a third, whatever the category. Unmatched types yield null.
	 */
	private String setHistoryPlus(int nType, TextView tv)
	{
		String sResult = null;
		switch(nType)
		{
		case MyDog.EAT_ADD:
		case MyDog.MEMO_ADD:
		case MyDog.MONEY_ADD:
		case MyDog.DIARY_ADD:
		case MyDog.CLEAN_ADD:
		case MyDog.VACCINE_ADD:
		case MyDog.BABY_ADD:
		case MyDog.CHILDBIRTH_ADD:
			sResult = "기록";
			break;
		case MyDog.EAT_MODIFY:
		case MyDog.MEMO_MODIFY:
		case MyDog.MONEY_MODIFY:
		case MyDog.DIARY_MODIFY:
		case MyDog.CLEAN_MODIFY:
		case MyDog.VACCINE_MODIFY:
		case MyDog.BABY_MODIFY:
		case MyDog.CHILDBIRTH_MODIFY:
			sResult = "수정";
			break;
		case MyDog.EAT_DELETE:
		case MyDog.MEMO_DELETE:
		case MyDog.MONEY_DELETE:
		case MyDog.DIARY_DELETE:
		case MyDog.CLEAN_DELETE:
		case MyDog.VACCINE_DELETE:
		case MyDog.BABY_DELETE:
		case MyDog.CHILDBIRTH_DELETE:
			sResult = "삭제";
			break;
		}
		tv.setText(sResult);

		return sResult;
	}

	

	/**
	 * Order matters here: the list is loaded before setGallery, whose adapter and listeners read
	 * babyList, and setButton runs before resetArrowAnimation and setGallery's selection callbacks
	 * touch the arrow buttons.
	 */
	@Override public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.select_list);
	        dataMgr = new DataMgr(this);
	        babyList = dataMgr.getBabyData();
	        
	        AddAdam();
	        setButton();
	        setGallery();
	        resetArrowAnimation();
	        setMenu();
	        setHistory();
	        
			// With dogs present only the arrows are refreshed; with none the arrows are hidden and
			// a prompt offers registration at once.
			if(babyList.size()>0){
				resetArrowAnimation();
			}
			else
			{
				mLeftBtn.setVisibility(View.INVISIBLE);
				mRightBtn.setVisibility(View.INVISIBLE);
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("안녕하세요.");
				builder.setMessage("등록된 애견이 없습니다.\n애견을 등록해주세요.");
				builder.setPositiveButton("확인",
					new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// 새 애견 등록
						Intent intent = new Intent(SelectActivity.this, ChildDialog.class);
						// Sends the registration dialog an empty dog wrapper, the list manager and
						// the current list, exactly as the add tile does. The result returns
						// through onActivityResult under ADD_CHILD.
						MyDogParcelable pc = new MyDogParcelable(null);
						intent.putExtra("BabyData", pc);
						MyBabyDataMgrParcelable pc2 = new MyBabyDataMgrParcelable(dataMgr);
						intent.putExtra("BabyDataMgr", pc2);
						MyBabyListParcelable pc3 = new MyBabyListParcelable(babyList);
						intent.putExtra("BabyDataList", pc3);
						startActivityForResult(intent, MyDog.requestCode.ADD_CHILD);
						}});
					builder.show();			
			}
	        
			 
			TnkSession.applicationStarted(this);	/* Offerwall */
			
			/* 전면 광고 팝업 */
			PRApp.createFullPopup(this, PR.AD_ADMOB, PR.ADMOB_FULL);
	}
		/**
		 * Shows or hides the arrows and the history button for position mCurIdx. Left hides at 0.
		 * Right and history hide on the add tile, where mCurIdx >= size. On the last dog, right
		 * stays visible so the add tile can be reached.
		 */
		private void resetArrowAnimation()
		{
			// Looks up the history button on every call, since no field holds it.
			Button historyBtn = (Button)findViewById(R.id.button6);
			if (babyList.size() == 0){
				mLeftBtn.setVisibility(View.INVISIBLE);
				mRightBtn.setVisibility(View.INVISIBLE);
				historyBtn.setVisibility(View.INVISIBLE);
			}else{
				if (mCurIdx == 0){
					mLeftBtn.setVisibility(View.INVISIBLE);
				}else{
					mLeftBtn.setVisibility(View.VISIBLE);
				}	
				// Example with 3 dogs: positions 0 to 2 keep right and history visible, while
				// position 3, the add tile, hides both.
				if (babyList.size() <= mCurIdx){
					mRightBtn.setVisibility(View.INVISIBLE);
					historyBtn.setVisibility(View.INVISIBLE);
				}else{
					mRightBtn.setVisibility(View.VISIBLE);
					historyBtn.setVisibility(View.VISIBLE);
				}
			}
		}
		
	  /**
	   * Binds an adapter with babyList.size() + 1 items, wires click, long-click and selection
	   * handling, then restores the starting selection.
	   */
	  private void setGallery(){
		  
		  m_galleryAdapter = new ImageAdapter(this);
			g = (Gallery)findViewById(R.id.gallery1);
			g.setAdapter(m_galleryAdapter);
			g.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		        public void onItemClick(AdapterView parent, View v, int position, long id) {
		        	// Positions at or past the end of the list are the add tile, which opens an
		        	// empty registration with request 2. A dog tile opens the touched dog for
		        	// editing with request 3.
		        	if (position >= babyList.size())
		        	{
		        		//추가
		        		if (babyList.size() >= 10){
		        			Toast.makeText(SelectActivity.this, "애견은 최대 10명까지 추가할수 있습니다.", Toast.LENGTH_SHORT).show();
		        			return;
		        		}
		        		
		        		Intent intent = new Intent(SelectActivity.this, ChildDialog.class);
		        		MyDogParcelable pc = new MyDogParcelable(null);
						intent.putExtra("BabyData", pc);
						MyBabyDataMgrParcelable pc2 = new MyBabyDataMgrParcelable(dataMgr);
						intent.putExtra("BabyDataMgr", pc2);
						MyBabyListParcelable pc3 = new MyBabyListParcelable(babyList);
						intent.putExtra("BabyDataList", pc3);
						startActivityForResult(intent, MyDog.requestCode.ADD_CHILD);
		        	}
		        	else
		        	{
		        		// The touched dog becomes m_curBaby before launch, so MODIFY_CHILD
		        		// handling starts from the right dog even if the gallery had a different
		        		// selection.
		        		m_curBaby = babyList.get(position);
		        		Intent intent = new Intent(SelectActivity.this, ChildDialog.class);
		        		MyDogParcelable pc = new MyDogParcelable(m_curBaby);
						intent.putExtra("BabyData", pc);
						MyBabyDataMgrParcelable pc2 = new MyBabyDataMgrParcelable(dataMgr);
						intent.putExtra("BabyDataMgr", pc2);
						MyBabyListParcelable pc3 = new MyBabyListParcelable(babyList);
						intent.putExtra("BabyDataList", pc3);
						startActivityForResult(intent, MyDog.requestCode.MODIFY_CHILD);
		        	}
		        }
		    });
			// Both action branches are empty and the handler returns false, so the gallery still
			// gets every touch for flings, clicks and long presses.
			g.setOnTouchListener(new View.OnTouchListener()
			{
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_DOWN)
					{}
					if (event.getAction() == MotionEvent.ACTION_UP)
					{}
					
					return false;
				}
			});
			
			g.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
		        public boolean onItemLongClick(AdapterView<?> parent, View view, int pos, long id) {
		        	// Long press on the add tile does nothing; only dog tiles offer deletion.
		        	if (pos < babyList.size())
		        	{
			        	m_curBaby = babyList.get(pos);
			        	AlertDialog.Builder dlg = new AlertDialog.Builder(SelectActivity.this);
			        	dlg.setTitle("확인");
			        	dlg.setMessage("애견을 삭제하시겠습니까?\n(주의: 선택하신 애견의 모든데이타가 삭제됩니다.)");
			        	dlg.setPositiveButton("네", new DialogInterface.OnClickListener()
			        	{
			        		@Override
			        		public void onClick(DialogInterface dialog, int which) {
			    				// Finds the index by matching nChildId instead of using pos, and
			    				// writes a BABY_DELETE history record before deleting. If no id
			    				// matches, nIdx stays 0.
			    				int nIdx = 0;
			        			int nLen = babyList.size();
			        			for(int i=0;i<nLen;++i)
			        			{
			        				MyBabyData data = babyList.get(i);
			        				if(data.nChildId == m_curBaby.nChildId)
			        				{
			        					nIdx = i;
			        					PRHistory h_data = new PRHistory();
			        					h_data.nType = MyDog.BABY_DELETE;	// 애견 삭제
			        					h_data.sSubject = m_curBaby.sName;
			        					h_data.sBody = PRCalculator.getBloodTypeStringId(m_curBaby.nBloodType);
			        					h_data.nChildId = m_curBaby.nChildId;
			        					dataMgr.addHistory(h_data);
			        					break;
			        				}
			        			}
			        			
			        			// The bitmap is recycled before deletion, because the dog's tile
			        			// is not drawn again after the refresh below.
			        			if (m_curBaby.bmPicture != null)
			        				m_curBaby.bmPicture.recycle();
			        			// deleteBaby receives the shared list and the index. The size
			        			// check after it reads babyList to choose the next current dog.
			        			dataMgr.deleteBaby(babyList, nIdx);
			        			m_galleryAdapter.notifyDataSetChanged();
			        			resetArrowAnimation();
			        			
			        			// Example: if nIdx was 2 and the list now holds 2 dogs, the
			        			// current dog becomes null; otherwise the dog now at nIdx becomes
			        			// current.
			        			if (babyList.size() <= nIdx){
			        				m_curBaby = null;
			        			}else{
			        				m_curBaby = babyList.get(nIdx);
			        			}
			        			Toast.makeText(SelectActivity.this, "아기가 삭제되었습니다.", Toast.LENGTH_SHORT).show();
			        		}});
			        	dlg.setNegativeButton("아니오", new DialogInterface.OnClickListener() {
			        		@Override
			        		public void onClick(DialogInterface dialog, int which) {
			        			return;
			        		}});
			        		dlg.show();
		        	}
		        	// Returns false, so the long press is reported as not consumed.
		        	return false;
		        }
		    });
			
			g.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
			{
				 // Keeps m_curBaby and mCurIdx in step with the gallery. Landing on the add tile
				 // clears m_curBaby, so the menu rows show the "select a dog first" toast.
				 public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
					 if (pos < babyList.size()){
						 m_curBaby = babyList.get(pos);
					 }else
						 m_curBaby = null;
					 mCurIdx = pos;
					 resetArrowAnimation();
			        }
			 
			        public void onNothingSelected(AdapterView<?> parent) {
			        }
			});
			// SelectPos defaults to 0 when the launching intent lacks it. mCurPos is seeded with
			// the same value.
			int nSelectPos = getIntent().getIntExtra("SelectPos", 0);
			g.setSelection(nSelectPos);
			mCurPos = nSelectPos;
	  }
	  
	  /**
	   * Recycles each picture that has an image path, nulls both fields on every entry, then
	   * clears the same list object and refreshes the gallery. Callers assign a freshly loaded
	   * list right after.
	   */
	  public void releaseBmp()
	  {
		  if(babyList != null)
		  {
			  int nLen = babyList.size();
			  MyBabyData data = null;
			  for(int i=0;i<nLen;++i)
			  {
				  data = babyList.get(i);
			// A bitmap is recycled only when sImgPath is set, but bmPicture and sImgPath are
			// nulled for every entry either way.
			if (data.sImgPath != null && data.bmPicture != null)
				  data.bmPicture.recycle();
			  data.bmPicture = null;
			  data.sImgPath = null;
			  }
			  babyList.clear();
			  // After the clear, the adapter counts a single item, the add tile, until the caller
			  // reloads babyList.
			  m_galleryAdapter.notifyDataSetChanged();
		  }
	  }
	  
	  /**
	   * Each menu entry is a one-row ListView backed by its own MyButtonListAdapter. Every handler
	   * closes the side layer first, then checks for an empty list, then for a null m_curBaby, and
	   * only then launches its screen with a fade transition.
	   */
	  private void setMenu() {
		 
				ListView bt = (ListView)findViewById(R.id.button1);
		  		bt.setCacheColorHint(Color.parseColor("#00000000"));
		  		m_adapter_1 = new MyButtonListAdapter(this, R.drawable.eat, "식사", "주식 & 간식 먹은것 기록하기");
		  		bt.setAdapter(m_adapter_1);
		  		bt.setOnItemClickListener(new AdapterView.OnItemClickListener(){
		  			public void onItemClick(AdapterView<?> parent, View view, int position, long id){
		  				if (mSlidingLayer.isOpened())
							mSlidingLayer.closeLayer(false);

	      		  		if(babyList.size() == 0)
	    				{
	    					Toast.makeText(SelectActivity.this, "등록된 애견이 없습니다.\n애견을 등록해주세요.", Toast.LENGTH_SHORT).show();
	    					
	    				}
	    				else if(m_curBaby == null)
	    				{
	    					Toast.makeText(SelectActivity.this, "애견을 먼저 선택해주세요.", Toast.LENGTH_SHORT).show();
	    				}
	    				else
	    				{
				    		// The meal screen receives the dog and its ChildId but not the list
				    		// manager.
				    		Intent intent = new Intent(SelectActivity.this, EatActivity.class);
				    		MyDogParcelable pc = new MyDogParcelable(m_curBaby);
							intent.putExtra("BabyData", pc);
							intent.putExtra("ChildId", m_curBaby.nChildId);
							startActivity(intent);
							SelectActivity.this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	    				}
		  			}});
          		
		  		ListView bt1 = (ListView)findViewById(R.id.button05);
		  		bt1.setCacheColorHint(Color.parseColor("#00000000"));
		  		m_adapter_2 = new MyButtonListAdapter(this, R.drawable.clean, "청결", "목욕, 발톱, 털깍기 등 청결사항을 기록하세요.");
		  		bt1.setAdapter(m_adapter_2);
		  		bt1.setOnItemClickListener(new AdapterView.OnItemClickListener(){
		  			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		  				if (mSlidingLayer.isOpened())
							mSlidingLayer.closeLayer(false);
		  				
	      		  		if(babyList.size() == 0)
	    				{
	      		  			Toast.makeText(SelectActivity.this, "등록된 애견이 없습니다.\n애견을 등록해주세요.", Toast.LENGTH_SHORT).show();
	      		  		}
	    				else if(m_curBaby == null)
	    				{
	    					Toast.makeText(SelectActivity.this, "애견을 먼저 선택해주세요.", Toast.LENGTH_SHORT).show();
	    				}
	    				else
	    				{
				    		// The grooming screen receives the dog, the list manager and the
				    		// ChildId.
				    		Intent intent = new Intent(SelectActivity.this, CleanActivity.class);
				    		MyDogParcelable pc = new MyDogParcelable(m_curBaby);
							intent.putExtra("BabyData", pc);
				    		MyBabyDataMgrParcelable pc2 = new MyBabyDataMgrParcelable(dataMgr);
							intent.putExtra("BabyDataMgr", pc2);
							intent.putExtra("ChildId", m_curBaby.nChildId);
							
							startActivity(intent);
						SelectActivity.this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);				
					}
		  			}});
          		
		  		ListView bt2 = (ListView)findViewById(R.id.button2);
		  		bt2.setCacheColorHint(Color.parseColor("#00000000"));
		  		m_adapter_4 = new MyButtonListAdapter(this, R.drawable.diary, "애견일기", "애견의 일기를 기록해보세요.");
		  		bt2.setAdapter(m_adapter_4);
		  		bt2.setOnItemClickListener(new AdapterView.OnItemClickListener(){
		  			public void onItemClick(AdapterView<?> parent, View view, int position, long id){
		  				if (mSlidingLayer.isOpened())
							mSlidingLayer.closeLayer(false);
		  				
	      		  		if(babyList.size() == 0)
	    				{
	      		  			Toast.makeText(SelectActivity.this, "등록된 애견이 없습니다.\n애견을 등록해주세요.", Toast.LENGTH_SHORT).show();
				    	 }
	    				else if(m_curBaby == null)
	    				{
	    					Toast.makeText(SelectActivity.this, "애견을 먼저 선택해주세요.", Toast.LENGTH_SHORT).show();
	    				}
	    				else
	    				{
				    		// The diary screen receives the same three extras as the grooming
				    		// screen.
				    		Intent intent = new Intent(SelectActivity.this, DiaryActivity.class);
				    		MyDogParcelable pc = new MyDogParcelable(m_curBaby);
							intent.putExtra("BabyData", pc);
				    		MyBabyDataMgrParcelable pc2 = new MyBabyDataMgrParcelable(dataMgr);
							intent.putExtra("BabyDataMgr", pc2);
							intent.putExtra("ChildId", m_curBaby.nChildId);
					startActivity(intent);
					SelectActivity.this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);				
				}
			}});
			
		  		ListView bt3 = (ListView)findViewById(R.id.button3);
		  		bt3.setCacheColorHint(Color.parseColor("#00000000"));
		  		m_adapter_5 = new MyButtonListAdapter(this, R.drawable.moneybook, "지출내역", "애견의 지출사항을 기록해보세요.");
		  		bt3.setAdapter(m_adapter_5);
		  		bt3.setOnItemClickListener(new AdapterView.OnItemClickListener(){
		  			public void onItemClick(AdapterView<?> parent, View view, int position, long id){
		  				if (mSlidingLayer.isOpened())
							mSlidingLayer.closeLayer(false);
		  				
	      		  		if(babyList.size() == 0)
	    				{
	      		  			Toast.makeText(SelectActivity.this, "등록된 애견이 없습니다.\n애견을 등록해주세요.", Toast.LENGTH_SHORT).show();
	      		  		}
	    				else if(m_curBaby == null)
	    				{
	    					Toast.makeText(SelectActivity.this, "애견을 먼저 선택해주세요.", Toast.LENGTH_SHORT).show();
	    				}
	    				else
	    				{
				    		// The expense screen receives the dog and the manager, but no ChildId
				    		// extra.
				    		Intent intent = new Intent(SelectActivity.this, MoneyBookActivity.class);
				    		MyDogParcelable pc = new MyDogParcelable(m_curBaby);
							intent.putExtra("BabyData", pc);
				    		MyBabyDataMgrParcelable pc2 = new MyBabyDataMgrParcelable(dataMgr);
							intent.putExtra("BabyDataMgr", pc2);
							startActivity(intent);	
							SelectActivity.this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);				
						}
			}});
			
		  		ListView bt4 = (ListView)findViewById(R.id.button4);
		  		bt4.setCacheColorHint(Color.parseColor("#00000000"));
		  		m_adapter_6 = new MyButtonListAdapter(this, R.drawable.vaccine, "예방접종", "필수 및 선택 예방접종을 체크.");
		  		bt4.setAdapter(m_adapter_6);
		  		bt4.setOnItemClickListener(new AdapterView.OnItemClickListener(){
		  			public void onItemClick(AdapterView<?> parent, View view, int position, long id){
		  				if (mSlidingLayer.isOpened())
							mSlidingLayer.closeLayer(false);
		  				
	      		  		if(babyList.size() == 0)
	    				{
	      		  			Toast.makeText(SelectActivity.this, "등록된 애견이 없습니다.\n애견을 등록해주세요.", Toast.LENGTH_SHORT).show();
	      		  		}
	    		  		else if(m_curBaby == null)
	    				{
	    		  			Toast.makeText(SelectActivity.this, "애견을 먼저 선택해주세요.", Toast.LENGTH_SHORT).show();
	    				}
	    				else
	    				{
	      		  			// The vaccination screen receives the dog, the manager and the
	      		  			// ChildId.
	      		  			Intent intent = new Intent(SelectActivity.this, VaccinationActivity.class);
      		  				MyDogParcelable pc = new MyDogParcelable(m_curBaby);
				    		intent.putExtra("BabyData", pc);
				    		MyBabyDataMgrParcelable pc2 = new MyBabyDataMgrParcelable(dataMgr);
							intent.putExtra("BabyDataMgr", pc2);
							intent.putExtra("ChildId", m_curBaby.nChildId);
							startActivity(intent);
							
							
	      		  			SelectActivity.this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	      		  		}
			}});
			
		  		// The board needs no dog, so this row opens it at once.
		  		ListView bt8 = (ListView)findViewById(R.id.TextViewR01);
		  		bt8.setCacheColorHint(Color.parseColor("#00000000"));
		  		m_adapter_8 = new MyButtonListAdapter(this, R.drawable.dogs, "애견 자랑", "우리 애견을 자랑하고 다른 애견도 구경해보세요.");
		  		bt8.setAdapter(m_adapter_8);
		  		bt8.setOnItemClickListener(new AdapterView.OnItemClickListener(){
		  			public void onItemClick(AdapterView<?> parent, View view, int position, long id){
		  				if (mSlidingLayer.isOpened())
							mSlidingLayer.closeLayer(false);

			    		// The board is opened with no extras at all.
			    		Intent intent = new Intent(SelectActivity.this, BoastActivity.class);
						startActivity(intent);
						SelectActivity.this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			}});
			
		  		ListView bt5 = (ListView)findViewById(R.id.button07);
		  		bt5.setCacheColorHint(Color.parseColor("#00000000"));
		  		m_adapter_3 = new MyButtonListAdapter(this, R.drawable.memo, "메모", "오늘있었던 간단한 일들을 메모해보세요.");
		  		bt5.setAdapter(m_adapter_3);
		  		bt5.setOnItemClickListener(new AdapterView.OnItemClickListener(){
		  			public void onItemClick(AdapterView<?> parent, View view, int position, long id){
		  				if (mSlidingLayer.isOpened())
							mSlidingLayer.closeLayer(false);
		  				
	      		  		if(babyList.size() == 0)
	    				{
	      		  			Toast.makeText(SelectActivity.this, "등록된 애견이 없습니다.\n애견을 등록해주세요.", Toast.LENGTH_SHORT).show();
	      		  		}
	    				else if(m_curBaby == null)
	    				{
	    					Toast.makeText(SelectActivity.this, "애견을 먼저 선택해주세요.", Toast.LENGTH_SHORT).show();
	    				}
	    				else
	    				{
				    		// The memo screen receives the dog, the manager and the ChildId.
				    		Intent intent = new Intent(SelectActivity.this, MemoActivity.class);
				    		MyDogParcelable pc = new MyDogParcelable(m_curBaby);
							intent.putExtra("BabyData", pc);
				    		MyBabyDataMgrParcelable pc2 = new MyBabyDataMgrParcelable(dataMgr);
							intent.putExtra("BabyDataMgr", pc2);
							intent.putExtra("ChildId", m_curBaby.nChildId);
							startActivity(intent);	
							SelectActivity.this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);				
						}
			}});
			
		  		ListView bt6 = (ListView)findViewById(R.id.button5);
		  		bt6.setCacheColorHint(Color.parseColor("#00000000"));
		  		m_adapter_7 = new MyButtonListAdapter(this, R.drawable.heart, "출산", "애견의 출산일과 낳은 새끼를 기록해보세요.");
		  		bt6.setAdapter(m_adapter_7);
		  		bt6.setOnItemClickListener(new AdapterView.OnItemClickListener(){
		  			public void onItemClick(AdapterView<?> parent, View view, int position, long id){
		  				if (mSlidingLayer.isOpened())
							mSlidingLayer.closeLayer(false);
		  				
	      		  		if(babyList.size() == 0)
	    				{
	      		  			Toast.makeText(SelectActivity.this, "등록된 애견이 없습니다.\n애견을 등록해주세요.", Toast.LENGTH_SHORT).show();
	      		  		}
	    				else if(m_curBaby == null)
	    				{
	    					Toast.makeText(SelectActivity.this, "애견을 먼저 선택해주세요.", Toast.LENGTH_SHORT).show();
	    				}
	    				else
	    				{
				    		// The childbirth screen receives the dog and the ChildId but not the
				    		// manager.
				    		Intent intent = new Intent(SelectActivity.this, ChildBirthActivity.class);
				    		MyDogParcelable pc = new MyDogParcelable(m_curBaby);
							intent.putExtra("BabyData", pc);
							intent.putExtra("ChildId", m_curBaby.nChildId);
							startActivity(intent);	
							SelectActivity.this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);				
						}
			}});
			
		  		ListView bt7 = (ListView)findViewById(R.id.button555);
		  		bt7.setCacheColorHint(Color.parseColor("#00000000"));
		  		m_adapter_9 = new MyButtonListAdapter(this, R.drawable.setting, "설정", "애견 백업 및 복구");
		  		bt7.setAdapter(m_adapter_9);
		  		bt7.setOnItemClickListener(new AdapterView.OnItemClickListener(){
		  			public void onItemClick(AdapterView<?> parent, View view, int position, long id){
		  				if (mSlidingLayer.isOpened())
							mSlidingLayer.closeLayer(false);
		  				
	      		  		// Settings still demands a selected dog, even though only the manager is
	      		  		// passed.
	      		  		if(babyList.size() == 0)
	    				{
	      		  			Toast.makeText(SelectActivity.this, "등록된 애견이 없습니다.\n애견을 등록해주세요.", Toast.LENGTH_SHORT).show();
	      		  		}
	    				else if(m_curBaby == null)
	    				{
	    					Toast.makeText(SelectActivity.this, "애견을 먼저 선택해주세요.", Toast.LENGTH_SHORT).show();
	    				}
	    				else
	    				{
				    		Intent intent = new Intent(SelectActivity.this, SettingActivity.class);
				    		MyBabyDataMgrParcelable pc2 = new MyBabyDataMgrParcelable(dataMgr);
							intent.putExtra("BabyDataMgr", pc2);
							// Started for a result so that a data reset in settings can be handled
							// under the SETTING case below.
							startActivityForResult(intent, MyDog.requestCode.SETTING);
				    		
	              		  	SelectActivity.this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);	
						}
			}});
			
	}
	  
	/**
	 * Ad callback left empty; it has no effect on the screen.
	 */
	@Override
	public void onReceive(int resultCode) {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Canceled or failed results are ignored, and the screen state is left as it was.
		if(resultCode == RESULT_OK) {
			switch(requestCode) {
			case 1:
			{
				MyBabyDiary creatingData = new MyBabyDiary();
				Intent intent = getIntent();
				creatingData.sSubject = intent.getStringExtra(Intent.EXTRA_SUBJECT);
			    creatingData.sBody = intent.getStringExtra(Intent.EXTRA_TEXT);
				if (creatingData != null){
		    			creatingData.nId = -1;
		    		creatingData.nChildId = m_curBaby.nChildId;
		    		String sSDCardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
		    		creatingData.sImgPath = sSDCardPath + "/MyDog" + "/" + "MyDog_" + creatingData.nChildId + "_temp" + ".jpg";
		    		creatingData.bmPicture = BitmapFactory.decodeFile(creatingData.sImgPath);

		    	}
				break;
			}
			case MyDog.requestCode.ADD_CHILD:	// 애견 등록 후 목록 갱신
				releaseBmp();
				// The list is reloaded after releaseBmp has cleared the old one.
				babyList = dataMgr.getBabyData();
				MyDogParcelable pBaby =  data.getParcelableExtra("BabyData");
				m_curBaby = pBaby.getData();
				int nLen = babyList.size();
				// Swaps the parcel's copy for the matching list entry by nChildId, so later edits
				// and deletes act on the object the gallery shows. With no match, m_curBaby
				// remains the parcel's copy.
				for(int i=0;i<nLen;++i)
				{
					MyBabyData Bdata = babyList.get(i);
					if(m_curBaby.nChildId == Bdata.nChildId)
					{
						m_curBaby = Bdata;						
					}
				}
				Toast.makeText(this, "애견이 등록되었습니다.", Toast.LENGTH_SHORT).show();
				resetArrowAnimation();
				m_galleryAdapter.notifyDataSetChanged();
				break;
			case MyDog.requestCode.MODIFY_CHILD:	// 애견 정보 수정 후 목록 갱신
				releaseBmp();
				babyList = dataMgr.getBabyData();
				MyDogParcelable pEditedBaby =  data.getParcelableExtra("BabyData");
			m_curBaby = pEditedBaby.getData();
				// Same id-based swap as registration, so m_curBaby points at the reloaded entry
				// instead of the returned copy.
				int nLens = babyList.size();
				for(int i=0;i<nLens;++i)
				{
					MyBabyData Bdata = babyList.get(i);
					if(m_curBaby.nChildId == Bdata.nChildId)
					{
						m_curBaby = Bdata;						
					}
				}
				Toast.makeText(this, "애견이 수정되었습니다.", Toast.LENGTH_SHORT).show();
				resetArrowAnimation();
				m_galleryAdapter.notifyDataSetChanged();
				break;
			case MyDog.requestCode.SETTING:
				// A missing reset extra reads as 0, which skips the whole reload; only 1 rebuilds
				// DataMgr and the list.
				int reset = data.getIntExtra("reset", 0);
				
				// 설정에서 데이타가 초기화(복구)되었을 때 DB 정보 Refresh
				if (reset == 1)
				{
					dataMgr = new DataMgr(this);
				}
				
			if(reset == 1)
			{
				// After a reset the first dog becomes current, or none when the restored data is
				// empty.
				babyList = dataMgr.getBabyData();

				if(babyList.size() == 0)
					m_curBaby = null;
				else
					m_curBaby = babyList.get(0);
				
				g = (Gallery)findViewById(R.id.gallery1);
				// Selection and mCurIdx are both forced to 0, so resetArrowAnimation sees the new
				// position even before any selection callback runs.
				g.setSelection(0);
				mCurIdx = 0;

				resetArrowAnimation();
				m_galleryAdapter.notifyDataSetChanged();
			}
				break;

			}
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
	    boolean result = false;
	    switch (keyCode)
	    {
	        case KeyEvent.KEYCODE_BACK:
	        	// Back first closes an open side layer and consumes the key. A second Back then
	        	// shows the exit popup and falls through to the default handling.
	        	if (mSlidingLayer.isOpened()){
					mSlidingLayer.closeLayer(false);
					result = true;
					break;
				}
				PRApp.admobExitPopup();
				// 기본 뒤로 가기 처리로 이어짐
	        default:
	            // Any key other than Back goes straight to the default handler.
	            result = super.onKeyDown(keyCode, event);
	            break;
	    }

	    return result;
	}
	  
	  /* Gallery Adapter*/
	  public class ImageAdapter extends BaseAdapter{
			/**
			 * mGalleryItemBackground and mContext only hold setup values; the views come from
			 * Inflater.
			 */
			int mGalleryItemBackground; 
			private Context mContext;
			LayoutInflater Inflater;
		      
			public ImageAdapter(Context c) {
				mContext = c;
				Inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			}

			public int getCount() {
				// One extra item past the dogs is the add tile. For example, 3 dogs give 4 items,
				// and position 3 is the add tile.
				return babyList.size() + 1;
			}

			public Object getItem(int position) {
				return position;
			}

			public long getItemId(int position) {
				return position;
			}
			
			@Override
			public int getItemViewType(int pos)
			{
				// Two view types keep recycling apart, so an add-tile view is never reused for a
				// dog and a dog view never for the add tile. With 3 dogs, positions 0 to 2 are
				// type 0 and position 3 is type 1.
				return pos >= babyList.size()?1:0;
			}
			
			@Override
			public int getViewTypeCount()
			{
				return 2;
			}
			
			public View getView(int position, View convertView, ViewGroup parent) {		
				if(convertView == null){
					WindowManager wm = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
					Display display = wm.getDefaultDisplay(); 
					int nWindowWidth = display.getWidth();
					int nWindowHeight = display.getHeight();
					
					Resources resource = getResources();
					float fDensity = resource.getDisplayMetrics().density;
					// The layout is chosen only on first inflation. Afterwards the view type
					// guarantees the recycled view already fits the position.
					if(position >= babyList.size()){
						convertView = Inflater.inflate(R.layout.info_gallery_empty_item, parent, false);	
					}else{
						convertView = Inflater.inflate(R.layout.info_gallery_item, parent, false);
					}
				    
				}
				// Only dog tiles are bound; the add tile shows its inflated layout unchanged.
				if (position < babyList.size()){
							MyBabyData data = babyList.get(position);
							// A null picture or reflection leaves the ImageView as inflated or as
							// last bound in a recycled view.
							if(data.bmPicture != null)
							{
								ImageView iv = (ImageView)convertView.findViewById(R.id.imageView1);
								iv.setImageBitmap(data.bmPicture);
							}
							if(data.bmReflect != null)
							{
								ImageView iv2 = (ImageView)convertView.findViewById(R.id.imageReflectView);
								iv2.setImageBitmap(data.bmReflect);
							}
						TextView tvName = (TextView)convertView.findViewById(R.id.textView3);
						tvName.setText(data.sName);
						
						TextView tvBlood = (TextView)convertView.findViewById(R.id.textView4);
						tvBlood.setText(PRCalculator.getBloodTypeStringId(data.nBloodType));
						
						
						
						TextView tvBorn1 = (TextView)convertView.findViewById(R.id.TextView04);
						TextView tvBorn2 = (TextView)convertView.findViewById(R.id.TextView05);
						tvBorn1.setText("태어난지 " + data.nBornedDay + "일째");
						// From 12 months up, the age is rebuilt from nBornedDay using 365-day
						// years and 30-day months. Example: 800 days gives nYear 2, remainder 70,
						// nMonth 2 and nDay 10, shown as year 2, month 2, day 10.
						if (data.nMonth >= 12){
							int nYear = data.nBornedDay/365;
							int nDays = data.nBornedDay%365;
							int nMonth = nDays / 30;
							int nDay = nDays % 30;
							// Under a full 365 days but with nMonth at 12 or more, the age reads
							// 12 months plus the day remainder. For example, 362 days gives 362 %
							// 30 = 2, so 12 months and 2 days.
							if (nYear == 0){
								if (nDay == 0)
								{
									tvBorn2.setText("12개월 ");
								}else{
									tvBorn2.setText("12개월 " + nDay + "일");
								}
							}else
								if (nMonth == 0 && nDay == 0){
									tvBorn2.setText(nYear+"년");
								}else if(nMonth == 0){
									tvBorn2.setText(nYear+"년 " + nDay + "일");
								}else if(nDay == 0){
									tvBorn2.setText(nYear+"년 " + nMonth + "개월");
								}else{
									tvBorn2.setText(nYear+"년 " + nMonth + "개월" + " " + nDay + "일");
								}
						}else{
							// Below 12 months the stored nMonth and nDay are shown directly,
							// dropping any part that is zero. For example, 3 and 0 shows only 3
							// months.
							if (data.nMonth == 0){
								tvBorn2.setText(data.nDay+"일");
							}else if(data.nDay == 0){
								tvBorn2.setText(data.nMonth+"개월");
							}else{
								tvBorn2.setText(data.nMonth+"개월" + " " + data.nDay + "일");
							}
						}
						
						TextView tv = (TextView)convertView.findViewById(R.id.textView5);
						tv.setText(data.sKind);
				}
			
				return convertView;
			}
	  }
	  
	  /* List 버튼의 Adapter*/
	  public class MyButtonListAdapter extends BaseAdapter{

	    LayoutInflater Inflater;
	  	Context maincon;
	  	String m_sTitle = null;
	  	String m_sDescription = null;
	  	int    m_nImgRes = 0;
	  	
		public MyButtonListAdapter(Context context, int nImgRes, String sTitle, String sDescription) {
			maincon = context;
			Inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			m_nImgRes  = nImgRes;
			m_sTitle = sTitle;
			m_sDescription = sDescription;
		}
		
		public int getCount() {
			// Always exactly one row, which shows the icon, title and description given to the
			// constructor.
			return 1;
		}

		public Object getItem(int position) { return null; }
		
		public long getItemId(int position) {
			return position;
		}
		
		public View getView(int position, View convertView, ViewGroup parent) {

			if(convertView == null){
				// The same three values are bound again on every call, so a recycled row always
				// shows this adapter's content.
				convertView = Inflater.inflate(R.layout.list_btn_item2, parent, false);
			}
			ImageView iv = (ImageView)convertView.findViewById(R.id.imageView1);
			iv.setImageResource(m_nImgRes);
			TextView tv = (TextView)convertView.findViewById(R.id.textView2);
			tv.setText(m_sDescription);
			
			TextView tv1 = (TextView)convertView.findViewById(R.id.textView3);
			tv1.setText(m_sTitle);
			return convertView;
		}
	  }
	  
	  public class HistoryAdapter extends BaseAdapter{

		    LayoutInflater Inflater;
		  	Context maincon;

			public HistoryAdapter(Context context) {
				maincon = context;
				Inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			}

			@Override
			public int getCount() {
				// Null history, before the layer is first opened, shows an empty list.
				return mHistory == null?0:mHistory.size();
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
			public View getView(int position, View convertView, ViewGroup parent) {
				// getView is reached only after getCount found a non-null mHistory, so it is safe
				// to read the row's entry here.
				PRHistory data = mHistory.get(position);
				
				if(convertView == null){
					convertView = Inflater.inflate(R.layout.history_item, parent, false);
				}
				TextView tv = (TextView)convertView.findViewById(R.id.textView6);
				setHistoryName(data.nType, tv);
				TextView tv1 = (TextView)convertView.findViewById(R.id.textView7);
				setHistoryPlus(data.nType, tv1);
				TextView tv2 = (TextView)convertView.findViewById(R.id.textView3);
				tv2.setText(data.sSubject);
				TextView tv3 = (TextView)convertView.findViewById(R.id.textView2);
				tv3.setText(data.sBody);
				TextView tv4 = (TextView)convertView.findViewById(R.id.textView4);
				
				// The date label compares each entry with mCal. The same year, month and day shows
				// a today label; the same month with a day one less shows yesterday; anything else
				// shows year/month/day.
				int nYear = mCal.get(Calendar.YEAR);
				int nMonth = mCal.get(Calendar.MONTH);
				int nDay = mCal.get(Calendar.DAY_OF_MONTH);
				if (nYear == data.dDate.get(Calendar.YEAR)){
					if (nMonth == data.dDate.get(Calendar.MONTH)){
						if (nDay == data.dDate.get(Calendar.DAY_OF_MONTH)){
							// Any language other than "ko" gets the English word; Korean gets the
							// Korean one.
							if(!languages.equals(KOREAN)) {
								tv4.setText("Today");
							}
							else
								tv4.setText("오늘");
						}else if (nDay - 1 == data.dDate.get(Calendar.DAY_OF_MONTH)){
							if(!languages.equals(KOREAN)) {
								tv4.setText("Yesterday");
							}else
							tv4.setText("어제");
						}else
							tv4.setText(data.dDate.get(Calendar.YEAR) + "/" + (data.dDate.get(Calendar.MONTH)+1) + "/" + data.dDate.get(Calendar.DAY_OF_MONTH));
					}else {
						tv4.setText(data.dDate.get(Calendar.YEAR) + "/" + (data.dDate.get(Calendar.MONTH)+1) + "/" + data.dDate.get(Calendar.DAY_OF_MONTH));
					}
				}else {
					tv4.setText(data.dDate.get(Calendar.YEAR) + "/" + (data.dDate.get(Calendar.MONTH)+1) + "/" + data.dDate.get(Calendar.DAY_OF_MONTH));
				}
				ImageView iv = (ImageView)convertView.findViewById(R.id.imageView1);
				// The icon is set last, from the same nType that chose the two labels.
				setHistoryImg(data.nType, iv);
				return convertView;
			}
		  }
}
