/*
 * Delivers an error code and a list of titleData results.
 */
package pr.lifestyle.mydog;

import java.util.ArrayList;

interface OnBestListener {
	public void onResult(int nErrCode,ArrayList<titleData> titles);
}
