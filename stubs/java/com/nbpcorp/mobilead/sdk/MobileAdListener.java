/* Stand-in for the Adpost (NBP mobile ad) SDK's listener: only the member the app calls. */
package com.nbpcorp.mobilead.sdk;

public interface MobileAdListener {
	void onReceive(int resultCode);
}
