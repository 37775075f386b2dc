package pr.lifestyle.mydog;

import java.util.Calendar;

/**
 * The date defaults to the creation time and isChecked starts false.
 */
class MyBabyVaccination {
	int nId ;
	Calendar dDate = Calendar.getInstance(); //날짜
	String sTitle; //제목
	String sDescription; //설명
	int nChildId; //아이 id
	boolean isChecked = false;
}
