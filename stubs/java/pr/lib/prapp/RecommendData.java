/* Stand-in for the maker's recommended-app record: the fields that PRBackPopupDialog reads. */
package pr.lib.prapp;

import android.graphics.Bitmap;

public class RecommendData {
	/** -1 means there is no app to recommend. */
	public int nId = -1;
	public String sMarketUrl = null;
	public Bitmap bmpImg = null;
}
