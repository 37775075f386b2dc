/*
 * Callback whose only argument is an integer error code.
 */
package pr.lifestyle.mydog;

interface OnWriteCommentRecommendListener {
	public void onResult(int nErrCode);
}
