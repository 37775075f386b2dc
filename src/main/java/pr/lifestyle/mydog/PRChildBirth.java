/*
 * Birth record with count, ids and a date defaulting to now.
 */
package pr.lifestyle.mydog;

import java.util.Calendar;

class PRChildBirth {
	int nChildCnt;
	int nId;
	int nChildId;
	Calendar dDate;
	public PRChildBirth() {
		dDate = Calendar.getInstance();
	}
}
