/*
 * Shows a list of comments with a subject heading. The comments, subject and post ID all come from
 * the launching Intent, and the screen closes if any is missing or the ID is 0. The inner adapter
 * draws each comment from dataList. Each row's button builds a send intent reporting that comment,
 * with the subject, post ID, comment ID and author in its text. Pressing Back sets RESULT_OK
 * before the normal handling closes the screen.
 */
package pr.lifestyle.mydog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nbpcorp.mobilead.sdk.MobileAdListener;
import com.nbpcorp.mobilead.sdk.MobileAdView;

import java.util.ArrayList;

import net.daum.adam.publisher.AdView;

import pr.lib.prapp.PRAd;

public class CommentListActivity  extends Activity implements MobileAdListener  {
	/**
	 * Set in onCreate before the adapter is attached; the adapter reads it directly.
	 */
	private ArrayList<CommentData> dataList = null;
	private	MyButtonListAdapter m_adapter1 = null;
	private int	mID = 0;
	private String mSubject = null;
	
	private DataMgr dataMgr = null;
	
	private AdView adamView = null;
	private MobileAdView adView = null;	
	
	
    /**
     * Adds three ad types to R.id.ad, so setContentView must come first.
     */
    public void AddAdam() {
		RelativeLayout ll = (RelativeLayout)findViewById(R.id.ad);
		PRAd prAd = new PRAd(CommentListActivity.this, ll);
		prAd.addAd(PRAd.ADPOST_TYPE, PR.AD_ADPOST);		
		prAd.addAd(PRAd.ADAM_TYPE, PR.AD_ADAM);
        prAd.addAd(PRAd.ADMOB_TYPE, PR.AD_ADMOB);	
		prAd.start();
	}
    
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.comment_list);
		
		AddAdam();

		CommentDataParcelable pCommentData = getIntent().getParcelableExtra("CommentDataList");
		
		if(pCommentData == null)
		{
			finish();
		}
		else {
			dataMgr = new DataMgr(this);
		
			mSubject = getIntent().getStringExtra("Subject");
			if(mSubject == null)
			{
				finish();
			}
			else {
				// An ID of 0, which is also the default when the extra is absent, counts as
				// missing.
				mID = getIntent().getIntExtra("ID", 0);
				if(mID == 0)
				{
					finish();
				}
				else {
					TextView tv = (TextView)findViewById(R.id.textView1);
					tv.setText(mSubject);
		       
					dataList = pCommentData.getData();
		
					m_adapter1 = new MyButtonListAdapter(this);
					ListView bt = (ListView)findViewById(R.id.ListView01);
					// A transparent cache color hint keeps the list background from turning solid
					// while scrolling.
					bt.setCacheColorHint(Color.parseColor("#00000000"));
					bt.setAdapter( m_adapter1 );
				}
			}
		}
	}

	
    /**
     * Sets the result on Back and then lets super handle the key, which closes the activity.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch(keyCode) 
        {
            case KeyEvent.KEYCODE_BACK: 
            	CommentListActivity.this.setResult(Activity.RESULT_OK); 
            	break;
        }
        return super.onKeyDown(keyCode, event);
    }	
    
    public void onReceive(int resultCode) {

    }
    
    
	/**
	 * Because this is an inner class, each row reads the outer dataList, mSubject and mID.
	 */
	public class MyButtonListAdapter extends BaseAdapter {

		Context		maincon;
		LayoutInflater	Inflater;
	
		public MyButtonListAdapter(Context context) {
			maincon = context;
			Inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
	
	
		public int getCount() {
			return dataList.size();
		}
	
	
		public Object getItem(int position) {
			return null;
		}
	
	
		/**
		 * The row id is just its position in dataList.
		 */
		public long getItemId(int position) {
			return position;
		}

	
		// create a view for each comment referenced by the Adapter
		public View getView(int position, View convertView, ViewGroup parent) {
	
			CommentData data = dataList.get(position);
		
		
			// Reuses a recycled row when one is given and inflates one only otherwise.
			if (convertView == null) {
				convertView = Inflater.inflate(R.layout.comment_item, parent, false);	
			}
	 
			TextView tv1 = (TextView)convertView.findViewById(R.id.textView1);
			tv1.setText(data.sById);
	
			TextView tv2 = (TextView)convertView.findViewById(R.id.textView2);
			tv2.setText(data.sDate);

			TextView tv3 = (TextView)convertView.findViewById(R.id.textView3);
			tv3.setText(data.sBody);
		
			Button btn = (Button)convertView.findViewById(R.id.button1) ;
			// A new listener is set on every bind so the button reports the comment now in this
			// row, not the one the row first held.
			btn.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					String []mailto = new String[1];
					mailto[0] = "report@mydogapp.example";

					// Builds a send intent with the recipient as a one-element array and a
					// prefilled subject and body for the report.
					Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
					sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "[애견 자랑]댓글 신고.");
					sendIntent.setType("text/html");
					sendIntent.putExtra(android.content.Intent.EXTRA_EMAIL, mailto);
					sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, "제목: " + mSubject
							+ "\n게시물 번호: " + mID
							+ "\n댓글 번호: " + data.nId
							+ "\n작성자: "  + data.sById	  
							+ "\n\n신고하려는 이유를 입력해주세요.");
					startActivity(sendIntent);
				}
			});
			// return the final view
			return convertView;
		}
	}

}
