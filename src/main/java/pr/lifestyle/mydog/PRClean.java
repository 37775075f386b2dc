/*
 * Cleaning record with type, description, ids and date defaulting to now.
 */
package pr.lifestyle.mydog;

import java.util.Calendar;

class PRClean {
	Calendar dDate;
	int nType;
	String sDes;
	int nId;
	int nChildId;
	
	public PRClean() {
		dDate = Calendar.getInstance();
	}
}
