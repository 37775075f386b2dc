package pr.lifestyle.mydog;

import android.graphics.Bitmap;

/**
 * Both bitmaps are null until set, and fields that are not set stay 0.
 */
class MyBabyData extends MyBabyBaseData {
	int nItemType = 0; //아이템타입
	
	Bitmap bmPicture = null; //사진
	
	Bitmap bmReflect = null;
	
	float nWeight; //몸무게
	float nHeight; //키
	float nHeadGirth; //머리둘레
	float nBodyMassIndex;
	int nMonth;//태어난 달
	int nDay;//태어난 날
	int nConstellation;//별자리
	int nZodiacSign;//띠
	int nBirthStones;
	int nBirthFlower;
	int nBirthTree; //탄생나무
	int nBirthNumber;
	int nBornedDay; //태어난지 며칠째냐
}
