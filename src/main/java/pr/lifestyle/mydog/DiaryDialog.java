/*
 * Lets the user create or edit one diary entry (title, body, date, weather and an optional
 * picture) and saves it through the data manager passed in the launching intent. onCreate reads
 * the entry, the data manager and, unless the entry's nId is -1, the entry list from the intent,
 * and finishes at once if any of them is missing. The fields are copied into creatingData, so the
 * incoming object is not modified until save. Picking a picture runs two activity results in
 * order: a gallery pick, then a crop. The crop leaves a downsampled bitmap and a fixed external
 * temp path in creatingData. The OK button validates the input, moves a newly cropped picture into
 * app storage, writes the entry plus a history record, and finishes.
 */
package pr.lifestyle.mydog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.nbpcorp.mobilead.sdk.MobileAdListener;
import com.nbpcorp.mobilead.sdk.MobileAdView;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import net.daum.adam.publisher.AdView;

import pr.lib.prapp.PRAd;

/**
 * Also implements the ad listener callback, which is left empty below.
 */
public class DiaryDialog extends Activity implements MobileAdListener{
	/**
	 * Calendar at the moment the activity is created; a new entry uses this same object as its
	 * date.
	 */
	Calendar dDate = Calendar.getInstance();
	/**
	 * Working copy edited by every control; it is the object handed to the data manager on save.
	 */
	MyBabyDiary creatingData = new MyBabyDiary();
	/**
	 * Entry from the intent; null means a new entry is being created.
	 */
	MyBabyDiary curData = null;
	DataMgr dataMgr = null;
	/**
	 * Stays null when mBSendVia is true, because that path never reads the list extra.
	 */
	ArrayList<MyBabyDiary> dataList = null;
	int mChildId = 0; 
	/**
	 * Temp files made during picking and cropping; onDestroy deletes any that are set. On the save
	 * path with mBSendVia set, mTempFilePath is repointed at the external temp image so that image
	 * is deleted too.
	 */
	private String mTempFilePath = null;
	private String mTempFilePath2 = null;
	/**
	 * Holds the gallery result, then the crop output Uri.
	 */
	private Uri mImageCaptureUri = null;
	/**
	 * True when the incoming entry has nId -1. In that case the entry is added without a list, and
	 * the picture cannot be changed.
	 */
	private boolean mBSendVia = false;
	/**
	 * Set after the first successful crop. It marks the bitmap and image file as produced here, so
	 * they may be recycled or replaced.
	 */
	private boolean newAdded = false;
	Locale lo = Locale.getDefault();

	String languages = lo.getLanguage(); 
	String KOREAN = "ko";
	
	private AdView adamView = null;
	private MobileAdView adView = null;
	
	/**
	 * Image file name the entry had before editing; it is deleted on save when a new crop replaced
	 * it.
	 */
	private String oldImgPath = null;
	
	/**
	 * Fills the R.id.ad layout with three ad types registered in order, then starts the rotation.
	 */
	public void AddAdam(){
		RelativeLayout ll = (RelativeLayout) findViewById(R.id.ad);
		PRAd prAd = new PRAd(this, ll);
		prAd.addAd(PRAd.ADPOST_TYPE, PR.AD_ADPOST);
		prAd.addAd(PRAd.ADAM_TYPE, PR.AD_ADAM);
		prAd.addAd(PRAd.ADMOB_TYPE, PR.AD_ADMOB);
		prAd.start();
    }
	
	public void onReceive(int resultCode) {}

	public void releaseBmp(){
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.diary_add_layout);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		
		
		AddAdam();
		
		// Falls back to child id 1 when the extra is absent.
		mChildId = getIntent().getIntExtra("ChildId", 1);
		
		MyBabyDiaryParcelable pBabyData = getIntent().getParcelableExtra("BabyDiaryData");
		if (pBabyData == null){
			finish();
			return;
		}
		curData = pBabyData.getData();
		
