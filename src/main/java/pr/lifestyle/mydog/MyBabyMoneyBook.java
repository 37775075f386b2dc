package pr.lifestyle.mydog;

import java.util.Calendar;

/**
 * An nId of -1 means not yet saved.
 */
class MyBabyMoneyBook {
	int nId;
	Calendar dDate = Calendar.getInstance(); //생성일
	int nCategory; //분류
	int nType; //타입 1: 수입, 2:지출
	String sDes; //설명
	int nAmount; //금액
	int nChildId; //아이 id
}
