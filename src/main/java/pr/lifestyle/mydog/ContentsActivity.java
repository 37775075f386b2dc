/*
 * Shows one post loaded from the server. The starting Intent carries the post id, its list index,
 * the user id and a parcelled title record, and onCreate finishes the activity unless all are
 * valid, then calls getBody. getBody fetches the body and comments through Server, retries on
 * failure with a timer, and falls back to a retry/exit dialog. On success it fills the views and
 * binds the report, comment, comment-list and recommend buttons. setCommentLayout draws up to five
 * comment previews from mCommentData and runs again whenever that list or the count in mBodyData
 * changes: after a comment is posted and when the comment list returns OK.
 */
package pr.lifestyle.mydog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.nbpcorp.mobilead.sdk.MobileAdListener;
import com.nbpcorp.mobilead.sdk.MobileAdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;

import net.daum.adam.publisher.AdView;

import pr.lib.prapp.PRAd;

public class ContentsActivity extends Activity implements MobileAdListener{
	private int mType = 0;
	/**
	 * Post id from the ID extra; 0 is the default, and onCreate finishes on 0 before any server
	 * call.
	 */
	private int mID = 0;
	/**
	 * List index from the IDX extra; any value below 0, including the -1 default when the extra is
	 * absent, makes onCreate finish.
	 */
	private int mIDX = -1;
	private titleData mTitleData = null;
	private BodyData mBodyData = null;
	/**
	 * Comments returned with the body, with a newly posted comment inserted at index 0;
	 * setCommentLayout reads indexes 0 to 4 and the comment list screen gets the whole list.
	 */
	private ArrayList<CommentData> mCommentData = null;
	private DataMgr dataMgr = null;
	private Server mServer = null;
	/**
	 * Set true when the first getBody result arrives, success or not; onDestroy disconnects the
	 * body request only while this is still false.
	 */
	private boolean mInit = false;
	
	private boolean m_bLast = false;
	/**
	 * True from the start of each getBody until a load succeeds; the recommend button ignores
	 * clicks while it is set.
	 */
	private boolean m_bButtonLock = true;
	/**
	 * Set when the server answers a comment write with BLOCK_USER; from then on the comment button
	 * shows a notice dialog instead of the write popup for the life of this activity.
	 */
	private boolean m_bBlockUser = false;
	/**
	 * User id from the SID extra; it is stored as the author of new comments, and a null value
	 * makes the comment button show a toast instead of the popup.
	 */
	private String m_urId = null;
	/**
	 * Counts timed retries of getBody; reset to 0 on success and compared with 2 to choose between
	 * another retry and the error dialog.
	 */
	private int nRequestCnt = 0;
	private CountDownTimer mRetryTimer = null;
	
	private AdView adamView = null;
	private MobileAdView adView = null;
	
	/**
	 * Builds a transparent dialog with no title from the comment layout; OK validates and posts
	 * the text, and Cancel only closes it.
	 */
	private void createCommentWritePopUp()
	{
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setOwnerActivity(this);
		dialog.setContentView(R.layout.comment);
		
		Button OkBtn = (Button)dialog.findViewById(R.id.button1);
		OkBtn.setOnClickListener(new OnClickListener() {
		@Override
		public void onClick(View v) {
			// The popup is dismissed before validation, so rejected input also closes it. A new
			// dialog, with empty text, is built on the next button press.
			dialog.dismiss();
			// The timestamp is taken when OK is pressed and stored through BoomUp.convertDate on
			// the local CommentData, which is what the preview shows until the body is loaded
			// again.
			Calendar cal;
			cal = Calendar.getInstance();
			EditText et = (EditText)dialog.findViewById(R.id.editText1);
			String sText = et.getText().toString();
			
			// Accepted length is 1 to 150 characters inclusive: an empty field and a 151-character
			// text each show a toast and send nothing, while exactly 150 passes.
			if ( sText.length() < 1 )
			{
				Toast.makeText(ContentsActivity.this, "댓글은 1자이상 입력해야 됩니다.", Toast.LENGTH_SHORT).show();
			}
			else if ( sText.length() > 150 )
			{
				Toast.makeText(ContentsActivity.this, "댓글은 150자이상 입력할수 없습니다.", Toast.LENGTH_SHORT).show();
			}
			else
			{
				final CommentData data = new CommentData();
				data.nParentId = mID;
				data.sBody = sText;
				data.sById = m_urId;
				data.sDate = BoomUp.convertDate(cal);
				// The progress dialog covers the screen until onResult dismisses it, whatever the
				// error code.
				final Dialog dialogs = ProgressDialog.show(ContentsActivity.this, "", "", true);
				Server server = new Server();
				server.writeComment(ContentsActivity.this, mID, data, new OnWriteCommentListener() {
					
					@Override
					public void onResult(int errCode, int nCommentId) {
						dialogs.dismiss();
						if ( errCode == 0 )
						{
							// The server's new id is stored so this preview's report button
							// carries it, and the comment goes to index 0 so slot 1 shows it. The
							// count is raised before setCommentLayout because slot visibility
							// follows nCommentCnt, e.g. 4 becomes 5 and slot 5 turns visible.
							data.nId = nCommentId;
							mCommentData.add(0, data);
							mBodyData.nCommentCnt++;
							setCommentLayout();
							TextView tv14 = (TextView)findViewById(R.id.textView14);
							tv14.setText("" + mBodyData.nCommentCnt);
							Toast.makeText(ContentsActivity.this, "댓글을 추가하였습니다.", Toast.LENGTH_SHORT).show();
						}
						else if ( errCode == ServerErr.BLOCK_USER )
						{
							m_bBlockUser = true;
							Toast.makeText(ContentsActivity.this, "지속적인 욕설, 비방 등으로 댓글을 입력하실수 없습니다.", Toast.LENGTH_SHORT).show();
						}
						else
						{
							Toast.makeText(ContentsActivity.this, "네트워크 상태를 확인해 주세요.", Toast.LENGTH_SHORT).show();
						}
					}
				});
			}
		}});

		Button CancelBtn = (Button)dialog.findViewById(R.id.button2);
		CancelBtn.setOnClickListener(new OnClickListener() {
		@Override
		public void onClick(View v) {
			dialog.dismiss();
		}});

		dialog.show();
	}
	
