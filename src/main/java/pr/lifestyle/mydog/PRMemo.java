/*
 * Memo record with type, ids, text and date defaulting to now.
 */
package pr.lifestyle.mydog;

import java.util.Calendar;

class PRMemo {
	int nType;
	int nId;
	int nChildId;
	String sMemo = null;
	Calendar dDate;
	
	public PRMemo() {
		dDate = Calendar.getInstance();
	}
}
