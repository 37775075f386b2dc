/*
 * Plain holder of two flags, bThisMonth and isData, and an int nDay.
 */
package pr.lifestyle.mydog;

class MyBabyCalendarData {
	boolean bThisMonth;
	int nDay;
	boolean isData;
}
