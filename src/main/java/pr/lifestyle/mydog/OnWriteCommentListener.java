/*
 * Delivers an error code and the integer id of the new comment.
 */
package pr.lifestyle.mydog;

interface OnWriteCommentListener {
	public void onResult(int nErrCode,int nNewCommentId);
}
