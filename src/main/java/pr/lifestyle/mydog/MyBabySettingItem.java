/*
 * Holds a setting row's type, SETTING_TITLE or SETTING_CONTENTS, and two texts; new items start
 * checked.
 */
package pr.lifestyle.mydog;

class MyBabySettingItem {
	final static int SETTING_TITLE = 0;
	final static int SETTING_CONTENTS = 1;
	int m_type = SETTING_TITLE;
	String m_sText1;
	String m_sText2;
	boolean isChecked;
	
	MyBabySettingItem(int type, String sText1, String sText2){
		m_type = type;
		m_sText1 = sText1;
		m_sText2 = sText2;
		isChecked = true;
	}
}
