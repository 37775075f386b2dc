/*
 * Screen for writing a post: the user enters a subject, a body and one cropped gallery image, and
 * the post is uploaded. onCreate reads the ID extra and wires the buttons. Tapping the image opens
 * the gallery. onActivityResult copies the picked file to temp_1.jpg and sends it to a crop
 * activity that writes back into that file. It then copies the crop to temp_2.jpg, decodes it into
 * m_bData.bmpImg and sizes the preview. OK validates the inputs, checks the encoded image size and
 * calls Server.writeContents, with bBlocking preventing a second submit. onDestroy deletes
 * temp_1/temp_2 and recycles the bitmap.
 */
package pr.lifestyle.mydog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.nbpcorp.mobilead.sdk.MobileAdListener;
import com.nbpcorp.mobilead.sdk.MobileAdView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import net.daum.adam.publisher.AdView;

import pr.lib.prapp.PRAd;

/**
 * Implements MobileAdListener only to satisfy the ad SDK; its single callback does nothing here.
 */
public class WriteActivity extends Activity implements MobileAdListener
{
	/**
	 * True while an upload is in flight, so further OK taps are ignored; reset in the upload
	 * callback whatever the result.
	 */
	private boolean bBlocking = false;
	private titleData m_tData = null;
	private BodyData m_bData = null;
	private DataMgr m_dataMgr = null;
	/**
	 * Reused across steps: first the gallery content URI, then the file URI of temp_1.jpg, then of
	 * temp_2.jpg.
	 */
	private Uri mImageCaptureUri = null;
	/**
	 * Path of temp_1.jpg, the copy handed to the cropper; the crop step reads it back, so it is
	 * saved in instance state.
	 */
	private String mTempFilePath = null;
	private String mTempFilePath2 = null;
	/**
	 * Becomes true after the first crop result; later crops recycle the previously decoded bitmap
	 * before replacing it.
	 */
	private boolean newAdded = false;
	
	private AdView adamView = null;
	private MobileAdView adView = null;
    
	/**
	 * Hands the R.id.ad container to PRAd, registers three ad types with their keys from PR in
	 * this order, then starts it.
	 */
	public void AddAdam() 
	{
		RelativeLayout ll = (RelativeLayout)findViewById(R.id.ad);
		
		PRAd prAd = new PRAd(this, ll);
		
		prAd.addAd(PRAd.ADPOST_TYPE, PR.AD_ADPOST);
		prAd.addAd(PRAd.ADAM_TYPE, PR.AD_ADAM);
		prAd.addAd(PRAd.ADMOB_TYPE, PR.AD_ADMOB);
		
		prAd.start();
	}
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
    	super.onCreate(savedInstanceState);
        setContentView(R.layout.write);
        
        AddAdam();
        
        // 데이터 매니저 생성.
        m_dataMgr = new DataMgr(this);
        
        // 넘어온 ID정보 저장.
    	m_tData = new titleData();
    	m_tData.sById = getIntent().getStringExtra("ID");
    	// Without an ID the screen closes before any listener is wired, so the rest of the code
    	// can rely on sById being set.
    	if ( m_tData.sById == null )
    	{
    		finish();
    		return;
    	}
    	m_tData.sSubject = "";
    	
    	m_bData = new BodyData();
    	
    	// The crop result may reach an activity recreated after the process was killed.
    	if ( savedInstanceState != null )
    		mTempFilePath = savedInstanceState.getString("TempFilePath");
    	
