/*
 * Delivers an error code and the integer id named nNewContentsId.
 */
package pr.lifestyle.mydog;

interface OnWriteContentsListener {
	public void onResult(int nErrCode,int nNewContentsId);
}
