package pr.lifestyle.mydog;

/**
 * Result callback with error code, list type and end flag.
 */
interface OnTitleImgListener {
	public void onResult(int nErrCode,int nType,int nEnd);
}
