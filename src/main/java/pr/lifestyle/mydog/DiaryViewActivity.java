/*
 * Shows one diary entry passed in through the launching intent, together with the full entry list
 * and a data manager, and lets the user swipe sideways through the list, share the entry, edit it
 * or delete it. onCreate unpacks the three parcelable extras, finds the entry's position in the
 * list by id, sizes the picture views from the screen width and fills the views. The touch
 * listener starts a 3D rotation of the container and refills the same views for the neighbouring
 * entry. The options menu sends the entry through a share chooser, starts DiaryDialog for a
 * result, or deletes the entry after a confirmation; both edit and delete end this activity with
 * RESULT_OK. m_curIdx and m_curData are the shared state and are kept in step.
 */
package pr.lifestyle.mydog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.nbpcorp.mobilead.sdk.MobileAdListener;
import com.nbpcorp.mobilead.sdk.MobileAdView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Locale;

import net.daum.adam.publisher.AdView;

import pr.lib.prapp.PRAd;

/**
 * m_curData is the entry on screen and m_curIdx its position in dataList; every navigation step
 * updates both and then refills the same set of views. The ad listener interface is implemented
 * with an empty callback.
 */
public class DiaryViewActivity extends Activity implements MobileAdListener
{
	/**
	 * Navigation is bounded by this list's size, and a delete goes through dataMgr with this list
	 * and an index into it.
	 */
	ArrayList<MyBabyDiary> dataList;
	DataMgr dataMgr;
	MyBabyDiary m_curData = null;
	int m_curIdx = 0;
	/**
	 * The locale is read once, when the activity object is built; languages is compared with
	 * KOREAN to choose Korean or English text for shared content.
	 */
	Locale lo = Locale.getDefault();
	String languages = lo.getLanguage();
	String KOREAN = "ko";
	private AdView adamView = null;
	private MobileAdView adView = null;    
	
	/**
	 * Both are pixel sizes derived from the screen width in onCreate. For a 720px-wide screen
	 * where 20dp converts to 40px and 16dp to 32px, the picture is 680px square and textView5 is
	 * 688px square.
	 */
	private int nImageHeight = 0;
	private int nImageTextHeight = 0;
	
	private ViewGroup mContainer;
	/**
	 * mStartX is recorded at ACTION_DOWN and mEndX at ACTION_UP, both in the scroll view's
	 * coordinates; mMovedX is their absolute distance.
	 */
	private float mMovedX = 0;
	private float mStartX = 0;
	private float mEndX = 0;
	
	/**
	 * Hands the R.id.ad layout to a PRAd and registers three ad types in a fixed order before
	 * starting it. It looks the layout up, so it only works after setContentView.
	 */
	public void AddAdam()
	{
		RelativeLayout ll = (RelativeLayout)this.findViewById(R.id.ad);
		PRAd	prAd = new PRAd(this, ll);
		prAd.addAd(PRAd.ADPOST_TYPE, PR.AD_ADPOST);
		prAd.addAd(PRAd.ADAM_TYPE, PR.AD_ADAM);
		prAd.addAd(PRAd.ADMOB_TYPE, PR.AD_ADMOB);
		prAd.start();
	}	
	
