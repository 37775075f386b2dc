/*
 * Receives MyDogThread's backup result: 0 on success, 1 on failure.
 */
package pr.lifestyle.mydog;

interface OnMyBabyBackupListener {
	public void onResult(int nErrCode);
}
