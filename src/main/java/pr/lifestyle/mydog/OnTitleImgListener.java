package pr.lifestyle.mydog;

/**
 * Result callback with error code, title id and image id.
 */
interface OnTitleImgListener {
	public void onResult(int nErrCode,int nTitleId,int nImgId);
}
