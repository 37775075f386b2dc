package pr.lifestyle.mydog;

import java.util.ArrayList;

/**
 * Result callback with error code, menu id, body and its comments.
 */
interface OnBodyListener {
	public void onResult(int nErrCode,int nMenuId, BodyData body,ArrayList<CommentData> comments);
}
