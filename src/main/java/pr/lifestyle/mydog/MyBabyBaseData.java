package pr.lifestyle.mydog;

import java.util.Calendar;

/**
 * Shared fields for one dog. The birth date defaults to the time the object is created.
 */
class MyBabyBaseData {
	Calendar dBirthDate = Calendar.getInstance(); //생년월일
	String sName; //이름
	String sKind; //종
	int nGender; //성별
	int nBloodType=0; //혈액형
	int nChildId; //아이 id
	String sImgPath; //이미지 경로
}
