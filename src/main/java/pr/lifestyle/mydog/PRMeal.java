/*
 * Meal record with name, type, memo, ids and date defaulting to now.
 */
package pr.lifestyle.mydog;

import java.util.Calendar;

class PRMeal {
	int nChildId;
	String sName = null;
	Calendar dDate;
	int nType;
	String sMemo = null;
	int nId;
	
	public PRMeal() {
		dDate = Calendar.getInstance();
	}
}