    	// Set Ok Button Listener.
    	Button OkBtn = (Button)findViewById(R.id.button1);
    	OkBtn.setOnClickListener(new View.OnClickListener()
    	{
			public void onClick(View view) 
			{
				if ( bBlocking == true ) return;
				
				EditText et1 = (EditText)findViewById(R.id.editText1);
				String sTemp = et1.getText().toString();
				if ( sTemp == null || sTemp.length() == 0)
				{
					Toast.makeText(WriteActivity.this, "제목을 입력해주세요.", Toast.LENGTH_SHORT).show();
					return;
				}
				
				// Length counts Java chars: a 50-char subject passes, 51 is rejected. The body
				// below uses the same rule with 5000.
				if ( sTemp.length() > 50 )
				{
					Toast.makeText(WriteActivity.this, "제목은 50자를 초과할수 없습니다.", Toast.LENGTH_SHORT).show();
					return;
				}
				
				m_tData.sSubject = sTemp;
				
				EditText et2 = (EditText)findViewById(R.id.editText2);
				sTemp = et2.getText().toString();
				if ( sTemp == null || sTemp.length() == 0)
				{
					Toast.makeText(WriteActivity.this, "내용을 입력해주세요.", Toast.LENGTH_SHORT).show();
					return;
				}
				
				if ( sTemp.length() > 5000 )
				{
					Toast.makeText(WriteActivity.this, "내용은 5000자를 초과할수 없습니다.", Toast.LENGTH_SHORT).show();
					return;
				}
				
				m_bData.sBody = sTemp;
				// sChul is always "A" for posts sent from this screen.
				m_bData.sChul = "A";
				
				if ( m_bData.bmpImg == null ) 
				{
					Toast.makeText(WriteActivity.this, "이미지를 첨부해주세요.", Toast.LENGTH_SHORT).show();
					return;
				}
				else
				{
					// The bitmap is re-encoded as quality-100 JPEG into /mydog/temp.jpg only to
					// measure it. A null result means storage is not mounted, and that method has
					// already shown a toast. Example: 800000 bytes passes, 800001 is rejected.
					File filePath = SaveBitmapToFileCaches(m_bData.bmpImg, "/mydog/temp.jpg");
					if ( filePath == null ) return;
					
					if ( filePath.length() > 800000 )
					{
						Toast.makeText(WriteActivity.this, "이미지 크기는 800KB를 초과할수 없습니다.", Toast.LENGTH_SHORT).show();
						return;
					}
				}
				
				// Set only after every check has passed, so a rejected input never leaves the
				// button blocked.
				bBlocking = true;
				Server server = new Server();				
				final ProgressDialog dialogs = 
					ProgressDialog.show(WriteActivity.this, "", "", true);
				server.writeContents(
					WriteActivity.this, m_tData, m_bData, 
					new OnWriteContentsListener()
					{
						public void onResult(int errCode, int nContentsId) 
						{
							dialogs.dismiss();
							bBlocking = false;
							// errCode 0 closes the screen with a fade; any other code keeps the
							// typed text so the user can retry.
							if ( errCode == 0 )
							{
								Toast.makeText(WriteActivity.this, "글쓰기가 완료되었습니다.", Toast.LENGTH_LONG).show();
								WriteActivity.this.finish();
						    	overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
							}
							else
							{
								Toast.makeText(WriteActivity.this, "네트워크 상태를 확인해주세요.", Toast.LENGTH_LONG).show();
							}
						}
					}
				);
			}
    	});
    	
    	// Set Cancel Button Listener.
    	Button CancelBtn = (Button)findViewById(R.id.button2);
    	CancelBtn.setOnClickListener(new View.OnClickListener()
    	{
			public void onClick(View view) 
			{
				WriteActivity.this.finish();
		    	overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			}
    	});
    	
