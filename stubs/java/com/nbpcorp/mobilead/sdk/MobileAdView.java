/* Stand-in for the Adpost (NBP mobile ad) SDK's banner: a plain placeholder view that fetches nothing. */
package com.nbpcorp.mobilead.sdk;

import android.content.Context;
import android.view.View;

public class MobileAdView extends View {
	public MobileAdView(Context context) {
		super(context);
		setBackgroundColor(0xFFDDDDDD);
	}

	/** A banner's height; a plain View would take all the room its parent offers. */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = (int) (50 * getResources().getDisplayMetrics().density);
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	public void setListener(MobileAdListener listener) {
	}

	public void setChannelID(String channelId) {
	}

	public void setTest(boolean test) {
	}

	public void start() {
	}

	public void destroy() {
	}
}