		MyBabyDataMgrParcelable pBabyDataMgr = getIntent().getParcelableExtra("BabyDataMgr");
		if (pBabyDataMgr == null){
			finish();
			return;
		}
		dataMgr = pBabyDataMgr.getData();
		
		// An nId of -1 switches to the add-without-list mode, so the list extra is neither
		// required nor read.
		if(curData != null){
			if(curData.nId == -1)
				mBSendVia = true;
		}
		if(!mBSendVia){
			MyBabyDiaryListParcelable pBabyList = getIntent().getParcelableExtra("BabyDiaryDataList");
			if (pBabyList == null){
				finish();
				return;
			}
			dataList = pBabyList.getData();
		}
		
		
		if(curData != null){
			
			// Shares the same Bitmap object with curData rather than copying pixels.
			creatingData.bmPicture = curData.bmPicture;
	    	// Only YEAR, MONTH and DATE are copied, so the time of day stays whatever creatingData's
	    	// own calendar holds, and curData's calendar is never touched while editing.
	    	creatingData.dDate.set(Calendar.YEAR, curData.dDate.get(Calendar.YEAR));  
	    	creatingData.dDate.set(Calendar.MONTH, curData.dDate.get(Calendar.MONTH));
	    	creatingData.dDate.set(Calendar.DATE, curData.dDate.get(Calendar.DATE));
	    	creatingData.nChildId = curData.nChildId;
	    	creatingData.nId = curData.nId;
	    	creatingData.nWeather = curData.nWeather;
	    	creatingData.sBody = curData.sBody;
	    	creatingData.sImgPath = curData.sImgPath;
	    	creatingData.sSubject = curData.sSubject;
	    	oldImgPath = curData.sImgPath;
	    	
	    	EditText et = (EditText) findViewById(R.id.childEditText1);
			EditText et2 = (EditText) findViewById(R.id.childEditTextBlood);
			et.setText(creatingData.sSubject);
			et2.setText(creatingData.sBody);
			

		}else{
			// Assigned by reference, so later date-picker changes also alter the dDate field.
			creatingData.dDate = dDate;
			creatingData.nChildId = mChildId;
		}
        
        // Writes the picked day into both the text field and creatingData. DatePicker months are
        // 0-based, so the display adds 1.
        final DatePickerDialog.OnDateSetListener m_DateSetListener =
        	new DatePickerDialog.OnDateSetListener(){
        		public void onDateSet(DatePicker view, int year, int monthOfYear,	int dayOfMonth){
        			EditText editDates = (EditText)findViewById(R.id.childEditText2);
        			editDates.setText(Integer.toString(year)+"/"+Integer.toString(monthOfYear+1)+"/"+Integer.toString(dayOfMonth)); 
        			if(creatingData != null){
        				creatingData.dDate.set(Calendar.YEAR, year);
        				creatingData.dDate.set(Calendar.MONTH, monthOfYear);
        				creatingData.dDate.set(Calendar.DATE, dayOfMonth);
        				
        			}
        			
        		}
        	};
        	
    	EditText editDate = (EditText) findViewById(R.id.childEditText2);
        // Calendar.MONTH is 0-based; an index of 2 is shown as 3.
        editDate.setText(creatingData.dDate.get(Calendar.YEAR) + "/" + (creatingData.dDate.get(Calendar.MONTH)+1) + "/" +creatingData.dDate.get(Calendar.DATE));
        // TYPE_NULL keeps the keyboard from editing the text, so the date can only change through
        // the picker.
        editDate.setInputType(InputType.TYPE_NULL);
        
