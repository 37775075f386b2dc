/*
 * Holds one item's ids, two text fields, comment count and optional image, with no behaviour.
 */
package pr.lifestyle.mydog;

import android.graphics.Bitmap;

class BodyData
{
	int nId;
	int nParentId;
	String sChul;
	String sBody;
	int nCommentCnt;
	String sImgSrc = null;
	Bitmap bmpImg = null;
	boolean isRecommended = false;
}