	@Override
    public void onCreate(Bundle savedInstanceState) 
    {
		super.onCreate(savedInstanceState);
		
        // All three extras are required; if any is missing the activity finishes before a layout
        // is set.
        MyBabyDiaryParcelable pBabyData = getIntent().getParcelableExtra("BabyDiaryData");
        if(pBabyData==null)
        {
        	finish();
        	return;
        }
        
        m_curData = pBabyData.getData();
        
        MyBabyDataMgrParcelable pBabyDataMgr = getIntent().getParcelableExtra("BabyDataMgr");
        if(pBabyDataMgr==null)
        {
        	finish();
        	return;
        }
        
        dataMgr = pBabyDataMgr.getData();
        
        MyBabyDiaryListParcelable pBabyList = getIntent().getParcelableExtra("BabyDiaryDataList");
		if(pBabyList!=null)
			dataList = pBabyList.getData();
		else
		{
			finish();
			return;
		}
        
        // Linear search by nId. If no entry matches, m_curIdx stays 0 while m_curData still holds
        // the passed entry.
        for(int i=0;i<dataList.size();i++)
        {
        	if(m_curData.nId==dataList.get(i).nId)
        	{
        		m_curIdx = i;
        		break;
        	}        	
        }
        
    	// Must come before AddAdam and every findViewById call below.
    	setContentView(R.layout.diary_view_layout);
		
		AddAdam();		
        
        WindowManager wm = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
		Display  display = wm.getDefaultDisplay();	
		int nScreenWidth = display.getWidth();
		int nPaddingPx = MyDog.convertDipToPx(this, 20);
		nImageHeight = nScreenWidth-nPaddingPx;
		
		nPaddingPx = MyDog.convertDipToPx(this, 16);
		nImageTextHeight = nScreenWidth-nPaddingPx;
        
		mContainer = (ViewGroup)findViewById(R.id.container);
		
		TextView tv1 = (TextView)findViewById(R.id.textView1);
		tv1.setText(m_curData.sSubject);

		TextView tv2 = (TextView)findViewById(R.id.textView2);
		// nWeather is used directly as an index into MyDog.sWeather, so it must lie within that
		// array's bounds.
		tv2.setText(MyDog.sWeather[m_curData.nWeather]);
		
		TextView tv3 = (TextView)findViewById(R.id.textView3);
		tv3.setText(PRCalculator.getCommaYMDString(m_curData.dDate));
		
		TextView tv4 = (TextView)findViewById(R.id.textView4);
		
		// Two layouts exist. Without a picture, only textView10 shows the body. With a picture,
		// the image and textView5 are sized as squares and the body goes into textView4. The touch
		// listener repeats this branch for each newly shown entry.
		if(m_curData.bmPicture==null)
		{
			TextView tv5 = (TextView)findViewById(R.id.textView5);
			tv5.setVisibility(View.GONE);
			
			ImageView iv = (ImageView)findViewById(R.id.imageView4);
			iv.setVisibility(View.GONE);
			
			tv4.setVisibility(View.GONE);
			
			TextView tvs = (TextView)findViewById(R.id.textView10);
			tvs.setVisibility(View.VISIBLE);
			tvs.setText(m_curData.sBody);
		}
		else
		{
			TextView tv5 = (TextView)findViewById(R.id.textView5);
			tv5.setVisibility(View.VISIBLE);
			// The cast needs these views to sit directly in a RelativeLayout.
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tv5.getLayoutParams();
			params.width = nImageTextHeight;
			params.height = nImageTextHeight;
			tv5.setLayoutParams(params);
			
			TextView tvs = (TextView)findViewById(R.id.textView10);
			tvs.setVisibility(View.GONE);
			
			ImageView iv = (ImageView)findViewById(R.id.imageView4);
			iv.setVisibility(View.VISIBLE);
			
			RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) iv.getLayoutParams();
			params1.width = nImageHeight;
			params1.height = nImageHeight;
			iv.setLayoutParams(params1);			

			
			iv.setImageBitmap(m_curData.bmPicture);
			tv4.setVisibility(View.VISIBLE);
			tv4.setText(m_curData.sBody);
		}		
		
