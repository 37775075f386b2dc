/*
 * Callback that carries only an integer error code.
 */
package pr.lifestyle.mydog;

interface OnLoginListener {
	public void onResult(int nErrCode);
}
