/*
 * Callback carrying a single integer error code, nothing else.
 */
package pr.lifestyle.mydog;

interface OnMemberShipListener {
	public void onResult(int nErrCode);
}
