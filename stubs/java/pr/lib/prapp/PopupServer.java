/*
 * Plain stand-in for the maker's house-ad (recommended-app) server, which can't be had. It answers
 * on the main thread, without error, that there is no app to recommend (nId -1).
 */
package pr.lib.prapp;

import android.os.Handler;
import android.os.Looper;

public class PopupServer {
	private final Handler mHandler = new Handler(Looper.getMainLooper());

	public void getRecommendApp(int nCurId, final OnRecommendAppListeners listener) {
		mHandler.post(new Runnable() {
			public void run() {
				listener.onResult(0, new RecommendData());
			}
		});
	}

	public void getRecommendAppImg(RecommendData data, final OnRecommendAppImgListener listener) {
		mHandler.post(new Runnable() {
			public void run() {
				listener.onResult(1);
			}
		});
	}
}
