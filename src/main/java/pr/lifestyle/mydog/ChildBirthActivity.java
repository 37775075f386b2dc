/*
 * Lists one animal's birth records and their total child count, and opens ChildBirthDialog to add
 * or edit them. onCreate needs a non-zero "ChildId" extra and a "BabyData" parcelable, or it
 * finishes at once. mList, loaded from DataMgr, is shared by the adapter, the row click handler,
 * the delete handler and the total label. The plus button uses request code 16 with no record and
 * the edit option uses 17 with the chosen record. After an OK result for either code,
 * onActivityResult reloads mList and recomputes the total. Delete first writes a history entry,
 * then removes the record in place.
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

public class ChildBirthActivity extends Activity implements MobileAdListener
{
	/**
	 * Reads the mList field on every call, so replacing or changing mList and then calling
	 * notifyDataSetChanged is enough to refresh the rows.
	 */
	MyListAdapter m_adapter=null;
	private AdView adamView = null;
	private MobileAdView adView = null;

	private DataMgr mDataMgr = null; // DB Object
	private Calendar mCulCal = Calendar.getInstance(); // calendar for refreshing view. (year, month)
	private int mChildId = 0;
	private ArrayList<PRChildBirth> mList = null;
	private ViewGroup mContainer = null;
	
	private MyBabyData m_curBaby = null;
	
	Locale lo = Locale.getDefault();
	String languages = lo.getLanguage();
	String KOREAN = "ko";
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.childbirth_layout);
		
		// A missing extra reads as 0, which ends the activity before any view or data is set up.
		mChildId = getIntent().getIntExtra("ChildId", 0);
		MyDogParcelable pBabyData;
		if( mChildId == 0 )
		{
			finish();
			return;
		}
		
		pBabyData = getIntent().getParcelableExtra("BabyData");
		
		if (pBabyData == null) {
			finish();
			return;
		}
		mCulCal.set(Calendar.DAY_OF_MONTH, 1);
		m_curBaby = pBabyData.getData();
		mContainer = (ViewGroup) findViewById(R.id.container);
		
		AddAdam();
		mDataMgr = new DataMgr(this);
		
		// Must be loaded before setAdapter below, because getCount dereferences mList straight
		// away.
		mList = mDataMgr.getChildBirth(mChildId);
		ImageButton plusBtn = (ImageButton) findViewById(R.id.button1);
		plusBtn.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v) {
				// A parcelable wrapping null tells ChildBirthDialog to create a new record; code
				// 16 is handled in onActivityResult.
				Intent intent = new Intent(ChildBirthActivity.this,ChildBirthDialog.class);
				
				intent.putExtra("ChildId", mChildId);
				PRChildBirthParcelable childBirth = new PRChildBirthParcelable(null);
				intent.putExtra("ChildBirth", childBirth);
				MyBabyDataMgrParcelable babyDataMgr = new MyBabyDataMgrParcelable(mDataMgr);
				intent.putExtra("BabyDataMgr", babyDataMgr);
				startActivityForResult(intent,16);
				
			}
		});
		
		
		ListView listView = (ListView) findViewById(R.id.listView1);
		listView.setCacheColorHint(Color.parseColor("#00000000"));
		final TextView emptyText = (TextView) findViewById(R.id.list_empty);
		// The empty view shows whenever getCount returns 0.
		listView.setEmptyView(emptyText);
		m_adapter= new MyListAdapter(this);
        listView.setAdapter(m_adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
        	 @Override
 			public void onItemClick(AdapterView<?> parent, View view, int position,
 					long id) {
 				// Positions outside mList are ignored, so no option dialog opens for them.
 				if(position<mList.size())
 				{
 					
 					PRChildBirth data = mList.get(position);
 					
 					createOptionDialog(ChildBirthActivity.this, data);
 				}
 			}
         });
        
        listView.setOnTouchListener(new View.OnTouchListener()
        {
        	public boolean onTouch(View v, MotionEvent event)
        	{
        		// Whatever onTouchEvent returns decides whether the list still gets the event;
        		// true would consume it and stop the list's own scrolling and clicks.
        		return onTouchEvent(event);
        	}
        });

        TextView nameTV = (TextView) findViewById(R.id.nameTextView);
		// Gender 0 gets the male sign, and every other value gets the female sign.
		if(m_curBaby.nGender == 0 )
			nameTV.setText("\u2642 "+m_curBaby.sName); 
		else
			nameTV.setText("\u2640 "+m_curBaby.sName); 
		
		TextView tvDate = (TextView) findViewById(R.id.textView2);
		
		if(mList.size()!=0)
		{
			// Sums nChildCnt over all records; records with 3 and 5 children show a total of 8,
			// and an empty list leaves the label blank.
			int nTotal=0;
			int nCnt = mList.size();
			for(int i=0;i<nCnt;i++)
			{
				
				PRChildBirth data = mList.get(i);
				nTotal+=data.nChildCnt;
			}
			tvDate.setText("총 새끼수 : "+nTotal);
			
		}
		else
		{
			tvDate.setText("");
		}
		
		
	}
	
	/**
	 * Shows a modify/delete chooser for one record. The record is copied into a final local so the
	 * inner listeners can use it after the method returns.
	 */
	public void createOptionDialog(Activity context, PRChildBirth childBirthData )
	{
		final Dialog dialog = new Dialog(context);
		final PRChildBirth mData = childBirthData;
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setOwnerActivity(context);
		dialog.setContentView(R.layout.select_dialog);
		RelativeLayout layout = (RelativeLayout) dialog.findViewById(R.id.themeBack);
		
		Button modifyBtn = (Button) dialog.findViewById(R.id.button1);
		modifyBtn.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v) {
				dialog.dismiss();
				Intent intent = new Intent(ChildBirthActivity.this,ChildBirthDialog.class);
				
				intent.putExtra("ChildId", mChildId);
				// Passes the existing record, so the dialog edits it instead of creating one; code
				// 17 shares the reload path with 16.
				PRChildBirthParcelable childBirth = new PRChildBirthParcelable(mData);
				intent.putExtra("ChildBirth", childBirth);
				MyBabyDataMgrParcelable babyDataMgr = new MyBabyDataMgrParcelable(mDataMgr);
				intent.putExtra("BabyDataMgr", babyDataMgr);
				startActivityForResult(intent,17);
				
			}
		});
		Button deleteBtn = (Button) dialog.findViewById(R.id.Button01);
		deleteBtn.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v) {
				dialog.dismiss();
				AlertDialog.Builder dlg= new AlertDialog.Builder(ChildBirthActivity.this);
				dlg.setTitle("확인"); //제목
				dlg.setMessage("출산 정보를 삭제하시겠습니까?");
				dlg.setPositiveButton("네", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						
						// Finds the record in mList by id to log its date in history before it is
						// removed; the break stops at the first match.
						int nIdx = 0;
						int nLen = mList.size();
						for(int i=0;i<nLen;i++)
						{
							PRChildBirth data = mList.get(i);
							if( data.nId == mData.nId )
							{
								nIdx = i;
								PRHistory h_data = new PRHistory();
								h_data.nType = MyDog.CHILDBIRTH_DELETE;
								h_data.sSubject = "출산일";
								// The month gets +1 and no part is padded, so MONTH 0 with day 4
								// gives "year/1/4".
								h_data.sBody = data.dDate.get(Calendar.YEAR)+"/"+(data.dDate.get(Calendar.MONTH)+1)+"/"+data.dDate.get(Calendar.DAY_OF_MONTH);
								h_data.nChildId = data.nChildId;
								mDataMgr.addHistory( h_data );
								break;
							}
						}
						
						// mDataMgr receives both the list and the index; notifying afterwards lets
						// the rows and the total follow the updated mList.
						mDataMgr.deleteChildBirth(mList,nIdx);
						m_adapter.notifyDataSetChanged();
						// The total is recomputed as on open, add and edit.
						int nTotal=0;
						for(int i=0;i<mList.size();i++)
							nTotal+=mList.get(i).nChildCnt;
						TextView tvDate = (TextView) findViewById(R.id.textView2);
						tvDate.setText(mList.size()!=0 ? "총 새끼수 : "+nTotal : "");
					 } 
				});
				dlg.setNegativeButton("아니오", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						
					 } 
				});
				dlg.show();
			}
		});
		dialog.show();
	}
	
	
	
	
	/**
	 * Builds each row from mList by position, recycling convertView when Android supplies one.
	 */
	public class MyListAdapter extends BaseAdapter
	{
		Context maincon;
		LayoutInflater Inflater;
		public MyListAdapter(Context context)
		{
			maincon = context;
			
			Inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		@Override
		public int getCount() {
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
		public View getView(int position, View convertView, ViewGroup parent) {
			
			PRChildBirth data = mList.get(position);
			
			
			if (convertView == null) {
				// Inflated with attachToRoot false, since the ListView itself adds the row.
				convertView = Inflater.inflate(R.layout.childbirth_list_item, parent,
						false);
			}
			
			
			TextView date = (TextView) convertView.findViewById(R.id.TextView01);
			// Same unpadded year/month/day form as the history entries, with the month shifted by
			// one.
			date.setText(data.dDate.get(Calendar.YEAR)+"/"+(data.dDate.get(Calendar.MONTH)+1)+"/"+data.dDate.get(Calendar.DAY_OF_MONTH) );
			
			TextView cnt = (TextView) convertView.findViewById(R.id.TextView02);
			cnt.setText(""+data.nChildCnt );
			
			return convertView;
		}

	}

	/**
	 * Fills the layout's ad container with three PRAd types, then starts it.
	 */
	public void AddAdam() {
		
		RelativeLayout adLayout = (RelativeLayout) findViewById(R.id.ad);
		PRAd prAd = new PRAd(this, adLayout);
		prAd.addAd(PRAd.ADPOST_TYPE, PR.AD_ADPOST);
		prAd.addAd(PRAd.ADAM_TYPE, PR.AD_ADAM);
		prAd.addAd(PRAd.ADMOB_TYPE, PR.AD_ADMOB);
		prAd.start();

	}

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Only RESULT_OK refreshes anything, so a cancelled or backed-out dialog leaves the list
		// and total as they were.
		if (resultCode == RESULT_OK) {
			
			switch (requestCode) {
			
				
				case 16:
				case 17:
					
					
					// The list is reloaded by the current baby's nChildId instead of being
					// patched, so it matches whatever the dialog stored.
					mList = mDataMgr.getChildBirth(m_curBaby.nChildId);
					TextView tvDate = (TextView) findViewById(R.id.textView2);
					if(mList.size()!=0)
					{
						int nTotal=0;
						int nCnt = mList.size();
						for(int i=0;i<nCnt;i++)
						{
							
							PRChildBirth datas = mList.get(i);
							nTotal+=datas.nChildCnt;
						}
						tvDate.setText("총 새끼수 : "+nTotal);
						
					}
					else
					{
						tvDate.setText("");
					}
					
					
					// Needed because mList now points to a new list; the adapter picks it up only
					// on its next getCount and getView calls.
					m_adapter.notifyDataSetChanged();
				
					break;

			}
		}
	}

	/**
	 * Callback required by MobileAdListener; the result is ignored.
	 */
	@Override
	public void onReceive(int resultCode) {
		
	}
	
}
