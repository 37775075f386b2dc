/* Stand-in for the Tnk offerwall and interstitial SDK: calls are accepted and nothing is shown. */
package com.tnkfactory.ad;

import android.app.Activity;
import android.content.Context;

public class TnkSession {
	public static void applicationStarted(Context context) {
	}

	public static void prepareInterstitialAd(Activity activity, String placement) {
	}

	public static void showInterstitialAd(Activity activity) {
	}
}
