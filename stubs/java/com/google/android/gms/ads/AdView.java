/* Stand-in for the Google Mobile Ads banner: a plain placeholder view; nothing is fetched, so no ad ever loads. */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	public AdView(Context context) {
		super(context);
		setBackgroundColor(0xFFDDDDDD);
	}

	/** A banner's height; a plain View would take all the room its parent offers. */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = (int) (50 * getResources().getDisplayMetrics().density);
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	/**
	 * Ignored here, so the view stays 50dp tall even for MEDIUM_RECTANGLE; the real view sizes
	 * itself to the ad size it is given.
	 */
	public void setAdSize(AdSize size) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
	}

	public void loadAd(AdRequest request) {
	}

	public void destroy() {
	}
}
