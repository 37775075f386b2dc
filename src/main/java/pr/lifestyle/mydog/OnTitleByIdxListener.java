/*
 * Delivers an error code and a single titleData item.
 */
package pr.lifestyle.mydog;

interface OnTitleByIdxListener {
	public void onResult(int nErrCode,titleData title);
}