        InputMethodManager systemService =
         (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        
        InputMethodManager imm =
            (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editDate.getWindowToken(), 0);
        
        // Both focus and click open the picker. The first tap may only give focus, and later taps
        // arrive as clicks.
        editDate.setOnFocusChangeListener(new View.OnFocusChangeListener(){
			public void onFocusChange(View view, boolean hasFocus) {
				if (hasFocus) {
			    // The picker starts at the date already held in creatingData.
			    new DatePickerDialog(DiaryDialog.this, m_DateSetListener, creatingData.dDate.get(Calendar.YEAR), creatingData.dDate.get(Calendar.MONTH), creatingData.dDate.get(Calendar.DATE)).show(); 
				}
		    }
		});
        editDate.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
			new DatePickerDialog(DiaryDialog.this, m_DateSetListener, creatingData.dDate.get(Calendar.YEAR), creatingData.dDate.get(Calendar.MONTH), creatingData.dDate.get(Calendar.DATE)).show();
			}
		});
        

		
		final Button weatherBtn = (Button)findViewById(R.id.genderBtn);
		// The button label comes from a language-specific array, indexed by the stored weather
		// value.
		if(languages.equals(KOREAN)){
			weatherBtn.setText(MyDog.sWeather[creatingData.nWeather]);
		}else{
			weatherBtn.setText(MyDog.sWeather_en[creatingData.nWeather]);
		}
		weatherBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The chooser always lists the fixed seven labels below. The chosen index becomes
				// nWeather and also the button text.
				final CharSequence[] weatherItems = {"맑음","흐림","비","눈","바람","안개", "천둥번개"};
				int nSelectItem = creatingData.nWeather;
				AlertDialog.Builder alt_bld = new AlertDialog.Builder(DiaryDialog.this);
			    alt_bld.setTitle("날씨");
			    alt_bld.setSingleChoiceItems(weatherItems, nSelectItem,  new  DialogInterface.OnClickListener() { 
			    	public void onClick(DialogInterface dialog, int item) { 
			     		creatingData.nWeather = item;
			     		weatherBtn.setText(weatherItems[item]);
			    		dialog.cancel();
			        }   
			    });
			    alt_bld.create().show();
			}
		});
		
		
		final ImageView pictureBtn = (ImageView)findViewById(R.id.textView1);
		if(creatingData.bmPicture != null){
			pictureBtn.setImageBitmap(creatingData.bmPicture);
		}
		// Picture picking is only wired up when not in mBSendVia mode; otherwise the passed-in
		// bitmap is just displayed.
		if(!mBSendVia){
			pictureBtn.setOnClickListener(new View.OnClickListener() { 
				public void onClick(View v) {
					Intent intent = new Intent(Intent.ACTION_PICK) ;
					intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "vnd.android.cursor.dir/image") ;
					startActivityForResult(intent, MyDog.requestCode.PICK_FROM_GALLERY);
				}
			});
		}
		Button okBtn = (Button)findViewById(R.id.childAddBtn);
		okBtn.setOnClickListener(new View.OnClickListener() { 
			public void onClick(View v) {
				// Save is refused when getDiaryCount reports 80 or more entries for this child and
				// the entry's date.
				int nCnt = dataMgr.getDiaryCount(mChildId, creatingData.dDate);
				if(nCnt >= 80){
					Toast.makeText(DiaryDialog.this, "일기는 한달에 80개까지 쓸수있습니다.", Toast.LENGTH_SHORT).show();
					return;
				}
				EditText et = (EditText) findViewById(R.id.childEditText1);
				String sSubject = et.getText().toString();
				if(sSubject.length() <= 0){
					Toast.makeText(DiaryDialog.this, "제목을 입력해주세요.", Toast.LENGTH_SHORT).show();
					return;
				}
				
				EditText et2 = (EditText) findViewById(R.id.childEditTextBlood);
				String sBody = et2.getText().toString();
				if(sBody.length() <= 0){
					Toast.makeText(DiaryDialog.this, "내용을 입력해주세요.", Toast.LENGTH_SHORT).show();
					return;
				}
				
				// A freshly cropped picture is copied into app storage and reloaded downsampled
				if(creatingData.sImgPath != null){
					if(mBSendVia){
						String cmpString = Environment.getExternalStorageDirectory().getAbsolutePath()+"/MyDog/MyDog_0_temp.jpg";
						if(cmpString.equals(creatingData.sImgPath)){
							// Remembers the external temp path so onDestroy deletes it after the
							// image has been moved.
							mTempFilePath = "" + creatingData.sImgPath;
							// A millisecond timestamp gives the stored copy a distinct file name
							// inside app storage.
							creatingData.sImgPath = "MyDog_diary_" + System.currentTimeMillis() + ".jpg";

							if(PRBitmap.copyFileToPeakage(DiaryDialog.this, creatingData.bmPicture, creatingData.sImgPath)){
								FileInputStream fs;
								FileDescriptor fd;
								try {
									// The copy is reopened from app storage; if it cannot be
									// opened, the save is abandoned without finishing.
									fs = openFileInput(creatingData.sImgPath);
									fd = fs.getFD();
								} catch (FileNotFoundException e) {
									e.printStackTrace();
									return;
								} catch (IOException e) {
									e.printStackTrace();
									return;
								}

								if(fd != null){
									BitmapFactory.Options options = new BitmapFactory.Options();
									options.inJustDecodeBounds = true;
									BitmapFactory.decodeFileDescriptor(fd, null, options);
									int nHeight = options.outHeight;
									if(nHeight > 800){
										// Integer division: a height of 2000 gives a sample size
										// of 5. A height of exactly 800 falls to the branch below.
										int size = nHeight/400;
										options = new BitmapFactory.Options();
										options.inSampleSize = size;
										options.inPurgeable = true;
										options.inDither = false;
										options.inPreferredConfig = Bitmap.Config.RGB_565;
										creatingData.bmPicture = BitmapFactory.decodeFileDescriptor(fd, null, options);
									}else{
										options = new BitmapFactory.Options();
										// Heights from 600 to 800 are halved; for example, 700 is
										// decoded with sample size 2. Smaller images keep full
										// size.
										if(nHeight >= 600){
											options.inSampleSize = 2;
										}else{
											options.inSampleSize = 1;
										}
										options.inPurgeable = true;
										options.inDither = false;
										options.inPreferredConfig = Bitmap.Config.RGB_565;
										creatingData.bmPicture = BitmapFactory.decodeFileDescriptor(fd, null, options);
									}
								}
								try {
									fs.close();
								} catch (IOException e) {
									e.printStackTrace();
								}
							}
						}
					}else{
						// In edit mode, once a new crop replaced the picture, the old stored file
						// is removed from app storage before the new one is written.
						if(curData != null && oldImgPath != null && newAdded){
							File file = new File(getFilesDir(), oldImgPath);
							if (file.exists()){
								file.delete();
							}	
						}
						
						String cmpString = Environment.getExternalStorageDirectory().getAbsolutePath()+"/MyDog/MyDog_0_temp.jpg";
						if(cmpString.equals(creatingData.sImgPath)){
							creatingData.sImgPath = "MyDog_diary_" + System.currentTimeMillis() + ".jpg";
 
							// Same copy-and-reload sequence as the mBSendVia branch. Here the
							// external temp file is left for onDestroy to clear through
							// mTempFilePath and mTempFilePath2.
							if(PRBitmap.copyFileToPeakage(DiaryDialog.this, creatingData.bmPicture, creatingData.sImgPath)){
								FileInputStream fs;
								FileDescriptor fd;
								try {
									fs = openFileInput(creatingData.sImgPath);
									fd = fs.getFD();
								} catch (FileNotFoundException e) {
									e.printStackTrace();
									return;
								} catch (IOException e) {
									e.printStackTrace();
									return;
								}

								if(fd != null){
									BitmapFactory.Options options = new BitmapFactory.Options();
									options.inJustDecodeBounds = true;
									BitmapFactory.decodeFileDescriptor(fd, null, options);
									int nHeight = options.outHeight;
									if(nHeight > 800){
										int size = nHeight/400;
										options = new BitmapFactory.Options();
										options.inSampleSize = size;
										options.inPurgeable = true;
										options.inDither = false;
										options.inPreferredConfig = Bitmap.Config.RGB_565;
										creatingData.bmPicture = BitmapFactory.decodeFileDescriptor(fd, null, options);
									}else{
										options = new BitmapFactory.Options();
										if(nHeight >= 600){
											options.inSampleSize = 2;
										}else{
											options.inSampleSize = 1;
										}
										options.inPurgeable = true;
										options.inDither = false;
										options.inPreferredConfig = Bitmap.Config.RGB_565;
										creatingData.bmPicture = BitmapFactory.decodeFileDescriptor(fd, null, options);
									}
								}
								try {
									fs.close();
								} catch (IOException e) {
									e.printStackTrace();
								}
							}
						}
					}
				}

				// Text fields are copied only after every check has passed, so a rejected save
				// leaves creatingData's text unchanged.
				creatingData.sSubject = sSubject;
				creatingData.sBody = sBody;
				
				// Three save paths. With an nId of -1, the entry is added without a list and no
				// result is set. When editing, the list entry is modified and the updated entry is
				// returned. A new entry is added to the list and only RESULT_OK is returned. Each
				// path also records a history item.
				if(curData != null){
					if(mBSendVia){
						dataMgr.addDiary(creatingData);
						PRHistory h_data = new PRHistory();
						h_data.nType = MyDog.DIARY_ADD;
						h_data.sSubject = "애견일기";
						h_data.sBody = creatingData.sSubject;
						h_data.nChildId = mChildId;
						dataMgr.addHistory(h_data);
						
						Toast.makeText(DiaryDialog.this, "애견일기가 추가되었습니다.", Toast.LENGTH_SHORT).show();
					}else{
						dataMgr.modifyDiary(dataList, creatingData);
						PRHistory h_data = new PRHistory();
						h_data.nType = MyDog.DIARY_MODIFY;
						h_data.sSubject = "애견일기";
						h_data.sBody = creatingData.sSubject;
						h_data.nChildId = mChildId;
						dataMgr.addHistory(h_data);
						
						Intent result = new Intent();
						// The caller gets the edited entry back as a parcelable under the same key
						// used to pass it in.
						result.putExtra("BabyDiaryData", new MyBabyDiaryParcelable(creatingData));
						setResult(RESULT_OK ,result);
					}
				}else{
					dataMgr.addDiary(dataList, creatingData);
					PRHistory h_data = new PRHistory();
					h_data.nType = MyDog.DIARY_ADD;
					h_data.sSubject = "애견일기";
					h_data.sBody = creatingData.sSubject;
					h_data.nChildId = mChildId;
					dataMgr.addHistory(h_data);
					setResult(RESULT_OK);
				}
				finish();
				
			}
		});
	}
	
	@Override
    public void onDestroy() {
    	// Removes the temp copies made during picking and cropping, and, after a save with
    	// mBSendVia set, the external temp image.
    	if(mTempFilePath != null){
			File f = new File(mTempFilePath);
			if(f.exists()){
				f.delete();
			}
		}
    	
    	if(mTempFilePath2 != null){
			File f = new File(mTempFilePath2);
			if(f.exists()){
				f.delete();
			}
		}
    	releaseBmp();
    	
    	super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data ){
		// A cancelled pick or crop only clears the Uri; any picture chosen earlier stays in
		// creatingData.
		if (resultCode != RESULT_OK){
			mImageCaptureUri = null;
			return;
		}
		switch(requestCode){
			case MyDog.requestCode.PICK_FROM_GALLERY :
			{
				mImageCaptureUri = data.getData();
				if (mImageCaptureUri == null){
					Toast.makeText(this, "이미지를 추가할수 없습니다.", Toast.LENGTH_SHORT).show();
					return;
				}
				File original_file = PRBitmap.getImageFile(this, mImageCaptureUri);
				if (original_file == null){
					mImageCaptureUri = null;
					Toast.makeText(this, "이미지를 추가할수 없습니다.", Toast.LENGTH_SHORT).show();
					return;
				}
				
				// The picked file is copied into a temp crop file named from the entry's child id,
				// so the crop works on a copy.
				mImageCaptureUri = PRBitmap.createSaveTempCropFile(creatingData.nChildId);
				if (mImageCaptureUri == null){
					Toast.makeText(this, "저장소를 이용할수 없습니다.", Toast.LENGTH_SHORT).show();
					return;
				}
				
				mTempFilePath = mImageCaptureUri.getPath();
				
				File cpoy_file = new File(mTempFilePath);
				PRBitmap.copyFile(original_file, cpoy_file);
			
				// Asks the crop activity for a 1:1 crop written back to the same temp Uri. Its
				// result comes back as CROP_FROM_GALLERY.
				Intent intent = new Intent("com.android.camera.action.CROP");
				intent.setDataAndType(mImageCaptureUri, "image/*");
				intent.putExtra("output", mImageCaptureUri);
				intent.putExtra("aspectX", 1);
				intent.putExtra("aspectY", 1);
				startActivityForResult(intent, MyDog.requestCode.CROP_FROM_GALLERY);

			}break;
			case MyDog.requestCode.CROP_FROM_GALLERY :
			{
				if(creatingData != null){
					// The cropped file is copied again into the temp file for id 0. The decode
					// below then reads from the fixed external temp path.
					mImageCaptureUri = PRBitmap.createSaveTempCropFile(0);
					if (mImageCaptureUri == null){
						creatingData.sImgPath = null;
						Toast.makeText(this, "저장소를 이용할수 없습니다.", Toast.LENGTH_SHORT).show();
						return;
					}
					

					File original_file = new File(mTempFilePath);
					// Without the cropped file there is no image; clearing sImgPath makes save
					// skip the image step.
					if(!original_file.exists()){
						creatingData.sImgPath = null;
						return;
					}
					
					mTempFilePath2 = mImageCaptureUri.getPath();
					
					File cpoy_file = new File(mTempFilePath2);
					PRBitmap.copyFile(original_file, cpoy_file);
					String externalPath = Environment.getExternalStorageDirectory().getAbsolutePath();
					// This path is the marker the OK handler compares against to detect a fresh
					// crop.
					creatingData.sImgPath = externalPath + "/MyDog/MyDog_0_temp.jpg";
					
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inJustDecodeBounds = true;
					// The first decode only reads the bounds, so the sample size can be chosen
					// before any pixels are loaded.
					BitmapFactory.decodeFile(creatingData.sImgPath, options);
					int nHeight = options.outHeight;
					if(nHeight > 800){
						int size = nHeight/400;
						options = new BitmapFactory.Options();
						options.inSampleSize = size;
						options.inPurgeable = true;
						options.inDither = false;
						options.inPreferredConfig = Bitmap.Config.RGB_565;
						// Only a bitmap made by an earlier crop here is recycled, never the one
						// shared with curData.
						if(newAdded){
							creatingData.bmPicture.recycle();
						}
						creatingData.bmPicture = BitmapFactory.decodeFile(creatingData.sImgPath, options);
					}else{
						options = new BitmapFactory.Options();
						if(nHeight >= 600){
							options.inSampleSize = 2;
						}else{
							options.inSampleSize = 1;
						}
						options.inPurgeable = true;
						options.inDither = false;
						options.inPreferredConfig = Bitmap.Config.RGB_565;
						if(newAdded){
							creatingData.bmPicture.recycle();
						}
						creatingData.bmPicture = BitmapFactory.decodeFile(creatingData.sImgPath, options);
					}
					
					ImageView iv = (ImageView)findViewById(R.id.textView1);
					if(creatingData.bmPicture != null){
						iv.setImageBitmap(creatingData.bmPicture);
					}
					// From now on, a further crop recycles this bitmap, and saving an edit deletes
					// the old stored image.
					newAdded = true;
				}
			}break;
		}
	}
	
}
