/*
 * Shows a form for adding a new dog or editing an existing one, then hands the finished record
 * back to the caller. onCreate reads three parcelable extras: the dog to edit (or none), the data
 * manager and the dog list. It copies the dog into a working record, creatingBaby, and wires every
 * field to it. The gallery button starts a pick, a crop and a copy, chained through
 * onActivityResult, which leave a temporary picture path in creatingBaby. The OK handler checks
 * the fields and rejects a birthday after today. It saves the picture and the record through the
 * data manager, logs a history entry and returns the record as the "BabyData" result. onDestroy
 * removes the temporary image files.
 */
package pr.lifestyle.mydog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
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
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Activity shown as a dialog; the caller must supply the "BabyData", "BabyDataMgr" and
 * "BabyDataList" extras or it finishes at once.
 */
public class ChildDialog extends Activity {
	/**
	 * Working copy that all listeners edit; it is built in onCreate and only written back to the
	 * manager and list when OK passes.
	 */
	private MyBabyData creatingBaby = null;
	/**
	 * Dog being edited, or null when adding; null selects the add path in the OK handler.
	 */
	private MyBabyData curBabyData = null;
	private DataMgr dataMgr = null;
	/**
	 * Holds the picked image URI, then the URI of the temp crop file; it is reset to null when a
	 * picker or crop returns without RESULT_OK.
	 */
	private Uri mImageCaptureUri = null;
	private ArrayList<MyBabyData> babyList = null;
	/**
	 * Path of the temp file made for creatingBaby's id; the crop writes into it and onDestroy
	 * deletes it.
	 */
	private String mTempFilePath = null;
	/**
	 * Path of the temp file made for id 0, which holds the final cropped picture; onDestroy
	 * deletes it too.
	 */
	private String mTempFilePath2 = null;
	private boolean newAdded = false;
	
	/**
	 * On a Korean locale the layout's own texts stay; on any other, the labels and buttons are
	 * overwritten in English, including the gender button's "Man".
	 */
	private void setLanguageText() { // 언어별 텍스트 셋팅
		Locale lo = Locale.getDefault();
		String languages = lo.getLanguage();
		String KOREAN = "ko";
		if(languages.equals(KOREAN)) {
			return;
		}
		else { // 한국어가 아닐 경우
			TextView txView;				
			txView = (TextView) findViewById(R.id.textView4);
			txView.setText("Dog Add");
			txView = (TextView) findViewById(R.id.childTextView01);
			txView.setText("Name");
			txView = (TextView) findViewById(R.id.TextView02);
			txView.setText("Birth");
			txView = (TextView) findViewById(R.id.TextView01);
			txView.setText("Sex");
			txView = (TextView) findViewById(R.id.childTextViewBlood2);
			txView.setText("Blood");
			txView = (TextView) findViewById(R.id.textView3);
			txView.setText("type");
			Button genderBtn = (Button) findViewById(R.id.genderBtn);
			genderBtn.setText("Man");//남
			Button btnAdd = (Button) findViewById(R.id.childAddBtn);
			btnAdd.setText("OK");
			Button btnCancel= (Button) findViewById(R.id.childAddCancelBtn);
			btnCancel.setText("Cancel");
		}
	}
	 
