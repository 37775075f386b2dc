/*
 * Receives MyDogThread's restore result: 0 on success, 1 on failure.
 */
package pr.lifestyle.mydog;

interface OnMyBabyRestoreListener {
	public void onResult(int nErrCode);
}
