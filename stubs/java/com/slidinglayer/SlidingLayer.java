/*
 * Small working replacement for the SlidingLayer library: a layout that starts closed (hidden) and
 * is shown by openLayer and hidden by closeLayer. It does not slide; the shadow settings are accepted.
 */
package com.slidinglayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SlidingLayer extends FrameLayout {
	private boolean mOpened = false;

	public SlidingLayer(Context context) {
		this(context, null);
	}

	public SlidingLayer(Context context, AttributeSet attrs) {
		super(context, attrs);
		setVisibility(GONE);
	}

	public boolean isOpened() {
		return mOpened;
	}

	public void openLayer(boolean smoothAnim) {
		mOpened = true;
		setVisibility(VISIBLE);
	}

	public void closeLayer(boolean smoothAnim) {
		mOpened = false;
		setVisibility(GONE);
	}

	public void setShadowWidthRes(int resId) {
	}

	public void setShadowDrawable(int resId) {
	}
}
