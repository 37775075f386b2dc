/*
 * Receives MyDogThread's reset result, which is always reported as 0.
 */
package pr.lifestyle.mydog;

interface OnMyBabyResetListener {
	public void onResult(int nErrCode);
}
