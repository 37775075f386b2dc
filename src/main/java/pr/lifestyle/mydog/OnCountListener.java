/*
 * Delivers an error code together with a single count value.
 */
package pr.lifestyle.mydog;

interface OnCountListener {
	public void onResult(int nErrCode,int nCount);
}
