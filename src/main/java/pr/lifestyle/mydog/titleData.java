/*
 * Plain holder for one list entry, filled by XmlParser.titleData.
 */
package pr.lifestyle.mydog;

import android.graphics.Bitmap;

class titleData {
	int nId;
	String sSubject;
	int nViewCnt;
	int nRecommendCnt;
	String sImgSrc = null;
	String sById;
	String sDate;
	Bitmap bmpImg = null;
}