	/**
	 * Order matters here: the no-title feature must be requested before setContentView, and
	 * setLanguageText needs the inflated views.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.add_child_dialog);
		setLanguageText();
		getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		
		// The three extras are checked one by one, and each missing one ends the activity. The
		// rest of the setup runs only when all three are present.
		MyDogParcelable pBabyData = getIntent().
				getParcelableExtra("BabyData");
		if(pBabyData == null) {
			finish();
		}
		else {
			// A null dog inside a present parcel is allowed and means add mode.
			this.curBabyData = pBabyData.getData();
			MyBabyDataMgrParcelable pBabyDataMgr = getIntent().
				getParcelableExtra("BabyDataMgr");
			if(pBabyDataMgr == null) {
				finish();
			} else {
				this.dataMgr = pBabyDataMgr.getData();
				MyBabyListParcelable pBabyList = getIntent().
					getParcelableExtra("BabyDataList");
				if(pBabyList == null) {
					finish();
				}
				else {
					this.babyList = pBabyList.getData();
					// creatingBaby is filled field by field from the dog being edited, so the
					// edits can be dropped on Cancel. The birth date copies only year, month and
					// day into creatingBaby's own calendar. In add mode the record only gets a
					// fresh id from dataMgr.getNewBabyId().
					this.creatingBaby = new MyBabyData();
					if(this.curBabyData != null) {
						this.creatingBaby.bmPicture = this.curBabyData.bmPicture;
						this.creatingBaby.bmReflect = this.curBabyData.bmReflect;
						this.creatingBaby.dBirthDate.set(Calendar.YEAR,
							this.curBabyData.dBirthDate.get(Calendar.YEAR));
						this.creatingBaby.dBirthDate.set(Calendar.MONTH,
							this.curBabyData.dBirthDate.get(Calendar.MONTH));
						this.creatingBaby.dBirthDate.set(Calendar.DAY_OF_MONTH,
							this.curBabyData.dBirthDate.get(Calendar.DAY_OF_MONTH));
						this.creatingBaby.sImgPath = this.curBabyData.sImgPath;
						this.creatingBaby.sName = this.curBabyData.sName;
						// The id is kept so that the OK handler can find the same dog in babyList
						// and name the saved picture file after it.
						this.creatingBaby.nChildId = this.curBabyData.nChildId;
						this.creatingBaby.nBloodType = this.curBabyData.nBloodType;
						this.creatingBaby.nGender = this.curBabyData.nGender;
						this.creatingBaby.sKind = this.curBabyData.sKind;
						
						EditText kindEd = (EditText) findViewById(R.id.kind);
						kindEd.setText(this.creatingBaby.sKind);
			        }
					else
						this.creatingBaby.nChildId = this.dataMgr.getNewBabyId();
					
					// The picture view doubles as the button that opens the gallery; the result
					// arrives in onActivityResult as PICK_FROM_GALLERY.
					ImageView pictureBtn = (ImageView)findViewById(R.id.textView1);
					pictureBtn.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(Intent.ACTION_PICK); 
							intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "vnd.android.cursor.dir/image"); 
							startActivityForResult(intent, MyDog.requestCode.PICK_FROM_GALLERY);
						}
					});
					
					// The birthday field is filled only through a date picker; the keyboard is
					// hidden so that taps open the picker rather than typing.
					EditText editStartDates = (EditText)findViewById(R.id.childEditText2);
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(editStartDates.getWindowToken(), 0);
					
					// A picker opens both on focus and on click, because the first tap gives focus
					// and later taps only click. Each picker starts at creatingBaby's current
					// birth date and reports back through m_DateSetListener.
					editStartDates.setOnFocusChangeListener(new View.OnFocusChangeListener() {
						public void onFocusChange(View v, boolean hasFocus) {
							if(hasFocus) // DatePickerDialog 생성
							new DatePickerDialog(ChildDialog.this, m_DateSetListener, 
								creatingBaby.dBirthDate.get(Calendar.YEAR), 
								creatingBaby.dBirthDate.get(Calendar.MONTH), 
								creatingBaby.dBirthDate.get(Calendar.DAY_OF_MONTH)).show();
						}
					});
					editStartDates.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) { // DatePickerDialog 생성
							new DatePickerDialog(ChildDialog.this, m_DateSetListener, 
								creatingBaby.dBirthDate.get(Calendar.YEAR), 
								creatingBaby.dBirthDate.get(Calendar.MONTH), 
								creatingBaby.dBirthDate.get(Calendar.DAY_OF_MONTH)).show();
						}
					});
					
					// nBloodType is an index 0 to 5 into the six DEA labels; any value outside 0
					// to 4 is shown as "DEA 7". For example 3 shows "DEA 4".
					EditText editBlood = (EditText)findViewById(R.id.childEditTextBlood); // 혈액형 입력란
					if(creatingBaby.nBloodType == 0)
						editBlood.setText("DEA 1.1");
					else if(creatingBaby.nBloodType == 1) 
						editBlood.setText("DEA 1.2");
					else if(creatingBaby.nBloodType == 2)
						editBlood.setText("DEA 3");
					else if(creatingBaby.nBloodType == 3)
						editBlood.setText("DEA 4");
					else if(creatingBaby.nBloodType == 4)
						editBlood.setText("DEA 5");
					else
						editBlood.setText("DEA 7");
					// TYPE_NULL stops the field from taking typed text, so the only way to change
					// it is the choice dialog below.
					editBlood.setInputType(InputType.TYPE_NULL);
					InputMethodManager imms = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imms.hideSoftInputFromWindow(editBlood.getWindowToken(), 0);
					
					// The same choice dialog is built on focus and on click, as with the date
					// field. The dialog pre-selects the stored type, and a choice updates both
					// nBloodType and the field text.
					editBlood.setOnFocusChangeListener(new View.OnFocusChangeListener() { // 포커스를 받으면 혈액형 선택창 표시
						public void onFocusChange(View v, boolean hasFocus) {
							if(hasFocus) {
								final CharSequence[] bloodTypes = {"DEA 1.1","DEA 1.2","DEA 3","DEA 4","DEA 5","DEA 7"};
								int nSelectItem;
								
								// This maps the stored type to the selected row the same way as
								// above, so an out-of-range value selects the last row, "DEA 7".
								if(creatingBaby.nBloodType == 0)
									nSelectItem = 0;
								else if(creatingBaby.nBloodType == 1) 
									nSelectItem = 1;
								else if(creatingBaby.nBloodType == 2)
									nSelectItem = 2;
								else if(creatingBaby.nBloodType == 3)
									nSelectItem = 3;
								else if(creatingBaby.nBloodType == 4)
									nSelectItem = 4;
								else
									nSelectItem = 5;
								
								AlertDialog.Builder alt_bld = new AlertDialog.Builder(ChildDialog.this);
						    	alt_bld.setTitle("혈액형");
						    	// The chosen row index becomes nBloodType directly, so rows and
						    	// stored values must stay in the same order as the bloodTypes
						    	// array.
						    	alt_bld.setSingleChoiceItems(bloodTypes, nSelectItem, new DialogInterface.OnClickListener() {
						    		public void onClick(DialogInterface dialog, int item) {
								       if(item == 0) {
								        	creatingBaby.nBloodType = 0;
								        	editBlood.setText("DEA 1.1");
								       }
								       else if(item == 1) {
								        	creatingBaby.nBloodType = 1;
								        	editBlood.setText("DEA 1.2");
								       }
								       else if(item == 2) {
								         	creatingBaby.nBloodType = 2;
								         	editBlood.setText("DEA 3");
								       }
								       else if(item == 3) {
								            creatingBaby.nBloodType = 3;
								            editBlood.setText("DEA 4");
								       }
								       else if(item == 4) {
								          	creatingBaby.nBloodType = 4;
								          	editBlood.setText("DEA 5");
								       }
								       else {
								        	creatingBaby.nBloodType = 5;
								        	editBlood.setText("DEA 7");
								       }
								       // The dialog is closed as soon as a row is chosen, so there
								       // is no separate confirm button.
								       dialog.cancel();
							        }
						      	});
							    AlertDialog alert = alt_bld.create();
							    alert.show();
							}
						}
					});
					// Click twin of the focus listener above; any change to the labels or mapping
					// must be made in both places.
					editBlood.setOnClickListener(new View.OnClickListener() { // 클릭하면 혈액형 선택창 표시
						public void onClick(View v) {
							final CharSequence[] bloodTypes = {"DEA 1.1","DEA 1.2","DEA 3","DEA 4","DEA 5","DEA 7"};
							int nSelectItem;
							
							if(creatingBaby.nBloodType == 0)
								nSelectItem = 0;
							else if(creatingBaby.nBloodType == 1) 
								nSelectItem = 1;
							else if(creatingBaby.nBloodType == 2)
								nSelectItem = 2;
							else if(creatingBaby.nBloodType == 3)
								nSelectItem = 3;
							else if(creatingBaby.nBloodType == 4)
								nSelectItem = 4;
							else
								nSelectItem = 5;
							
							AlertDialog.Builder alt_bld = new AlertDialog.Builder(ChildDialog.this);
					    	alt_bld.setTitle("혈액형");
					    	alt_bld.setSingleChoiceItems(bloodTypes, nSelectItem, new DialogInterface.OnClickListener() {
					    		public void onClick(DialogInterface dialog, int item) {
							        
							        if(item == 0) {
							        	creatingBaby.nBloodType = 0;
							        	editBlood.setText("DEA 1.1");
							        }
							        else if(item == 1) {
							        	creatingBaby.nBloodType = 1;
							        	editBlood.setText("DEA 1.2");
							        }
							        else if(item == 2) {
							         	creatingBaby.nBloodType = 2;
							         	editBlood.setText("DEA 3");
							        }
							        else if(item == 3) {
								        creatingBaby.nBloodType = 3;
								        editBlood.setText("DEA 4");
							        }
							        else if(item == 4) {
							          	creatingBaby.nBloodType = 4;
							          	editBlood.setText("DEA 5");
							        }
							        else {
							        	creatingBaby.nBloodType = 5;
							        	editBlood.setText("DEA 7");
							        }
							        dialog.cancel();
						        }
					      	});
					    	AlertDialog alert = alt_bld.create();
					    	alert.show();
						}
					});
					
					
					Button btnOk = (Button)findViewById(R.id.childAddBtn);
					final Button genderBtn = (Button)findViewById(R.id.genderBtn);
					
					// In edit mode the name, picture, title and gender label are filled from the
					// edited dog. The Korean labels set here override the English texts from
					// setLanguageText.
					if(this.curBabyData != null){
						EditText et = (EditText)findViewById(R.id.childEditText1);
						et.setText(this.curBabyData.sName);
						ImageView iv = (ImageView)findViewById(R.id.textView1);
						
						if(this.curBabyData.bmPicture != null) {							
							iv.setImageBitmap(this.curBabyData.bmPicture);
						}btnOk.setText("수정");
						TextView title = (TextView)findViewById(R.id.textView4);
						title.setText("애견 수정");
						if(curBabyData.nGender == 0)
							genderBtn.setText("남");
						else
							genderBtn.setText("여");
					}
			        
					// The birthday field shows year/month/day with the 0-based Calendar month plus
					// one. For example, month index 0 is shown as 1.
					EditText et2 = (EditText)findViewById(R.id.childEditText2);
					et2.setText(Integer.toString(this.creatingBaby.dBirthDate.get(Calendar.YEAR)) + "/" +
							Integer.toString(this.creatingBaby.dBirthDate.get(Calendar.MONTH) + 1) + "/" +
							Integer.toString(this.creatingBaby.dBirthDate.get(Calendar.DAY_OF_MONTH)));
					
					// Each tap flips nGender between 0 and 1. The label is set from the new value:
					// 1 shows "여" and 0 shows "남".
					genderBtn.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) { // 성별 전환
							// The current gender is read from nGender, so the label, which may
							// be in English before the first tap, does not decide it.
							if(creatingBaby.nGender == 0) {
								creatingBaby.nGender = 1;
								genderBtn.setText("여");
							}
							else {
								creatingBaby.nGender = 0;
								genderBtn.setText("남");
							}
						}
					});
					// The checks run in order: name, birthday text, blood text and breed. The
					// first empty one shows a toast and the handler stops, leaving the dialog
					// open.
					btnOk.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) { 							
							EditText et = (EditText)findViewById(R.id.childEditText1);
							String szText = et.getText().toString();
							if(szText.length() == 0) {
								Toast.makeText(ChildDialog.this,"이름을 입력하세요.",
									Toast.LENGTH_SHORT).show();
							}
							else {
								// The name is stored on creatingBaby before the later checks, so a
								// failed later check leaves it set on the working copy only.
								creatingBaby.sName = szText;
								EditText et2 = (EditText)findViewById(R.id.childEditText2);
								String szText2 = et2.getText().toString();
								if(szText2.length() == 0) {
									Toast.makeText(ChildDialog.this,"생일을 입력하세요.",
										Toast.LENGTH_SHORT).show();
								}
								else {
									EditText text = (EditText)findViewById(R.id.childEditTextBlood);
									String szText3 = et2.getText().toString();
									if(szText3.length() == 0) {
										Toast.makeText(ChildDialog.this,"혈액형을 입력하세요.",
												Toast.LENGTH_SHORT).show();
									}
									else {
										EditText kindEd = (EditText) findViewById(R.id.kind);
										String szText4 = kindEd.getText().toString();
										if (szText4.length() == 0) {
											Toast.makeText(ChildDialog.this,"품종을 입력하세요.",
												Toast.LENGTH_SHORT).show();
										} else {
											creatingBaby.sKind = szText4;		
					
											// The birthday text, in the format written by the date
											// picker, is passed with creatingBaby's calendar to
											// the data manager before the future-date check reads
											// that calendar.
											dataMgr.setDateFromDB(szText2, creatingBaby.dBirthDate);
											Calendar cal = new GregorianCalendar();
					
											int m_year, m_mon, m_day;
											m_year = cal.get(Calendar.YEAR);
											m_mon = cal.get(Calendar.MONTH);
											m_day = cal.get(Calendar.DAY_OF_MONTH);
					
											// 생일이 오늘 이후면 거부
											if( creatingBaby.dBirthDate.get(Calendar.YEAR) >= m_year ){
												// The birth date is rejected if its year is after
												// this year. In the same year, it is rejected if the
												// month is later than this month, or if the month is
												// the same and the day is later than today. Example:
												// the birth month index is 5 and the current month
												// index is 4 in the same year, so the toast shows
												// and the handler returns.
												if(creatingBaby.dBirthDate.get(Calendar.YEAR) > m_year){
													Toast.makeText(ChildDialog.this, 
														"생일이 현재날짜보다 작아야 합니다.", Toast.LENGTH_SHORT).show();
													return;
												}
												if(creatingBaby.dBirthDate.get(Calendar.MONTH) == m_mon){
													if(creatingBaby.dBirthDate.get(Calendar.DAY_OF_MONTH) > m_day){
														Toast.makeText(ChildDialog.this, 
															"생일이 현재날짜보다 작아야 합니다.", 
															Toast.LENGTH_SHORT).show();
													return;
													}
												}
												else{
													if(creatingBaby.dBirthDate.get(Calendar.MONTH) > m_mon){
														Toast.makeText(ChildDialog.this, 
																"생일이 현재날짜보다 작아야 합니다.", 
																Toast.LENGTH_SHORT).show();
														return;
													}
												}
											}
											// Saving only goes ahead when external storage is
											// mounted, because the temp picture path is built on
											// it. Otherwise a toast is shown and nothing is saved.
											String ext = Environment.getExternalStorageState();
											if(ext.equals(Environment.MEDIA_MOUNTED)) {
												String sd_card = Environment.getExternalStorageDirectory().getAbsolutePath();		
												// A non-null curBabyData means edit: the dog is
												// replaced in the list with modifyBaby. In add mode,
												// the age is computed here and addBaby appends the
												// dog.
												if(curBabyData != null) {
													String cmpString = Environment.getExternalStorageDirectory().getAbsolutePath() + "/MyDog/MyDog_0_temp.jpg";
													// The path matches the temp crop path only after a
													// new picture was picked and cropped. An unchanged
													// picture skips the copy and keeps its stored path
													// and bitmap.
													if(cmpString.equals(creatingBaby.sImgPath)) {
														// The picture is renamed after the dog's id, so each
														// dog has its own file, for example "MyDog_7.jpg"
														// for id 7.
														creatingBaby.sImgPath = "MyDog_" + creatingBaby.nChildId + ".jpg";
														// The bitmap is written under the new name by
														// PRBitmap.copyFileToPeakage, then read back through
														// openFileInput. If the file can't be opened or its
														// descriptor can't be read, the handler returns
														// without saving the record.
														if(PRBitmap.copyFileToPeakage(ChildDialog.this, creatingBaby.bmPicture,
																creatingBaby.sImgPath) == true) {
															FileInputStream fs;											
															try {
																fs = ChildDialog.this.openFileInput(creatingBaby.sImgPath);
															}catch (FileNotFoundException e) {
																e.printStackTrace();
																return;
															}catch (IOException e) {
																e.printStackTrace();
																return;
															}
															FileDescriptor fd  = null;
															try {
																fd = fs.getFD();
															} catch (IOException e) {
																e.printStackTrace();
																return;
															}
															if(fd != null) {
																BitmapFactory.Options options = new BitmapFactory.Options();
																// The first decode only reads the bounds to get the
																// height, so the real decode can choose a sampling
																// factor.
																options.inJustDecodeBounds = true;
																BitmapFactory.decodeFileDescriptor(fd, null, options);
																int nHeight = options.outHeight;
																// Images taller than 800 pixels are sampled by
																// height/400, using integer division. Examples: 1000
																// gives 2 and 1700 gives 4. Heights from 600 to 800
																// use 2, and anything lower uses 1.
																if(nHeight > 800) {
																	int size = nHeight / 400;
																	BitmapFactory.Options options2 = new BitmapFactory.Options();
																	options2.inSampleSize = size;
																	creatingBaby.bmPicture = BitmapFactory.decodeFileDescriptor(fd, null, options2);
																} else {
																	BitmapFactory.Options options2 = new BitmapFactory.Options();
																	if(nHeight >= 600) {
																		options2.inSampleSize = 2;
																	} else {
																		options2.inSampleSize = 1;
																	}
																	creatingBaby.bmPicture = BitmapFactory.decodeFileDescriptor(fd, null, options2);
																}
															}
															try {
																// The stream is closed after decoding, whichever
																// size branch ran; a close failure is only logged.
																fs.close();
															} catch (IOException e) {
																e.printStackTrace();
															}
														}
													}
													// This looks for the list entry with the same id. If
													// none matches, nIdx stays 0 and the first entry is
													// the one passed to modifyBaby.
													int nLen = babyList.size();
													int nIdx = 0;
													for(int i = 0; i < nLen; i++) {
														if(babyList.get(i).nChildId == creatingBaby.nChildId) {
															nIdx = i;
															break;
														}
													}
													dataMgr.modifyBaby(babyList, nIdx, creatingBaby);
													// modifyBaby recomputed the age fields on the list
													// entry; the returned dog takes them from there.
													creatingBaby.nBornedDay = babyList.get(nIdx).nBornedDay;
													creatingBaby.nMonth = babyList.get(nIdx).nMonth;
													creatingBaby.nDay = babyList.get(nIdx).nDay;
													// Every save adds one history entry with the name,
													// the blood type string id and the dog id. Its type
													// is BABY_MODIFY for an edit and BABY_ADD for an
													// add.
													PRHistory h_data = new PRHistory();
													h_data.nType = MyDog.BABY_MODIFY;
													h_data.sSubject = creatingBaby.sName;
													h_data.sBody = PRCalculator.getBloodTypeStringId(creatingBaby.nBloodType);
													h_data.nChildId = creatingBaby.nChildId;
													dataMgr.addHistory(h_data);
												} else {
													// This is the same picture save as the edit path:
													// the temp crop is renamed after the id, written to
													// app storage and decoded again with the same
													// height-based sampling.
													String cmpString = Environment.getExternalStorageDirectory().getAbsolutePath() + "/MyDog/MyDog_0_temp.jpg";
													if(cmpString.equals(creatingBaby.sImgPath)) {
														creatingBaby.sImgPath = "MyDog_" + creatingBaby.nChildId + ".jpg";
														if(PRBitmap.copyFileToPeakage(ChildDialog.this, creatingBaby.bmPicture,
																creatingBaby.sImgPath) == true) {
															FileInputStream fs;											
															try {
																fs = ChildDialog.this.openFileInput(creatingBaby.sImgPath);
															}catch (FileNotFoundException e) {
																e.printStackTrace();
																return;
															}catch (IOException e) {
																e.printStackTrace();
																return;
															}
															FileDescriptor fd  = null;
															try {
																fd = fs.getFD();
															} catch (IOException e) {
																e.printStackTrace();
																return;
															}
															if(fd != null) {
																BitmapFactory.Options options = new BitmapFactory.Options();
																options.inJustDecodeBounds = true;
																BitmapFactory.decodeFileDescriptor(fd, null, options);
																int nHeight = options.outHeight;
																if(nHeight > 800) {
																	int size = nHeight / 400;
																	BitmapFactory.Options options2 = new BitmapFactory.Options();
																	options2.inSampleSize = size;
																	creatingBaby.bmPicture = BitmapFactory.decodeFileDescriptor(fd, null, options2);
																} else {
																	BitmapFactory.Options options2 = new BitmapFactory.Options();
																	if(nHeight >= 600) {
																		options2.inSampleSize = 2;
																	} else {
																		options2.inSampleSize = 1;
																	}
																	creatingBaby.bmPicture = BitmapFactory.decodeFileDescriptor(fd, null, options2);
																}
															}
															try {
																fs.close();
															} catch (IOException e) {
																e.printStackTrace();
															}
														}
													}
													
													// A new dog gets its age in days, months and
													// remaining days computed here; an edit takes them
													// from modifyBaby above. getPassDay takes a 1-based
													// month, hence the +1.
													creatingBaby.nBornedDay = PRCalculator.getPassDay(
														creatingBaby.dBirthDate.get(Calendar.YEAR), 
														creatingBaby.dBirthDate.get(Calendar.MONTH) + 1, 
														creatingBaby.dBirthDate.get(Calendar.DAY_OF_MONTH));
													creatingBaby.nMonth = PRCalculator.getPassMonth(
														creatingBaby.nBornedDay);	
													creatingBaby.nDay = PRCalculator.getPassDayMinusMonth(
														creatingBaby.nBornedDay);
													// The dog is appended only after its age fields are
													// set, so the list never holds a new dog without
													// them.
													dataMgr.addBaby(babyList, creatingBaby);
													PRHistory h_data = new PRHistory();
													h_data.nType = MyDog.BABY_ADD;
													h_data.sSubject = creatingBaby.sName;
													h_data.sBody = PRCalculator.getBloodTypeStringId(creatingBaby.nBloodType);
													h_data.nChildId = creatingBaby.nChildId;
													dataMgr.addHistory(h_data);
												}
												// The caller gets the saved record back as the
												// "BabyData" extra with RESULT_OK. Cancel, the back
												// key and failed checks return no result.
												Intent result = new Intent();			
												result.putExtra("BabyData", new MyDogParcelable(creatingBaby));
												ChildDialog.this.setResult(Activity.RESULT_OK, result);
												ChildDialog.this.finish();
											}
											else {
												Toast.makeText(ChildDialog.this,
													"SD카드가 대용량 저장소로 사용중입니다.\n" +
													"내장 메모리 끄기를 선택해주세요.", Toast.LENGTH_SHORT).show();
											}
										}
									}
								}									
							}
						}
					});
					// Cancel finishes at once, so creatingBaby and any temp picture are dropped.
					// onDestroy still deletes the temp files.
					Button btnCancel = (Button)findViewById(R.id.childAddCancelBtn);
					btnCancel.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							ChildDialog.this.finish();
						}
					});
				}
			}
		}
	}
	/**
	 * This is called by both birthday pickers. It writes the chosen date into the field with the
	 * month shown 1-based, and into creatingBaby with the 0-based month the picker gives.
	 */
	DatePickerDialog.OnDateSetListener m_DateSetListener =
	    new DatePickerDialog.OnDateSetListener() {
	    public void onDateSet(DatePicker view, 
	    	int year, int monthOfYear, int dayOfMonth) {
	    	EditText editDates = (EditText)findViewById(R.id.childEditText2);
	    	editDates.setText(
	    		Integer.toString(year)+"/"+
	    		Integer.toString(monthOfYear+1)+"/"+
	    		Integer.toString(dayOfMonth));
	    	
	    	// creatingBaby is null only when onCreate finished early, and then no listener that
	    	// opens this picker was set up.
	    	if(creatingBaby != null){
	    		creatingBaby.dBirthDate.set(Calendar.YEAR, year);
	    		creatingBaby.dBirthDate.set(Calendar.MONTH, monthOfYear);
	    		creatingBaby.dBirthDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
	    	}
	    }
	};
	 