    	ImageButton ib = (ImageButton)findViewById(R.id.imageView3);
    	// The add button and the preview image open the same picker, so tapping the preview
    	// replaces the current image.
    	ib.setOnClickListener(new View.OnClickListener()
    	{
			public void onClick(View view) 
			{
				Intent intent = new Intent(Intent.ACTION_PICK);
				intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media.CONTENT_TYPE);
				startActivityForResult(intent, BoomUp.requestCode.PICK_FROM_GALLERY);
			}
    	});
    	
    	ImageView iv = (ImageView)findViewById(R.id.textView1);
    	iv.setOnClickListener(new View.OnClickListener()
    	{
			public void onClick(View view) 
			{
				Intent intent = new Intent(Intent.ACTION_PICK);
				intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media.CONTENT_TYPE);
				startActivityForResult(intent, BoomUp.requestCode.PICK_FROM_GALLERY);
			}
    	});
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
    	super.onSaveInstanceState(outState);
    	// Only the temp_1 path is kept, because the crop result handler locates its input through
    	// mTempFilePath.
    	outState.putString("TempFilePath", mTempFilePath);
    }
    
    @Override
    public void onDestroy()
    {
    	// Temp파일 삭제.
    	if ( mTempFilePath != null )
    	{
    		File f = new File(mTempFilePath);
    		if ( f.exists() == true )
    			f.delete();
    	}
    	if ( mTempFilePath2 != null )
    	{
    		File f = new File(mTempFilePath2);
    		if ( f.exists() == true )
    			f.delete();
    	}
    	
    	if ( m_bData != null && m_bData.bmpImg != null )
    		m_bData.bmpImg.recycle();
    	
    	super.onDestroy();
    }
    
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		// A cancelled pick or crop leaves the current image and its temp files as they were.
		if ( resultCode != RESULT_OK ) 
		{
			mImageCaptureUri = null;
			return;
		}
		
		switch ( requestCode )
		{
		case BoomUp.requestCode.PICK_FROM_GALLERY : // 갤러리에서 이미지를 선택한 경우.
		{
			mImageCaptureUri = data.getData();
			if ( mImageCaptureUri == null )
			{
				// 첨부할 수 없는 파일인 경우.
				Toast.makeText(this, "첨부할수 없는 이미지 입니다.", Toast.LENGTH_SHORT).show();
				break;
			}
    		
    		// Resolves the content URI to a filesystem path through MediaStore's DATA column; null
    		// when there is no row or no path.
    		File original_file = getImageFile(this, mImageCaptureUri);
    		if ( original_file == null )
    		{
    			// 첨부할 수 없는 파일인 경우.
    			mImageCaptureUri = null;
    			Toast.makeText(this, "첨부할수 없는 이미지 입니다.", Toast.LENGTH_SHORT).show();
    			break;
    		}
    		
    		// The picked image is copied to temp_1.jpg so the cropper works on a copy. The output
    		// extra below is that same URI, so the cropped result overwrites temp_1.jpg.
    		mImageCaptureUri = createSaveTempCropFile(1);
    		if ( mImageCaptureUri == null )
    		{
    			// 저장소를 이용할 수 없는 경우.
    			Toast.makeText(this, "저장소를 이용할수 없습니다.", Toast.LENGTH_SHORT).show();
    			break;
    		}
    		
    		mTempFilePath = mImageCaptureUri.getPath();
			File cpoy_file = new File(mTempFilePath);
			if ( copyFile(original_file, cpoy_file) == false )
			{
    			Toast.makeText(this, "첨부할수 없는 이미지 입니다.", Toast.LENGTH_SHORT).show();
    			break;
			}
    		
			Intent intent = new Intent("com.android.camera.action.CROP");
			intent.setDataAndType(mImageCaptureUri, "image/*");
			intent.putExtra("output", mImageCaptureUri);
			startActivityForResult(intent, BoomUp.requestCode.CROP_FROM_GALLERY);
			break;
		}
		case BoomUp.requestCode.CROP_FROM_GALLERY : // 갤러리에서 이미지를 선택하고, 자르기가 완료 된 경우.
		{
			// Temp Crop 파일 생성.
			mImageCaptureUri = createSaveTempCropFile(2);
    		if ( mImageCaptureUri == null )
    		{
    			m_bData.bmpImg = null;
                m_bData.sImgSrc = null;
    			Toast.makeText(this, "저장소를 이용할수 없습니다.", Toast.LENGTH_SHORT).show();
    			break;
    		}

    		File original_file2 = new File(mTempFilePath);
    		// A missing temp_1.jpg also clears the image, since there is no crop output to use.
    		if ( original_file2.exists() == false )
    		{
    			m_bData.bmpImg = null;
                m_bData.sImgSrc = null;
    			break;
    		}
    		
    		mTempFilePath2 = mImageCaptureUri.getPath();
			File cpoy_file2 = new File(mTempFilePath2);
			// The copy's result is not checked here; if it fails, decodeFile below returns null
			// and the preview is not updated.
			copyFile(original_file2, cpoy_file2);
    		
    		String path = android.os.Environment.getExternalStorageDirectory().getAbsolutePath();
            // Same file as mTempFilePath2, rebuilt from the storage root; this is the path sent
            // with the post.
            String sImgSrc = path + "/mydog/temp_2.jpg";
            
            m_bData.sImgSrc = sImgSrc;
            // On the first crop bmpImg is still null, so only bitmaps decoded by earlier crops are
            // recycled.
            if ( newAdded == true && m_bData.bmpImg != null )
        		m_bData.bmpImg.recycle();
        	m_bData.bmpImg = BitmapFactory.decodeFile(sImgSrc);
            if ( m_bData.bmpImg != null )
            {
            	ImageButton ib = (ImageButton)findViewById(R.id.imageView3);
            	ib.setVisibility(View.GONE);
            	
		        ImageView iv = (ImageView)findViewById(R.id.textView1);
		        
		        // 화면 사이즈 얻기.
		        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);			
				Display display = wm.getDefaultDisplay(); 

				// 화면 가로에 꽉 차게 비율 유지하고 고치기.
				int nScreenWidth = display.getWidth() - 20;
				int nPictureWidth = m_bData.bmpImg.getWidth();
				int nPictureHeight = m_bData.bmpImg.getHeight();
				float p = (float)nPictureHeight/(float)nPictureWidth;
				float nScreenHeight = nScreenWidth*p;
				RelativeLayout.LayoutParams params =
					(RelativeLayout.LayoutParams)iv.getLayoutParams();
				params.height = (int)nScreenHeight;
				iv.setLayoutParams(params);
		        iv.setImageBitmap(m_bData.bmpImg);
            }            
            
            // Set even when decoding failed.
            newAdded = true;
			break;
		}
		default : break;
		}
	}

	/**
	 * Queries the URI for DATA, newest modification first, and returns the first row's path as a
	 * File without checking that it exists. A null URI falls back to the whole external images
	 * table, giving the most recently modified image. Returns null when there is no cursor, no row
	 * or no path.
	 */
	public static File getImageFile(Context ct, Uri uri)
    {
        File file = null;
     
        String[] projection = { MediaStore.Images.Media.DATA };
     
        if (uri == null)
        	uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
     
        Cursor mCursor = ct.getContentResolver().query(uri, projection,
                null, null, MediaStore.Images.Media.DATE_MODIFIED + " desc");
     
        if (mCursor == null || mCursor.getCount() < 1) 
        {
            if (mCursor != null)
            	mCursor.close();
            return file; // no cursor or no record
        }
     
        int column_index = mCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
     
        mCursor.moveToFirst();
     
        String path = mCursor.getString(column_index);
     
        if (mCursor != null ) 
        	mCursor.close();
     
        if (path != null)
        {
        	file = new File(path);
        }
     
        return file;
    }
	
	/**
	 * Builds a file URI for /mydog/temp_<nId>.jpg on external storage and creates the folder if
	 * needed, but not the file. For example, nId 2 gives temp_2.jpg. Returns null when storage is
	 * not mounted.
	 */
	public static Uri createSaveTempCropFile(int nId) 
	{
		Uri uri = null;
		String url = "temp_" + nId + ".jpg";

		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) 
		{
			String path = Environment.getExternalStorageDirectory()
					.getAbsolutePath();

			File mFile = null;

			File f = new File(path, "mydog");
			if (!f.exists()) 
			{
				f.mkdirs();
				Log.d("test", "else");
			}

			mFile = new File(path + "/mydog/" + url);

			uri = Uri.fromFile(mFile);
		}

		return uri;
	}
	
	/**
	 * Returns false on any IOException, whether opening the source or copying; the source stream
	 * is closed in finally either way.
	 */
	public static boolean copyFile(File srcFile, File destFile) {
        boolean result = false;
        try {
            InputStream in = new FileInputStream(srcFile);
            try {
                result = copyToFile(in, destFile);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            result = false;
        }
        return result;
    }
	
	/**
	 * Copies in 4096-byte chunks until read returns -1. The destination is truncated first and
	 * closed in finally. The input stream stays open; the caller owns it.
	 */
	private static boolean copyToFile(InputStream inputStream, File destFile)
    {
        try {
            OutputStream out = new FileOutputStream(destFile);
            try {
                byte[] buffer = new byte[4096];
                int bytesRead;
                while ((bytesRead = inputStream.read(buffer)) >= 0) {
                    out.write(buffer, 0, bytesRead);
                }
            } finally {
                out.close();
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
	
	/**
	 * Writes the bitmap as quality-100 JPEG to the storage root plus strFilePath, creating /mydog
	 * first. Returns null only when storage is not mounted. Write errors are printed and the File
	 * is still returned, so the caller's size check sees whatever was written.
	 */
	private File SaveBitmapToFileCaches(Bitmap bitmap, String strFilePath)
	{
		if ( Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) == false )
		{
			Toast.makeText(this, "SD카드가 대용량 저장소로 사용중입니다.\n내장 메모리 끄기를 선택해주세요.", Toast.LENGTH_SHORT).show();
			return null;
		}
		
		String path = Environment.getExternalStorageDirectory().getAbsolutePath();
		File f = new File(path, "mydog");
		if ( f.exists() == false )
		{
			f.mkdirs();
			Log.d("test", "else");
		}
		
	    File file = new File(path + strFilePath);
	    OutputStream out = null;
	 
	    try 
	    {
	        file.createNewFile();
	        out = new FileOutputStream(file);
	        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
	    } 
	    catch (Exception e) {
	        e.printStackTrace();
	    } 
	    finally {
	        try {
	            if (out != null)
	                out.close();
	        } catch (IOException e) {
	            e.printStackTrace();
	        }
	    }
	    
	    return file;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		switch ( keyCode )
		{
			case KeyEvent.KEYCODE_BACK:
			{
				// Back closes the screen with the same fade as Cancel. The key is then still
				// passed to super, as is every other key.
				finish();
		    	overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
				break;
			}
			default : break;
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Required by MobileAdListener; results are ignored.
	 */
	@Override
	public void onReceive(int resultCode) 
	{
	}
}
