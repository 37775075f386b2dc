package pr.lifestyle.mydog;

import android.graphics.Bitmap;

import java.util.Calendar;

/**
 * The date defaults to the creation time and the picture is null until set.
 */
class MyBabyDiary {
	int nId;
	Calendar dDate = Calendar.getInstance(); //생성일
	int nWeather; //날씨
	String sSubject; //제목
	String sBody; //내용물
	String sImgPath; //이미지 경로
	int nChildId; //아이 id
	Bitmap bmPicture = null; //사진
}
