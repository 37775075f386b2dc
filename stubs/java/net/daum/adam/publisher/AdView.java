/* Stand-in for the Daum AdAM SDK's banner: a plain placeholder view that fetches nothing. */
package net.daum.adam.publisher;

import android.content.Context;
import android.view.View;

import net.daum.adam.publisher.impl.AdError;

public class AdView extends View {
	public enum AnimationType {
		NONE
	}

	public interface OnAdFailedListener {
		void OnAdFailed(AdError error, String message);
	}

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

	public void setOnAdFailedListener(OnAdFailedListener listener) {
	}

	public void setClientId(String clientId) {
	}

	public void setRequestInterval(int seconds) {
	}

	public void setAnimationType(AnimationType type) {
	}

	public void destroy() {
	}
}
