/*
 * History entry with type, ids, subject, body and current date.
 */
package pr.lifestyle.mydog;

import java.util.Calendar;

class PRHistory {
	int nType;
	int nId;
	int nChildId;
	Calendar dDate;
	String sSubject;
	String sBody;
	
	public PRHistory() {
		dDate = Calendar.getInstance();
	}
}
