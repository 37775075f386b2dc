/*
 * Holds one comment's fields; CommentDataParcelable moves a list of these.
 */
package pr.lifestyle.mydog;

class CommentData {
	int	nId;
	int nParentId;
	
	String sById;
	
	String sDate;
	String sBody;
	
	int	nRecommendCnt;
	
	boolean isRecommended = false;
}
