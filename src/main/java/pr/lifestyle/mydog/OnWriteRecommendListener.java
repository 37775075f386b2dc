/*
 * Callback with a single integer error code as its only argument.
 */
package pr.lifestyle.mydog;

interface OnWriteRecommendListener {
	public void onResult(int nErrCode);
}