        ScrollView sv = (ScrollView)findViewById(R.id.scrollView1);
        // The listener returns false, so the scroll view still scrolls normally while swipes are
        // detected.
        sv.setOnTouchListener(mTouch);		
    }
    
    // Horizontal swipe of at least 180px moves to the previous or next diary entry
    View.OnTouchListener mTouch = new View.OnTouchListener()
	{
		// Only ACTION_DOWN and ACTION_UP are examined; moves in between are ignored.
		@Override
	    public boolean onTouch(View v, MotionEvent event)
		{
			String TAG = "CAL";
			TextView view = (TextView)findViewById(R.id.textView2);
			switch(event.getAction())
			{
				case MotionEvent.ACTION_DOWN:
                    mStartX = event.getX();
                    Log.v(TAG, "ACTION_DOWN");
                    break;
                    
				case MotionEvent.ACTION_UP:
					mEndX = event.getX();
					// Example: down at x=300 and up at x=100 gives mMovedX 200, which passes the
					// 180 threshold; end minus start is -200, so the else branch moves to the next
					// entry. A 150px drag changes nothing.
					mMovedX = Math.abs(mEndX - mStartX);
					if(mMovedX>=180)
					{
						if(mEndX - mStartX > 0)
						{
							// A rightward swipe on the first entry, or a leftward swipe on the
							// last, does nothing.
							if(m_curIdx>0)
							{
								m_curIdx--;
								// onChange sets the title from m_curData as it stands when the
								// callback runs, while the other fields are refilled right after
								// start returns.
								PR3DAnimation ani = new PR3DAnimation(mContainer);
								
		                    	ani.start(PR3DAnimation.ROTATE_RIGHT, new OnPR3DAnimationListener()
		                    	{
		                    		@Override
		                    		public void onChange() 
		                    		{
		                    			TextView tv1 = (TextView)findViewById(R.id.textView1);
		                    			tv1.setText(m_curData.sSubject);
		                    		}
		                    		
		                    		@Override
		                    		public void onEnd() 
		                    		{
		                    			
		                    		}	                    		
		                    	});
		                    	
								// The current entry is switched only after the index changes, so
								// the two stay in step.
								m_curData = dataList.get(m_curIdx);
								
								TextView tv4 = (TextView)findViewById(R.id.textView4);
								
								if(m_curData.bmPicture==null)
								{
									TextView tv5 = (TextView)findViewById(R.id.textView5);
									tv5.setVisibility(View.GONE);
									
									ImageView iv = (ImageView)findViewById(R.id.imageView4);
									iv.setVisibility(View.GONE);
									
									tv4.setVisibility(View.GONE);
									
									TextView tvs = (TextView)findViewById(R.id.textView10);
									tvs.setVisibility(View.VISIBLE);
									tvs.setText(m_curData.sBody);		
								}
								else
								{
									TextView tv5 = (TextView)findViewById(R.id.textView5);
									tv5.setVisibility(View.VISIBLE);
									RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tv5.getLayoutParams();
									params.width = nImageTextHeight;
									params.height = nImageTextHeight;
									tv5.setLayoutParams(params);
									
									TextView tvs = (TextView)findViewById(R.id.textView10);
									tvs.setVisibility(View.GONE);
									
									ImageView iv = (ImageView)findViewById(R.id.imageView4);
									iv.setVisibility(View.VISIBLE);
									
									RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) iv.getLayoutParams();
									params1.width = nImageHeight;
									params1.height = nImageHeight;
									iv.setLayoutParams(params1);	
									
									iv.setImageBitmap(m_curData.bmPicture);
									tv4.setVisibility(View.VISIBLE);
									tv4.setText(m_curData.sBody);
								}
								
								// The container is fetched again so the next swipe animates the
								// same view group.
								mContainer = (ViewGroup)findViewById(R.id.container);								
								
								TextView tv2 = (TextView)findViewById(R.id.textView2);
								tv2.setText(MyDog.sWeather[m_curData.nWeather]);
								
								TextView tv3 = (TextView)findViewById(R.id.textView3);
								tv3.setText(PRCalculator.getCommaYMDString(m_curData.dDate));
							}
						}
						else
						{
							// With an empty list, size minus one is -1, so no move is made.
							if(m_curIdx<dataList.size()-1)
							{
								m_curIdx++;
								PR3DAnimation ani = new PR3DAnimation(mContainer);
		                    	
		                    	ani.start(PR3DAnimation.ROTATE_LEFT, new OnPR3DAnimationListener()
		                    	{
		                    		@Override
		                    		public void onChange() 
		                    		{
		                    			TextView tv1 = (TextView)findViewById(R.id.textView1);
		                    			tv1.setText(m_curData.sSubject);
		                    		}
		                    		
		                    		@Override
		                    		public void onEnd() 
		                    		{
		                    			
		                    		}	                    		
		                    	});								
								
								m_curData = dataList.get(m_curIdx);
								
								TextView tv4 = (TextView)findViewById(R.id.textView4);
								
								if(m_curData.bmPicture==null)
								{
									TextView tv5 = (TextView)findViewById(R.id.textView5);
									tv5.setVisibility(View.GONE);
									
									ImageView iv = (ImageView)findViewById(R.id.imageView4);
									iv.setVisibility(View.GONE);
									
									tv4.setVisibility(View.GONE);
									
									TextView tvs = (TextView)findViewById(R.id.textView10);
									tvs.setVisibility(View.VISIBLE);
									tvs.setText(m_curData.sBody);
								}
								else
								{
									TextView tv5 = (TextView)findViewById(R.id.textView5);
									tv5.setVisibility(View.VISIBLE);
									RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tv5.getLayoutParams();
									params.width = nImageTextHeight;
									params.height = nImageTextHeight;
									tv5.setLayoutParams(params);
									
									TextView tvs = (TextView)findViewById(R.id.textView10);
									tvs.setVisibility(View.GONE);
									
									ImageView iv = (ImageView)findViewById(R.id.imageView4);
									iv.setVisibility(View.VISIBLE);
									
									RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) iv.getLayoutParams();
									params1.width = nImageHeight;
									params1.height = nImageHeight;
									iv.setLayoutParams(params1);	
									
									iv.setImageBitmap(m_curData.bmPicture);
									tv4.setVisibility(View.VISIBLE);
									tv4.setText(m_curData.sBody);	
								}
								
								mContainer = (ViewGroup)findViewById(R.id.container);								
								
								TextView tv2 = (TextView)findViewById(R.id.textView2);
								tv2.setText(MyDog.sWeather[m_curData.nWeather]);
								
								TextView tv3 = (TextView)findViewById(R.id.textView3);
								tv3.setText(PRCalculator.getCommaYMDString(m_curData.dDate));								
							}
						}
					}
					break;
			}
			
			return false;
		}
	
	};	

    /**
     * The item ids 0, 1 and 2 (share, edit, delete) are matched in onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) 
    {
    	menu.add(0, 0, 0, "공유");
    	menu.add(0, 1, 0, "수정");
		menu.add(0, 2, 0, "삭제");
    		
    	return super.onCreateOptionsMenu(menu);
    }	    
	
	/**
	 * The result is false in every branch.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		ClipboardManager clip = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
		
		switch(item.getItemId())
		{
			case 0:
			{
				// With a picture, the stored image file named by sImgPath is copied to a temporary
				// file and sent as a stream. The text is placed on the clipboard instead, and the
				// toast asks the user to paste it. Without a picture, the text itself is sent as
				// EXTRA_TEXT.
				if(m_curData.bmPicture!=null)
				{
					FileInputStream is = null;
					
					try 
					{
						is = openFileInput(m_curData.sImgPath);
					}
					catch (FileNotFoundException e) 
					{
						// Without the stored picture there is nothing to attach, so nothing is
						// shared.
						e.printStackTrace();
						break;
					}
					
					File file = PRBitmap.copyTempFile(is);
					
					Uri uri = Uri.fromFile(file);
					Intent sendIntent = new Intent(Intent.ACTION_SEND);
					sendIntent.addCategory(Intent.CATEGORY_DEFAULT);
					sendIntent.setType("image/*");
					
					// Only the heading and label change with language. The clipboard text puts two
					// line breaks after the heading, while the text-only share uses one.
					if(languages.equals(KOREAN)==true)
						clip.setText("[ 애견일기 " + PRCalculator.getCommaYMDString(m_curData.dDate) + " ]\n\n" +"제목: " + m_curData.sSubject + "\n\n" + m_curData.sBody);
					else
						clip.setText("[ Diary " + PRCalculator.getCommaYMDString(m_curData.dDate) + " ]\n\n" +"Subject: " + m_curData.sSubject + "\n\n" + m_curData.sBody);
					
					sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
					startActivity(Intent.createChooser(sendIntent, "일기 공유"));	
					
					Toast.makeText(DiaryViewActivity.this, "일기내용은 클립보드에 저장되었습니다.\n내용 삽입을 위해 붙여넣기를 사용해주세요.", Toast.LENGTH_LONG).show();
				}		
				else
				{
					Intent sendIntent = new Intent(Intent.ACTION_SEND);
					sendIntent.addCategory(Intent.CATEGORY_DEFAULT); 
					sendIntent.setType("text/*");
					if(languages.equals(KOREAN)==true)
						sendIntent.putExtra(Intent.EXTRA_TEXT, "[ 애견일기 " + PRCalculator.getCommaYMDString(m_curData.dDate) + " ]\n" +"제목: " + m_curData.sSubject + "\n\n" + m_curData.sBody);
					else
						sendIntent.putExtra(Intent.EXTRA_TEXT, "[ Diary " + PRCalculator.getCommaYMDString(m_curData.dDate) + " ]\n" +"Subject: " + m_curData.sSubject + "\n\n" + m_curData.sBody);
					startActivity(Intent.createChooser(sendIntent, "일기 공유"));
				}	
				
				break;
			}
			case 1:
			{
				// The same three extras this activity reads are passed on, plus the entry's
				// nChildId; the outcome arrives in onActivityResult under MODIFY_DIARY.
				Intent intent = new Intent(this, DiaryDialog.class);
				intent.putExtra("ChildId", m_curData.nChildId);
				
				intent.putExtra("BabyDiaryData", new MyBabyDiaryParcelable(m_curData));
				intent.putExtra("BabyDataMgr", new MyBabyDataMgrParcelable(dataMgr));		
				intent.putExtra("BabyDiaryDataList", new MyBabyDiaryListParcelable(dataList));
					
				startActivityForResult(intent, MyDog.requestCode.MODIFY_DIARY);				
				break;
			}
			case 2:
			{
				AlertDialog.Builder dlg = new AlertDialog.Builder(DiaryViewActivity.this);
				dlg.setTitle("확인");
				dlg.setMessage("일기를 삭제 하시겠습니까?");
				dlg.setPositiveButton("네",new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which) 
					{
						// The entry is found again by id, and a history record of type
						// DIARY_DELETE holding the entry's subject is added before the delete. If
						// no id matches, no history is added and nIdx keeps its default of 0.
						int nIdx = 0;
						int nLen = dataList.size();
						
						for(int i=0;i<nLen;i++)
						{
							MyBabyDiary data = dataList.get(i);
							if(data.nId==m_curData.nId)
							{
								nIdx = i;
								
								PRHistory h_data = new PRHistory();
								h_data.nType = MyDog.DIARY_DELETE;
								h_data.sSubject = "애견일기";
								h_data.sBody = data.sSubject;
								h_data.nChildId = data.nChildId;
								dataMgr.addHistory(h_data);
								
								break;
							}
						}
						
						// Removal is handed to dataMgr with the list and the found index.
						dataMgr.deleteDiary(dataList, nIdx);
						
						// RESULT_OK is reported to the caller before the activity closes.
						setResult(RESULT_OK);
						
						Toast.makeText(DiaryViewActivity.this, "일기를 삭제하였습니다.", Toast.LENGTH_SHORT).show();
						finish();
					}
				});
				// Choosing the negative button leaves everything unchanged and only closes the
				// dialog.
				dlg.setNegativeButton("아니오", new DialogInterface.OnClickListener() 
				{
		            @Override
		            public void onClick(DialogInterface dialog, int which) 
		            {

		            }
		        });
	        	dlg.show();			
				break;
			}
		}
		
		return false;
	}	    


	/**
	 * Only a RESULT_OK from MODIFY_DIARY is handled: the result is passed on and this activity
	 * closes. The toast still shows, because finish only schedules the closing.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
    	if (resultCode == RESULT_OK)
    	{
    	    switch (requestCode)
    	    {
    	    	case MyDog.requestCode.MODIFY_DIARY:
    	    	{
    	    		setResult(RESULT_OK);
    	    		finish();
    	    		Toast.makeText(this, "애견일기가 수정되었습니다.", Toast.LENGTH_SHORT).show();
    	    		break;
    	    	}
    	    }
    	}    	
    }
	
    /**
     * Releases adamView, if one is set, before the framework teardown.
     */
    public void onDestroy()
	{
		if(adamView!=null)
		{
			adamView.destroy();
			adamView = null;
		}
		
		super.onDestroy();
	}

	/**
	 * The ad listener callback ignores its result code.
	 */
	@Override
	public void onReceive(int resultCode) {
		
	}

}
