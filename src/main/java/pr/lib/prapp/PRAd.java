/*
 * Shows one banner at a time in a host RelativeLayout, choosing among the Adam, Adpost and AdMob
 * views and falling back between them. Callers register IDs with addAd, then call start, which
 * reads the flags set there. Fallback runs through two listeners: Adam's failure callback starts
 * Adpost or AdMob, and onReceive replaces Adpost with AdMob. destroy releases whichever views
 * exist.
 */
package pr.lib.prapp;

import android.app.Activity;
import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.nbpcorp.mobilead.sdk.MobileAdListener;
import com.nbpcorp.mobilead.sdk.MobileAdView;

import net.daum.adam.publisher.AdView;
import net.daum.adam.publisher.AdView.AnimationType;
import net.daum.adam.publisher.AdView.OnAdFailedListener;
import net.daum.adam.publisher.impl.AdError;

public class PRAd implements MobileAdListener {

	/**
	 * Type codes accepted by addAd; any other value is ignored there.
	 */
	public static final int ADPOST_TYPE = 1;
	public static final int ADAM_TYPE = 2;
	public static final int ADMOB_TYPE = 3;

	private Activity mParent = null;

	private AdView adamView = null;
	private MobileAdView adView = null;
	private com.google.android.gms.ads.AdView adMobView = null;

	private String ADPOST = null;
	private String ADAM = null;
	private String ADMOB = null;

	private RelativeLayout mAdView = null;

	// 구성되는 플래그
	private boolean mIsAdpost = false;
	/**
	 * These flags are set only by addAd and never cleared, so start and both fallbacks see every
	 * type registered since construction.
	 */
	private boolean mIsAdam = false;
	private boolean mIsAdMob = false;

	public PRAd(Activity parent, RelativeLayout adView) {
		this.mParent = parent;
		this.mAdView = adView;
	}

	/**
	 * Marks one type as configured and stores its ID; a second call for the same type replaces the
	 * earlier ID.
	 */
	public void addAd(int nAdType, String sChannelID) {
		if (nAdType == ADPOST_TYPE) {
			mIsAdpost = true;
			ADPOST = sChannelID;
		} else if (nAdType == ADAM_TYPE) {
			mIsAdam = true;
			ADAM = sChannelID;
		} else if (nAdType == ADMOB_TYPE) {
			mIsAdMob = true;
			ADMOB = sChannelID;
		}
	}

	// 광고 View 를 삭제할 때 호출합니다.
	public void destroy() {
		// Each view is nulled after destroy, so a second call does nothing.
		if (adamView != null) {
			adamView.destroy();
			adamView = null;
		}
		if (adView != null) {
			adView.destroy();
			adView = null;
		}
		if (adMobView != null) {
			adMobView.destroy();
			adMobView = null;
		}
	}

	// 광고 배너를 표시합니다.
	public void start() {
		// Adpost starts here only when Adam is absent; with Adam configured it is held back as
		// Adam's fallback.
		if (mIsAdam == false && mIsAdpost == true) {
			adView = new MobileAdView(mParent);
			adView.setListener(this);
			adView.setChannelID(ADPOST);
			adView.setTest(false);
			adView.start();
			mAdView.addView(adView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		}

		if (mIsAdam) {
			adamView = new AdView(mParent);
			if (adamView == null) {
				return;
			}

			// On Adam failure the Adam view is released, then Adpost is tried if configured, else
			// AdMob; an AdMob banner is built only when none exists yet.
			adamView.setOnAdFailedListener(new OnAdFailedListener() {

				@Override
				public void OnAdFailed(AdError error, String message) {
					if (adamView != null) {
						adamView.destroy();
						adamView = null;
					}

					// 광고 포스트 광고 폴백
					if (mIsAdpost) {
						adView = new MobileAdView(mParent);
						adView.setListener(PRAd.this);
						adView.setChannelID(ADPOST);
						adView.setTest(false);
						adView.start();
						mAdView.addView(adView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					} else if (mIsAdMob) {
						// AdMob 광고 폴백
						if (adMobView == null) {
							WindowManager wm = ((WindowManager) mParent
									.getSystemService(Context.WINDOW_SERVICE));
							Display display = wm.getDefaultDisplay();
							int width = display.getWidth();

							// AdViewr 광고설정을 동적으로 처리
							adMobView = new com.google.android.gms.ads.AdView(mParent);
							adMobView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
							adMobView.setAdUnitId(ADMOB);
							mAdView.addView(adMobView);
							AdRequest adRequest = new AdRequest.Builder()
									.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
									.addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE")
									.build();
							adMobView.loadAd(adRequest);

							// 화면 너비에 맞춤
							RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) adMobView.getLayoutParams();
							params.width = width;
							adMobView.setLayoutParams(params);
						}
					}
				}
			});

			adamView.setClientId(ADAM); // 애드엠 클라이언트 ID
			adamView.setRequestInterval(60); // 리로딩 시간 (초)
			adamView.setAnimationType(AnimationType.NONE); // 광고 애니메이션 설정
			adamView.setVisibility(View.VISIBLE);
			mAdView.addView(adamView); // 레이아웃에 애드엠 붙이기
		}
		
		// AdMob starts directly only when it is the sole type configured; otherwise it waits as a
		// fallback.
		if (mIsAdpost == false && mIsAdam == false && mIsAdMob) {
			WindowManager wm = ((WindowManager) mParent.getSystemService(Context.WINDOW_SERVICE));
			
			Display display = wm.getDefaultDisplay();
			int width = display.getWidth();
			
			// AdViewr 광고설정을 동적으로 처리
			adMobView = new com.google.android.gms.ads.AdView(mParent);
			adMobView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
			adMobView.setAdUnitId(ADMOB);
			mAdView.addView(adMobView);
			AdRequest adRequest = new AdRequest.Builder()
					.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
					.addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE")
					.build();
			adMobView.loadAd(adRequest);
			
			// 화면 너비에 맞춤
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) adMobView.getLayoutParams();
			params.width = width;
			adMobView.setLayoutParams(params);
		}

	}

	/**
	 * Any nonzero code from Adpost, when AdMob is configured, hides and destroys the Adpost view
	 * and puts a screen-wide AdMob banner in its place; a zero code, or no AdMob ID, leaves Adpost
	 * as it is.
	 */
	@Override
	public void onReceive(int resultCode) {
		if (resultCode != 0) {
			if (mIsAdMob) {
				if (adView != null) {
					adView.setVisibility(View.GONE);
					adView.destroy();
					adView = null;
				}

				WindowManager wm = ((WindowManager) mParent
						.getSystemService(Context.WINDOW_SERVICE));
				Display display = wm.getDefaultDisplay();
				int width = display.getWidth();

				// AdViewr 광고설정을 동적으로 처리
				adMobView = new com.google.android.gms.ads.AdView(mParent);
				adMobView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
				adMobView.setAdUnitId(ADMOB);
				mAdView.addView(adMobView);
				AdRequest adRequest = new AdRequest.Builder()
						.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
						.addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE")
						.build();
				adMobView.loadAd(adRequest);

				// 화면 너비에 맞춤
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) adMobView
						.getLayoutParams();
				params.width = width;
				adMobView.setLayoutParams(params);

			}
		}
	}

}