	/**
	 * Dialog that cannot be cancelled, shown once retries are used up. Retry shows the loading
	 * overlay again and calls getBody; exit finishes with result code 100, which differs from the
	 * RESULT_OK that the back key sets.
	 */
	public void getBodyErrPopup()
	{
		AlertDialog.Builder dlg = new AlertDialog.Builder(this);
		dlg.setTitle(getString(R.string.app_name));
		dlg.setMessage("네트워크를 연결할수 없습니다.");
		dlg.setPositiveButton("재시도", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				RelativeLayout rl = (RelativeLayout)findViewById(R.id.backRl);
				rl.setVisibility(View.VISIBLE);
				
				// nRequestCnt is still 2 here, so if this attempt fails too the dialog returns at
				// once without timed retries.
				getBody();
			}

		});
		
		dlg.setNegativeButton("종료", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				setResult(100);
				finish();
			}} );
		dlg.setCancelable(false);
		dlg.show();
	}

	/**
	 * Wraps one image in a minimal HTML page whose img tag is 100% wide; the URL is placed as-is
	 * inside the src quotes.
	 */
	public static String creHtmlBody(String _imageURL) {
		StringBuffer sb = new StringBuffer("<HTML>");
	    sb.append("<HEAD>");
	    sb.append("</HEAD>");
	    sb.append("<BODY>");
	    sb.append("<img width=\"100%\" src=\"" + _imageURL + "\"/>");
	    sb.append("</BODY>");
	    sb.append("</HTML>");

		return sb.toString();
	}
	
	/**
	 * Requests the body and comments for mID with the user id and does all view binding inside the
	 * callback; each successful load rebinds the listeners, replacing earlier ones.
	 */
	public void getBody()
	{
		m_bButtonLock = true;
		mServer.getBody(this, mID, m_urId, new OnBodyListener() {
			
			@Override
			public void onResult(int errCode, int nId, BodyData bodyData, ArrayList<CommentData> commentData) {
				mInit = true;
				// With nRequestCnt at 0 or 1, a failure schedules another call after 2 seconds and
				// the count is raised before it runs. The third failure in a row, with the count
				// at 2, hides the overlay and opens getBodyErrPopup, so three attempts are made
				// before the dialog.
				if ( errCode != 0 )
				{
					if ( nRequestCnt >= 2 )
					{
						RelativeLayout rl = (RelativeLayout)findViewById(R.id.backRl);
						rl.setVisibility(View.GONE);						
						getBodyErrPopup();
					}
					else
					{
						// retry after 2 seconds; onDestroy cancels a retry still waiting
						mRetryTimer = new CountDownTimer(2000, 2000) 
						{
							public void onTick(long millisUntilFinished) 
							{
								
							}

							public void onFinish() 
							{
								nRequestCnt++;
								getBody();
							}
						};
						mRetryTimer.start();
						// Returning here leaves m_bButtonLock set and the current views unchanged
						// until a later attempt answers.
						return;
					}
				}
				else
				{
					nRequestCnt = 0;
					
					// The previous bitmap is kept aside so it is recycled only after the ImageView
					// holds the new one; recycling it earlier could leave the view drawing a
					// recycled bitmap.
					Bitmap bmTemp = null;
					if ( mBodyData != null && mBodyData.bmpImg != null )
						bmTemp = mBodyData.bmpImg;
					
					mBodyData = bodyData;
					mCommentData = commentData; 
					// The view count from the title record is raised locally by one for each
					// successful load and is kept only in mTitleData.
					mTitleData.nViewCnt++;
					
					ScrollView sv = (ScrollView)findViewById(R.id.scrollView1);
					// Scrolls back to the top so a newly loaded body is shown from its start.
					sv.scrollTo(0, 0);
					
					TextView tv1 = (TextView)findViewById(R.id.textView1);
					TextView tv33 = (TextView)findViewById(R.id.textView33);
					TextView tv44 = (TextView)findViewById(R.id.textView44);
					TextView tv55 = (TextView)findViewById(R.id.textView55);
					
					// The same subject is written into four text views of the layout.
					tv1.setText(mTitleData.sSubject);
					tv33.setText(mTitleData.sSubject);
					tv44.setText(mTitleData.sSubject);
					tv55.setText(mTitleData.sSubject);
					
					ImageView iv2 = (ImageView)findViewById(R.id.imageView2);
					
					// An empty sImgSrc hides both the overlay and the image. A source whose last
					// character is not 'f' hides the overlay and shows bmpImg if one was decoded.
					// A source ending in 'f', such as a .gif path, hides the image view and leaves
					// the overlay as it is.
					int nLen = mBodyData.sImgSrc.length();
					if (nLen == 0)
					{
						RelativeLayout rl = (RelativeLayout)findViewById(R.id.backRl);
						rl.setVisibility(View.GONE);
						iv2.setVisibility(View.GONE);
					}
					else
					{
						if (mBodyData.sImgSrc.charAt(nLen - 1) != 'f')
						{
							RelativeLayout rl = (RelativeLayout)findViewById(R.id.backRl);
							rl.setVisibility(View.GONE);
							if (  mBodyData.bmpImg != null )
							{
								WindowManager wm = (WindowManager)getSystemService(WINDOW_SERVICE);
							    Display display = wm.getDefaultDisplay();
							    
							    // The height keeps the bitmap's aspect ratio at the display width
							    // minus 20 pixels. For example, a 400x300 bitmap on a 720-pixel
							    // display gets 300/400*700 = 525 pixels; the int cast truncates
							    // any fraction.
							    int nScreenWidth = display.getWidth() - 20;
							    int nPictureWidth = mBodyData.bmpImg.getWidth();
							    int nPictureHeight = mBodyData.bmpImg.getHeight();
							    float nScreenHeight = (float)nPictureHeight / (float)nPictureWidth;
							    nScreenHeight = nScreenHeight * (float)nScreenWidth;
							    
							    iv2.setVisibility(View.VISIBLE);
							    
							    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)iv2.getLayoutParams();
							    
							    params.height = (int)nScreenHeight;
							    
							    iv2.setLayoutParams(params);
							    
							    iv2.setImageBitmap(mBodyData.bmpImg);
							    
							    if ( bmTemp != null )
							    	bmTemp.recycle();
							}
							else
							{
								iv2.setVisibility(View.GONE);
							}
						}
						else
						{
							iv2.setVisibility(View.GONE);
						}
					}
					
					TextView tv3 = (TextView)findViewById(R.id.textView3);
					tv3.setText(mBodyData.sBody);
					
					TextView tv5 = (TextView)findViewById(R.id.textView5);
					tv5.setText("by " + mTitleData.sById);
					
					TextView tv6 = (TextView)findViewById(R.id.textView6);
					tv6.setText(mTitleData.sDate);

					TextView tv8 = (TextView)findViewById(R.id.textView8);
					tv8.setText("조회: " + mTitleData.nViewCnt);
					
					TextView tv9 = (TextView)findViewById(R.id.textView9);
					tv9.setText(""+mTitleData.nRecommendCnt);

					TextView tv14 = (TextView)findViewById(R.id.textView14);
					tv14.setText(""+mBodyData.nCommentCnt);
					setCommentLayout();
					
					// Starts an ACTION_SEND intent with a fixed recipient and subject, and a body
					// that lists the post's subject, number and author, leaving the user to type
					// the reason.
					Button btn = (Button)findViewById(R.id.button1);
					btn.setOnClickListener(new Button.OnClickListener() {
						@Override
						public void onClick(View v) {
							String[] mailto = { "report@mydog.example" };
							Intent sendIntent = new Intent(Intent.ACTION_SEND);
							sendIntent.putExtra(Intent.EXTRA_SUBJECT, "[애견 자랑]게시물 신고.");
							sendIntent.setType("text/html");                    
							sendIntent.putExtra(Intent.EXTRA_EMAIL, mailto);
							sendIntent.putExtra(Intent.EXTRA_TEXT,
									"제목: " + mTitleData.sSubject + "\n"
									+ "게시물 번호: "+ mBodyData.nId + "\n"
									+ "작성자: " + mTitleData.sById + "\n\n"
									+ "신고하려는 이유를 입력해주세요."
									+ "(예: 19금, 중복, 저작권 침해)\n"
									+ "저작권 침해관련은 증거자료를 첨부하셔서 보내주시면"
									+ " 최대한 신속히 삭제처리후 연락드리겠습니다.");
							startActivity(sendIntent);
						}
					});

					
					// The checks run in order: with no user id a toast is shown, a blocked user
					// gets a dialog, and only otherwise does the write popup open.
					Button btn1 = (Button)findViewById(R.id.button2);
					btn1.setOnClickListener(new Button.OnClickListener() {
						@Override
						public void onClick(View v) {
							if ( m_urId == null )
							{
								Toast.makeText(ContentsActivity.this, "별명을 먼저 설정해주세요.", Toast.LENGTH_SHORT).show();								
							}
							else if ( m_bBlockUser )
							{
								AlertDialog.Builder dlg = new AlertDialog.Builder(ContentsActivity.this);
								dlg.setTitle(getString(R.string.app_name));
								dlg.setMessage("지속적인 욕설, 비방 등으로 댓글을 입력하실수 없습니다.");
								dlg.setPositiveButton("확인", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
									}
								});
								dlg.show();
							}
							else
								createCommentWritePopUp();
						}
					});
					
					// The comment list screen gets the whole parcelled mCommentData, the subject
					// and the post id. It is started for a result so onActivityResult can redraw
					// the previews when it returns OK.
					Button btn2 = (Button)findViewById(R.id.button3);
					btn2.setOnClickListener(new Button.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(ContentsActivity.this, CommentListActivity.class);
						
							CommentDataParcelable pc = new CommentDataParcelable(mCommentData);
							intent.putExtra("CommentDataList", pc);
							intent.putExtra("Subject", mTitleData.sSubject);
							
							intent.putExtra("ID", mID);
							startActivityForResult(intent, BoomUp.requestCode.COMMENT_LIST);
							overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
						}
					});
					
					// The background follows the server's isRecommended flag as of this load.
					Button btn3 = (Button)findViewById(R.id.imageView3);
					if (mBodyData.isRecommended)
						btn3.setBackgroundResource(R.drawable.recommend_btn_on);
					else
						btn3.setBackgroundResource(R.drawable.recommend_btn);
					
					btn3.setOnClickListener(new Button.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Two local checks run before any server call: DataMgr's stored record
							// of recommended ids, then the loaded isRecommended flag. When that
							// flag is already set, the click does nothing.
							if ( m_bButtonLock == false )
							{
								if ( dataMgr.isRecommand(mID) )
								{
									Toast.makeText(ContentsActivity.this, "이미 추천 하셨습니다.", Toast.LENGTH_SHORT).show();
								}
								else
								{
									if ( !mBodyData.isRecommended )
									{
										final Dialog dialog = ProgressDialog.show(ContentsActivity.this, "", "", true);
										Server server = new Server();
										server.writeRecommend(ContentsActivity.this, mID, "p", new OnWriteRecommendListener() {
											
											@Override
											public void onResult(int errCode) {
												dialog.dismiss();
												if ( errCode == 0 )
												{
													// Success updates the shown count, the in-memory
													// flag and the DataMgr record, so a later click gets
													// the already-recommended toast without a server
													// call.
													mTitleData.nRecommendCnt++;
													mBodyData.isRecommended = true;
													
													TextView tv9 = (TextView)findViewById(R.id.textView9);
													tv9.setText(""+mTitleData.nRecommendCnt);
													
													dataMgr.addRecommand(mID);
													
													Toast.makeText(ContentsActivity.this, "추천 하셨습니다.", Toast.LENGTH_SHORT).show();
												}
												else if ( errCode == ServerErr.ALREADY_RECOMMENDED )
												{
													Toast.makeText(ContentsActivity.this, "이미 추천 하셨습니다.", Toast.LENGTH_SHORT).show();
												}
												else
												{
													Toast.makeText(ContentsActivity.this, "네트워크 상태를 확인해 주세요.", Toast.LENGTH_SHORT).show();
												}
											}
										});
									}
								}
							}
						}
					});

					// Unlocked only here, after every view and listener reflects the new body.
					m_bButtonLock = false;
				}
			}
		});
	}
	
	/**
	 * Writes the bitmap as JPEG at quality 90 to the external storage root path with strFilePath
	 * appended directly, so strFilePath needs a leading separator, e.g. "/mydog/a.jpg". It creates
	 * a mydog folder under the root if missing. When storage is not mounted it shows a toast and
	 * returns null.
	 */
	private File SaveBitmapToFileCaches(Bitmap bitmap, String strFilePath) 
	{
	    File fileCacheItem;
	    if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
	    {
	        String sdcardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
	        File folder = new File(sdcardPath, "mydog");
	        if(!folder.exists())
	        {
	            folder.mkdirs();
	            Log.d("test","else");
	        }
	        fileCacheItem = new File(sdcardPath + strFilePath);
	        OutputStream out = null;

	        try 
	        {
	            // createNewFile returns false for an existing file, and FileOutputStream then
	            // overwrites it.
	            fileCacheItem.createNewFile();
	            out = new FileOutputStream(fileCacheItem);
	            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
	            return fileCacheItem;
	        } 
	        catch (Exception e) 
	        {
	            e.printStackTrace();
	        } 
	        finally 
	        {
	            // The finally block also runs after the return inside the try, so the stream is
	            // closed on the success path too.
	            try 
	            {
	                if (out != null)
	                    out.close();
	            } 
	            catch (IOException e) 
	            {
	                e.printStackTrace();
	            }
	        }
	    }
	    else
	    {
	    	Toast.makeText(this, "SD카드가 대용량 저장소로 사용중입니다.\n내장 메모리 끄기를 선택해주세요.", Toast.LENGTH_SHORT).show();
	    	return null;
	    }
	    
	    return fileCacheItem;
	}
	
	/**
	 * Hands the ad container layout to PRAd, registers three ad types with their matching PR
	 * constants in this order, then starts it.
	 */
	public void AddAdam() 
	{
		RelativeLayout ll = (RelativeLayout) findViewById(R.id.ad);

	    PRAd prAd = new PRAd(this, ll);
	    prAd.addAd(PRAd.ADPOST_TYPE, PR.AD_ADPOST);
	    prAd.addAd(PRAd.ADAM_TYPE, PR.AD_ADAM);
	    prAd.addAd(PRAd.ADMOB_TYPE, PR.AD_ADMOB);
	    prAd.start();
	}
	
	/**
	 * Layout and ads are set up before the extras are checked, so they exist even when the
	 * activity finishes at once. ID 0, a missing titleData or IDX below 0 each finish it. getBody
	 * runs only when all three pass, after DataMgr and Server are created, since its callbacks use
	 * both.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contents);
	     
		AddAdam();
	     
		mType = getIntent().getIntExtra("TYPE", 0);
		mID = getIntent().getIntExtra("ID", 0);
		if ( mID == 0 )
			finish();
		else
		{
			m_urId = getIntent().getStringExtra("SID");
			titleDataParcelable pTitleData = getIntent().getParcelableExtra("titleData");
			if ( pTitleData == null )
				finish();
			else
			{
				mTitleData = pTitleData.getData();
				mIDX = getIntent().getIntExtra("IDX", -1);
				if ( mIDX < 0 )
					finish();
				else
				{
					dataMgr = new DataMgr(this);
					mServer = new Server();
					
					getBody();	
				}
			}
		}
	}
	
	/**
	 * Only an OK result from the comment list redraws the previews, and nothing is fetched from
	 * the server, so the redraw uses the in-memory mCommentData and count.
	 */
	@Override
	protected void onActivityResult (int requestCode, int resultCode, Intent data ){
	    if( resultCode == RESULT_OK && requestCode == BoomUp.requestCode.COMMENT_LIST ){
	    		setCommentLayout();
	    }
	}
	
	/**
	 * Fills up to five preview slots from mCommentData indexes 0 to 4, driven by
	 * mBodyData.nCommentCnt rather than the list size. The block for slot k shows slots 1 to k and
	 * sets later slots from the count. The last block that runs leaves slots 1 to min(count, 5)
	 * visible: a count of 3 runs blocks 1 to 3 and ends with slots 4 and 5 gone.
	 */
	private void setCommentLayout(){
		if ( mBodyData.nCommentCnt >= 1 )
		{
			// data is final so this slot's report listener keeps the comment shown when it was
			// bound and reports that comment's id and author; each call rebinds it.
			final CommentData data = mCommentData.get(0);
			TextView iv = (TextView)findViewById(R.id.textView1_1);
			iv.setText(data.sById);

			TextView iv2 = (TextView)findViewById(R.id.textView2_1);
			iv2.setText(data.sDate);

			TextView iv3 = (TextView)findViewById(R.id.textView3_1);
			iv3.setText(data.sBody);
			
			Button btn = (Button)findViewById(R.id.button1_1);
			btn.setOnClickListener(new Button.OnClickListener() {
				@Override
				public void onClick(View v) {
					String[] mailto = { "report@mydog.example" };
					Intent sendIntent = new Intent(Intent.ACTION_SEND);
					sendIntent.putExtra(Intent.EXTRA_SUBJECT, "[애견 자랑]댓글 신고.");
					sendIntent.setType("text/html");                    
					sendIntent.putExtra(Intent.EXTRA_EMAIL, mailto);
					sendIntent.putExtra(Intent.EXTRA_TEXT,
							"제목: " + mTitleData.sSubject + "\n"
							+ "게시물 번호: "+ mBodyData.nId + "\n"
							+ "댓글 번호: "+ data.nId + "\n"
							+ "작성자: " + data.sById + "\n\n"
							+ "신고하려는 이유를 입력해주세요.");
					startActivity(sendIntent);
				}
			});
		
			((RelativeLayout)findViewById(R.id.comment_layout1)).setVisibility(View.VISIBLE);
			
			if ( mBodyData.nCommentCnt == 1)
			{
				((RelativeLayout)findViewById(R.id.comment_layout2)).setVisibility(View.GONE);
				((RelativeLayout)findViewById(R.id.comment_layout3)).setVisibility(View.GONE);
				((RelativeLayout)findViewById(R.id.comment_layout4)).setVisibility(View.GONE);
				((RelativeLayout)findViewById(R.id.comment_layout5)).setVisibility(View.GONE);
			}
			else if ( mBodyData.nCommentCnt == 2)
			{
				((RelativeLayout)findViewById(R.id.comment_layout3)).setVisibility(View.GONE);
				((RelativeLayout)findViewById(R.id.comment_layout4)).setVisibility(View.GONE);
				((RelativeLayout)findViewById(R.id.comment_layout5)).setVisibility(View.GONE);
			}
			else if ( mBodyData.nCommentCnt == 3)
			{
				((RelativeLayout)findViewById(R.id.comment_layout4)).setVisibility(View.GONE);
				((RelativeLayout)findViewById(R.id.comment_layout5)).setVisibility(View.GONE);
			}
			else if ( mBodyData.nCommentCnt == 4)
			{
				((RelativeLayout)findViewById(R.id.comment_layout5)).setVisibility(View.GONE);
			}
			else
			{
				((RelativeLayout)findViewById(R.id.comment_layout2)).setVisibility(View.VISIBLE);
				((RelativeLayout)findViewById(R.id.comment_layout3)).setVisibility(View.VISIBLE);
				((RelativeLayout)findViewById(R.id.comment_layout4)).setVisibility(View.VISIBLE);
				((RelativeLayout)findViewById(R.id.comment_layout5)).setVisibility(View.VISIBLE);
			}
		}
		
		// Same steps as slot 1 for index 1; the visibility set here overrides what the block above
		// chose.
		if ( mBodyData.nCommentCnt >= 2 )
		{
			final CommentData data = mCommentData.get(1);

			TextView iv = (TextView)findViewById(R.id.textView1_2);
			iv.setText(data.sById);
			
			TextView iv2 = (TextView)findViewById(R.id.textView2_2);
			iv2.setText(data.sDate);

			TextView iv3 = (TextView)findViewById(R.id.textView3_2);
			iv3.setText(data.sBody);
			
			Button btn = (Button)findViewById(R.id.button1_2);
			btn.setOnClickListener(new Button.OnClickListener() {
				@Override
				public void onClick(View v) {
					String[] mailto = { "report@mydog.example" };
					Intent sendIntent = new Intent(Intent.ACTION_SEND);
					sendIntent.putExtra(Intent.EXTRA_SUBJECT, "[애견 자랑]댓글 신고.");
					sendIntent.setType("text/html");                    
					sendIntent.putExtra(Intent.EXTRA_EMAIL, mailto);
					sendIntent.putExtra(Intent.EXTRA_TEXT,
							"제목: " + mTitleData.sSubject + "\n"
							+ "게시물 번호: "+ mBodyData.nId + "\n"
							+ "댓글 번호: "+ data.nId + "\n"
							+ "작성자: " + data.sById + "\n\n"
							+ "신고하려는 이유를 입력해주세요.");
					startActivity(sendIntent);
				}
			});

			((RelativeLayout)findViewById(R.id.comment_layout1)).setVisibility(View.VISIBLE);
			((RelativeLayout)findViewById(R.id.comment_layout2)).setVisibility(View.VISIBLE);
			
			if ( mBodyData.nCommentCnt == 2)
			{
				((RelativeLayout)findViewById(R.id.comment_layout3)).setVisibility(View.GONE);
				((RelativeLayout)findViewById(R.id.comment_layout4)).setVisibility(View.GONE);
				((RelativeLayout)findViewById(R.id.comment_layout5)).setVisibility(View.GONE);
			}
			else if ( mBodyData.nCommentCnt == 3)
			{
				((RelativeLayout)findViewById(R.id.comment_layout4)).setVisibility(View.GONE);
				((RelativeLayout)findViewById(R.id.comment_layout5)).setVisibility(View.GONE);
			}
			else if ( mBodyData.nCommentCnt == 4)
			{
				((RelativeLayout)findViewById(R.id.comment_layout5)).setVisibility(View.GONE);
			}
			else
			{
				((RelativeLayout)findViewById(R.id.comment_layout3)).setVisibility(View.VISIBLE);
				((RelativeLayout)findViewById(R.id.comment_layout4)).setVisibility(View.VISIBLE);
				((RelativeLayout)findViewById(R.id.comment_layout5)).setVisibility(View.VISIBLE);
			}
		}

		// Slot 3 from index 2, again overriding the visibility of slots 4 and 5 set by earlier
		// blocks.
		if ( mBodyData.nCommentCnt >= 3 )
		{
			final CommentData data = mCommentData.get(2);

			TextView iv = (TextView)findViewById(R.id.textView1_3);
			iv.setText(data.sById);

			TextView iv2 = (TextView)findViewById(R.id.textView2_3);
			iv2.setText(data.sDate);

			TextView iv3 = (TextView)findViewById(R.id.textView3_3);
			iv3.setText(data.sBody);
			
			Button btn = (Button)findViewById(R.id.button1_3);
			btn.setOnClickListener(new Button.OnClickListener() {
				@Override
				public void onClick(View v) {
					String[] mailto = { "report@mydog.example" };
					Intent sendIntent = new Intent(Intent.ACTION_SEND);
					sendIntent.putExtra(Intent.EXTRA_SUBJECT, "[애견 자랑]댓글 신고.");
					sendIntent.setType("text/html");                    
					sendIntent.putExtra(Intent.EXTRA_EMAIL, mailto);
					sendIntent.putExtra(Intent.EXTRA_TEXT,
							"제목: " + mTitleData.sSubject + "\n"
							+ "게시물 번호: "+ mBodyData.nId + "\n"
							+ "댓글 번호: "+ data.nId + "\n"
							+ "작성자: " + data.sById + "\n\n"
							+ "신고하려는 이유를 입력해주세요.");
					startActivity(sendIntent);
				}
			});
			
			((RelativeLayout)findViewById(R.id.comment_layout1)).setVisibility(View.VISIBLE);
			((RelativeLayout)findViewById(R.id.comment_layout2)).setVisibility(View.VISIBLE);
			((RelativeLayout)findViewById(R.id.comment_layout3)).setVisibility(View.VISIBLE);
			
			if ( mBodyData.nCommentCnt == 3)
			{
				((RelativeLayout)findViewById(R.id.comment_layout4)).setVisibility(View.GONE);
				((RelativeLayout)findViewById(R.id.comment_layout5)).setVisibility(View.GONE);
			}
			else if ( mBodyData.nCommentCnt == 4)
			{
				((RelativeLayout)findViewById(R.id.comment_layout5)).setVisibility(View.GONE);
			}
			else
			{
				((RelativeLayout)findViewById(R.id.comment_layout4)).setVisibility(View.VISIBLE);
				((RelativeLayout)findViewById(R.id.comment_layout5)).setVisibility(View.VISIBLE);
			}
		}

		// Slot 4 from index 3; slot 5 stays visible only when the count is above 4.
		if ( mBodyData.nCommentCnt >= 4 )
		{
			final CommentData data = mCommentData.get(3);

			TextView iv = (TextView)findViewById(R.id.textView1_4);
			iv.setText(data.sById);

			TextView iv2 = (TextView)findViewById(R.id.textView2_4);
			iv2.setText(data.sDate);

			TextView iv3 = (TextView)findViewById(R.id.textView3_4);
			iv3.setText(data.sBody);
			
			Button btn = (Button)findViewById(R.id.button1_4);
			btn.setOnClickListener(new Button.OnClickListener() {
				@Override
				public void onClick(View v) {
					String[] mailto = { "report@mydog.example" };
					Intent sendIntent = new Intent(Intent.ACTION_SEND);
					sendIntent.putExtra(Intent.EXTRA_SUBJECT, "[애견 자랑]댓글 신고.");
					sendIntent.setType("text/html");                    
					sendIntent.putExtra(Intent.EXTRA_EMAIL, mailto);
					sendIntent.putExtra(Intent.EXTRA_TEXT,
							"제목: " + mTitleData.sSubject + "\n"
							+ "게시물 번호: "+ mBodyData.nId + "\n"
							+ "댓글 번호: "+ data.nId + "\n"
							+ "작성자: " + data.sById + "\n\n"
							+ "신고하려는 이유를 입력해주세요.");
					startActivity(sendIntent);
				}
			});
			
			((RelativeLayout)findViewById(R.id.comment_layout1)).setVisibility(View.VISIBLE);
			((RelativeLayout)findViewById(R.id.comment_layout2)).setVisibility(View.VISIBLE);
			((RelativeLayout)findViewById(R.id.comment_layout3)).setVisibility(View.VISIBLE);
			((RelativeLayout)findViewById(R.id.comment_layout4)).setVisibility(View.VISIBLE);
			
			if ( mBodyData.nCommentCnt == 4)
				((RelativeLayout)findViewById(R.id.comment_layout5)).setVisibility(View.GONE);
			else
				((RelativeLayout)findViewById(R.id.comment_layout5)).setVisibility(View.VISIBLE);
		}

		// A count above 5 still shows only five previews; the rest are reached through the comment
		// list button.
		if ( mBodyData.nCommentCnt >= 5 )
		{
			final CommentData data = mCommentData.get(4);

			TextView iv = (TextView)findViewById(R.id.textView1_5);
			iv.setText(data.sById);

			TextView iv2 = (TextView)findViewById(R.id.textView2_5);
			iv2.setText(data.sDate);

			TextView iv3 = (TextView)findViewById(R.id.textView3_5);
			iv3.setText(data.sBody);
			
			Button btn = (Button)findViewById(R.id.button1_5);
			btn.setOnClickListener(new Button.OnClickListener() {
				@Override
				public void onClick(View v) {
					String[] mailto = { "report@mydog.example" };
					Intent sendIntent = new Intent(Intent.ACTION_SEND);
					sendIntent.putExtra(Intent.EXTRA_SUBJECT, "[애견 자랑]댓글 신고.");
					sendIntent.setType("text/html");                    
					sendIntent.putExtra(Intent.EXTRA_EMAIL, mailto);
					sendIntent.putExtra(Intent.EXTRA_TEXT,
							"제목: " + mTitleData.sSubject + "\n"
							+ "게시물 번호: "+ mBodyData.nId + "\n"
							+ "댓글 번호: "+ data.nId + "\n"
							+ "작성자: " + data.sById + "\n\n"
							+ "신고하려는 이유를 입력해주세요.");
					startActivity(sendIntent);
				}
			});
			
			((RelativeLayout)findViewById(R.id.comment_layout1)).setVisibility(View.VISIBLE);
			((RelativeLayout)findViewById(R.id.comment_layout2)).setVisibility(View.VISIBLE);
			((RelativeLayout)findViewById(R.id.comment_layout3)).setVisibility(View.VISIBLE);
			((RelativeLayout)findViewById(R.id.comment_layout4)).setVisibility(View.VISIBLE);
			((RelativeLayout)findViewById(R.id.comment_layout5)).setVisibility(View.VISIBLE);
		}
		

		TextView tv14 = (TextView)findViewById(R.id.textView14);
		TextView tv16 = (TextView)findViewById(R.id.textView16);
		TextView tv13 = (TextView)findViewById(R.id.textView13);
		// With no comments, every slot, the comment list button and the count labels are hidden.
		// Otherwise they are shown and the count is written again in red.
		if ( mBodyData.nCommentCnt == 0)
		{
			((RelativeLayout)findViewById(R.id.comment_layout1)).setVisibility(View.GONE);
			((RelativeLayout)findViewById(R.id.comment_layout2)).setVisibility(View.GONE);
			((RelativeLayout)findViewById(R.id.comment_layout3)).setVisibility(View.GONE);
			((RelativeLayout)findViewById(R.id.comment_layout4)).setVisibility(View.GONE);
			((RelativeLayout)findViewById(R.id.comment_layout5)).setVisibility(View.GONE);
			
			Button btn2 = (Button)findViewById(R.id.button3);
			btn2.setVisibility(View.GONE);
			
			tv13.setVisibility(View.GONE);
			tv14.setVisibility(View.GONE);
			tv16.setVisibility(View.GONE);
		}
		else
		{
			tv13.setVisibility(View.VISIBLE);
			tv14.setVisibility(View.VISIBLE);
			tv16.setVisibility(View.VISIBLE);
			
			Button btn2 = (Button)findViewById(R.id.button3);
			btn2.setVisibility(View.VISIBLE);

			tv14.setText(""+mBodyData.nCommentCnt);
			tv14.setTextColor(Color.parseColor("#cd5252"));
		}
	}
	/**
	 * Informational dialog whose one button only closes it.
	 */
	public void LastPopup()
	{
		AlertDialog.Builder dlg = new AlertDialog.Builder(this);
		dlg.setTitle(getString(R.string.app_name));
		dlg.setMessage("마지막 게시물 입니다.");
		dlg.setPositiveButton("확인", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		
		dlg.show();		
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	/**
	 * Disconnects the body request only if no result has arrived yet. It cancels a pending retry
	 * so getBody does not run after destruction, and recycles the shown bitmap before the
	 * superclass call.
	 */
	@Override 
    public void onDestroy() {
		if ( !mInit && mServer != null )
		{
			mServer.BodyDisconnect();
		}
		if ( mRetryTimer != null )
			mRetryTimer.cancel();
		
		if ( mBodyData != null && mBodyData.bmpImg != null )
			mBodyData.bmpImg.recycle();
    	super.onDestroy(); 
    }
    
    /**
     * Back sets RESULT_OK and finishes with a fade, then still passes the key to the superclass;
     * other keys go straight to it. The caller thus sees RESULT_OK on back and 100 from the error
     * dialog's exit.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event)
	{
	    switch( keyCode )
	    {
	        case KeyEvent.KEYCODE_BACK:
	            setResult(RESULT_OK);
	            finish();
	            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	            break;

	    }
	    return super.onKeyDown(keyCode, event);
	}
    
    /**
     * Empty body: any result code passed in is ignored.
     */
    public void onReceive(int resultCode){
    	
    }
}