	 /**
	  * Either temp image may be missing: the paths stay null until a pick or crop sets them, and
	  * files that were never made are skipped.
	  */
	 @Override
	 public void onDestroy() {
		 if(this.mTempFilePath != null) {
			File f = new File(this.mTempFilePath);
			if(f.exists()) {
				f.delete();
			}
		}
		 if(this.mTempFilePath2 != null) {
			 File f = new File(this.mTempFilePath2);
			 if(f.exists()) {
				 f.delete();
			 }
		 }
		super.onDestroy();
	}
	/**
	 * This handles the two steps of choosing a picture. After the gallery pick, the image is
	 * copied to a temp file and a crop is requested. After the crop, the result is copied to the
	 * id-0 temp file and shown.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	        
	    // Any cancelled or failed step clears the URI and stops the chain, and creatingBaby keeps
	    // its earlier picture.
	    if ( resultCode != RESULT_OK ) { 
	    	this.mImageCaptureUri = null;
	        return;
	    }
	    switch(requestCode) {
			case MyDog.requestCode.PICK_FROM_GALLERY: {
				// The gallery may return no URI, in which case only a toast is shown.
				this.mImageCaptureUri = data.getData();
				
				if(this.mImageCaptureUri == null) {
					Toast.makeText(this, "이미지를 추가할수 없습니다.",
							Toast.LENGTH_SHORT).show();
					break;
				}

				if ( this.mImageCaptureUri.getPath() != null ) {
					//임시 파일 삭제를 위해 이미지를 복사해 둔다.
					File original_file = PRBitmap.getImageFile(this, this.mImageCaptureUri);
					// The picked content is resolved to a file through PRBitmap. If that fails,
					// the chain stops before any temp file is made.
					if(original_file == null) {
						this.mImageCaptureUri = null;
						Toast.makeText(this, "이미지를 추가할수 없습니다.",
								Toast.LENGTH_SHORT).show();
						break;
					}				
					// The crop input and output use one temp file named for creatingBaby's id, so
					// the crop overwrites the copy of the original in place.
					this.mImageCaptureUri = PRBitmap.createSaveTempCropFile(this.creatingBaby.nChildId);
					if(this.mImageCaptureUri == null) {
						Toast.makeText(this, "저장소를 이용할수 없습니다.",
								Toast.LENGTH_SHORT).show();
						break;
					}
					// The path is stored so the crop step can read the crop result and onDestroy
					// can delete it.
					this.mTempFilePath = this.mImageCaptureUri.getPath();
					File cpoy_file = new File(this.mTempFilePath);
					PRBitmap.copyFile(original_file, cpoy_file);
					 
				    // This asks the system crop activity for a square crop, with aspectX and
				    // aspectY both 1. The result is written to the temp URI and reported back as
				    // CROP_FROM_GALLERY.
				    Intent intent = new Intent("com.android.camera.action.CROP");
				    intent.setDataAndType(this.mImageCaptureUri, "image/*");
					 
				    intent.putExtra("output", this.mImageCaptureUri);
				    intent.putExtra("aspectX", 1);
				    intent.putExtra("aspectY", 1);
				    startActivityForResult(intent, MyDog.requestCode.CROP_FROM_GALLERY);
				}
				break;
			} 
			case MyDog.requestCode.CROP_FROM_GALLERY: {
				if(this.creatingBaby != null) {
					// The crop result is copied into the temp file made for id 0, which no dog
					// takes. sImgPath is set to the matching "MyDog_0_temp.jpg" path, which the OK
					// handler compares against to detect a new picture.
					this.mImageCaptureUri = PRBitmap.createSaveTempCropFile(0);
					// If the id-0 temp file can't be made, or the crop output is missing, sImgPath
					// is cleared. The OK handler then sees no new picture to copy.
					if(this.mImageCaptureUri == null) {
						creatingBaby.sImgPath = null;
						Toast.makeText(this, "저장소를 이용할수 없습니다.",
								Toast.LENGTH_SHORT).show();
						break;
					}
					File original_file = new File(this.mTempFilePath);
					if(!original_file.exists()) {
						this.creatingBaby.sImgPath = null;
						break;
					}
					// The id-0 file receives a copy of the crop output; its path is kept so
					// onDestroy can delete it.
					this.mTempFilePath2 = mImageCaptureUri.getPath();
					File cpoy_file = new File(this.mTempFilePath2);
					PRBitmap.copyFile(original_file, cpoy_file);
					
					String externalPath = Environment.getExternalStorageDirectory().getAbsolutePath();
					creatingBaby.sImgPath = externalPath + "/MyDog/MyDog_0_temp.jpg";
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inJustDecodeBounds = true;
					// The picture is decoded from the fixed temp path, not from mTempFilePath2.
					// The sampling rule is the same as on save: above 800 pixels it is height/400,
					// from 600 it is 2, else 1.
					BitmapFactory.decodeFile(creatingBaby.sImgPath, options);
					int nHeight = options.outHeight;
					if(nHeight > 800) {
						int size = nHeight / 400;
						BitmapFactory.Options options2 = new BitmapFactory.Options();
						options2.inSampleSize = size;
						creatingBaby.bmPicture = BitmapFactory.decodeFile(creatingBaby.sImgPath, options2);
					} else {
						BitmapFactory.Options options2 = new BitmapFactory.Options();
						if(nHeight >= 600) {
							options2.inSampleSize = 2;
						} else {
							options2.inSampleSize = 1;
						}
						creatingBaby.bmPicture = BitmapFactory.decodeFile(creatingBaby.sImgPath, options2);
					}
					
					// The preview changes only when decoding produced a bitmap; otherwise the
					// earlier image stays on screen.
					ImageView iv = (ImageView)findViewById(R.id.textView1);
					if(creatingBaby.bmPicture != null) {
						iv.setImageBitmap(creatingBaby.bmPicture);
					}
					this.newAdded = true;
				}
				break;
			}
		}
	}
}
