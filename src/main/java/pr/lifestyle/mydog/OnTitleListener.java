/*
 * Passes back an error code along with a list of titleData items.
 */
package pr.lifestyle.mydog;

import java.util.ArrayList;

interface OnTitleListener {
	public void onResult(int nErrCode,ArrayList<titleData> titles);
}
