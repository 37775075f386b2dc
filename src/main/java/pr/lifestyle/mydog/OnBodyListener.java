package pr.lifestyle.mydog;

import java.util.ArrayList;

/**
 * Result callback with error code, post id, body and its comments.
 */
interface OnBodyListener {
	public void onResult(int nErrCode,int nId, BodyData body,ArrayList<CommentData> comments);
}
