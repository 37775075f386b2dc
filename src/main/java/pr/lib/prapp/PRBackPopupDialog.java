/*
 * Drives an exit popup and full-screen ads through static state that every method and callback
 * shares. fullAd must run first: it stores the activity and unit IDs, loads an interstitial and,
 * once that loads, preloads popup content with initAdmob. createAdmob then builds the dialog
 * around whatever is ready, either a recommended-app image fetched by requestInitData or an AdMob
 * banner. create shows a simpler popup fed only by requestInitData. Because mLoaded, mDialog,
 * m_data and adMobView are touched by both dialog handlers and async callbacks, either side may
 * finish first.
 */
package pr.lib.prapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.tnkfactory.ad.TnkSession;

import pr.lifestyle.mydog.R;

import java.util.Locale;
import java.util.Random;

public class PRBackPopupDialog {
	public static int AD_POPUP_CNT = 20;

	/**
	 * Passed to getRecommendApp; only create assigns it.
	 */
	public static int mCurId = 0;
	public static boolean mLoaded = false;
	public static RecommendData m_data = null;
	public static Dialog mDialog = null;

	public static Locale lo = Locale.getDefault();
	/**
	 * Read once from the default locale at class load; a "ko" match sends the OK button to the
	 * recommended-app screen.
	 */
	public static String languages = lo.getLanguage();
	public static String KOREAN = "ko";

    // Admob
    public static com.google.android.gms.ads.AdView adMobView = null;
    public static String mAdId = null;
    public static String mFullAdId = null;

    public static int mAdType = 0; // 1: 추천앱, 2: AdMob
	/**
	 * Set before a recommended-app request so later initAdmob or createAdmob calls do not start a
	 * second one.
	 */
	public static boolean mbGetAdStarted = false;

	public static Activity mActivity = null;

	public static InterstitialAd interstitial = null;

	public static int mAppId = 0;

	/**
	 * Resets the per-popup state, destroying the previous banner. mFullAdId, m_data, interstitial
	 * and mCurId are kept.
	 */
	public static void init(Activity act){
		mActivity = act;
		mDialog = null;
		mLoaded = false;
		if (adMobView != null) adMobView.destroy();
		adMobView = null;
		mAdId = null;
		mAdType = 0; // 1: 추천앱, 2: AdMob
		mbGetAdStarted = false;
	}


	/**
	 * Shows the interstitial as soon as it loads, or a TnkSession interstitial if loading fails;
	 * mFullAdId must already be set by fullAd.
	 */
	public static void reFullAd(final Activity act){
		final Activity mAct = act;
		interstitial = new InterstitialAd(act);
		interstitial.setAdUnitId(mFullAdId);
		interstitial.setAdListener(new AdListener() {

			@Override
			public void onAdLoaded() {
				if (interstitial.isLoaded()) {
					interstitial.show();	
				}
			}
			@Override
			public void onAdFailedToLoad(int errorCode) {
				TnkSession.prepareInterstitialAd(mAct, "__tnk_cpc__");
				TnkSession.showInterstitialAd(mAct);

			}
		});

		AdRequest adRequest = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);
	}
	
	/**
	 * Uses the stored mActivity, so fullAd must have run first.
	 */
	public static void reFullAd(){
		interstitial = new InterstitialAd(mActivity);
		interstitial.setAdUnitId(mFullAdId);
		interstitial.setAdListener(new AdListener() {

			@Override
			public void onAdLoaded() {
				if (interstitial.isLoaded()) {
					interstitial.show();	
				}
			}
			@Override
			public void onAdFailedToLoad(int errorCode) {
				TnkSession.prepareInterstitialAd(mActivity, "__tnk_cpc__");
				TnkSession.showInterstitialAd(mActivity);

			}
		});

		AdRequest adRequest = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);
	}

	/**
	 * init runs first so a banner from a previous popup is destroyed before the new IDs are
	 * stored.
	 */
	public static void fullAd(Activity act, String adUnitId, final String adFullUnitId){
		init(act);
		mAdId = adUnitId;
		mFullAdId = adFullUnitId;

		// full
		interstitial = new InterstitialAd(act);
		interstitial.setAdUnitId(adFullUnitId);
		interstitial.setAdListener(new AdListener() {

			@Override
			public void onAdLoaded() {
				if (interstitial.isLoaded()) {
					interstitial.show();
				}
				// Popup content is preloaded only after the interstitial loads; on failure
				// createAdmob starts it instead.
				initAdmob();
			}
			@Override
			public void onAdFailedToLoad(int errorCode) {
				TnkSession.prepareInterstitialAd(mActivity, "__tnk_cpc__");
				TnkSession.showInterstitialAd(mActivity);

			}
		});

		AdRequest adRequest = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);
	}


	// For Admob
	public static void initAdmob() {
		// 0 means not chosen. nextInt(2) yields 0 or 1, mapped to 1 (recommended app) or 2
		// (AdMob), each half the time. The choice persists until init.
		if (mAdType == 0) {
			// 50% 확률로 초기화
			mAdType = (new Random().nextInt(2)) + 1;
		}

		if (mAdType == 1) {
			if (mbGetAdStarted == false)
				requestInitData();
		} else {
			if (adMobView == null) {
				// AdViewr 광고설정을 동적으로 처리
				adMobView = new AdView(mActivity);
				adMobView.setAdSize(AdSize.MEDIUM_RECTANGLE);
				adMobView.setAdUnitId(mAdId);
				AdRequest adRequest = new AdRequest.Builder()
										   .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
										   .addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE")
										   .build();
				adMobView.loadAd(adRequest);
				
				// Once loaded, sets mLoaded and hides the spinner if a dialog is showing, so
				// createAdmob can tell an early load from a pending one.
				adMobView.setAdListener(new AdListener() {
					@Override
					public void onAdLoaded() {

						mLoaded = true;

						if (mDialog != null) {
							ProgressBar progress = (ProgressBar) mDialog
									.findViewById(R.id.progressBar1);
							progress.setVisibility(View.GONE);
						}

					}

				});
			}
		}
	}

    /**
     * Needs mActivity from fullAd. mDialog is published before content is set up so load callbacks
     * arriving later can reach the spinner and image.
     */
    public static void createAdmob() {
        final Dialog dialog = new Dialog(mActivity);

		if (mAdType == 0) {
			// 50% 확률로 초기화
			mAdType = (new Random().nextInt(2))+1;
		} 

    	LayoutInflater inflater = mActivity.getLayoutInflater();
		View innerView = inflater.inflate(R.layout.pr_back_popup, null);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setOwnerActivity(mActivity);
		dialog.setContentView(innerView);
		mDialog = dialog;

		Button btnOk = (Button) dialog.findViewById(R.id.button2);
		btnOk.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Korean locales open the recommended-app list and leave the popup up; others
				// close it, first swapping an AdMob banner for a newly loading one so the next
				// popup shows a fresh ad.
				if (languages.equals(KOREAN)) {
					Intent intent = new Intent(mActivity,
							PRRecommandActivity.class);
					mActivity.startActivity(intent);
					mActivity.overridePendingTransition(android.R.anim.fade_in,
							android.R.anim.fade_out);
				} else {
					if (mAdType == 2) {

                        mLoaded = false;
                        adMobView.destroy();
                        adMobView = null;
                        initAdmob();
					}

					dialog.dismiss();
					mDialog = null;
				}
			}
		});

		Button btnRe = (Button) dialog.findViewById(R.id.button1);
		btnRe.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// 강제 종료
				if (mAdType == 2) {

					adMobView.destroy();
                    adMobView = null;
				}

				// All load state is cleared so a later popup starts a new request, then the host
				// activity finishes.
				dialog.dismiss();
				mDialog = null;

				mLoaded = false;
				mbGetAdStarted = false;

				mActivity.finish();

				// m_data is dropped only when it holds a bitmap, which is recycled first.
				if (mAdType == 1) {
					if (m_data != null) {
						if (m_data.bmpImg != null) {
							m_data.bmpImg.recycle();
							m_data = null;
						}
					}
				}

			}
		});

		if (mAdType == 1) {
			if (mbGetAdStarted == false)
				requestInitData();

			RelativeLayout adLayout = (RelativeLayout) dialog
					.findViewById(R.id.adLayout);

			adLayout.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// mLoaded ensures the image arrived before the URL is read. m_data is null once
					// the server reports no app and an AdMob banner sets mLoaded instead.
					if (mLoaded && m_data != null) {
						Intent intent = new Intent(Intent.ACTION_VIEW,
								Uri.parse(m_data.sMarketUrl));
						mActivity.startActivity(intent);
					}
				}
			});

		} else {
			// Reuses a banner initAdmob preloaded, or creates one here; either way it joins this
			// dialog's layout.
			RelativeLayout adLayout = (RelativeLayout) dialog
					.findViewById(R.id.adLayout);

			// AdMob 초기화
			if (adMobView == null) {
                // AdViewr 광고설정을 동적으로 처리
                adMobView = new AdView(mActivity);
                adMobView.setAdSize(AdSize.MEDIUM_RECTANGLE);
                adMobView.setAdUnitId(mAdId);
                AdRequest adRequest = new AdRequest.Builder()
                        .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                        .addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE")
                        .build();
                adMobView.loadAd(adRequest);

                        adMobView.setAdListener(new AdListener() {
                            @Override
                            public void onAdLoaded() {

                                mLoaded = true;

                                if (mDialog != null) {
                                    ProgressBar progress = (ProgressBar) mDialog
                                            .findViewById(R.id.progressBar1);
                                    progress.setVisibility(View.GONE);
                                }

                            }

                        });
            }
			adLayout.addView(adMobView);
		}

		// Cancelling mirrors the non-Korean OK path, replacing an AdMob banner before the dialog
		// closes.
		dialog.setOnCancelListener(new OnCancelListener() {

			@Override
			public void onCancel(DialogInterface arg0) {
			    if (mAdType == 2) {

	                  mLoaded = false;
	                  adMobView.destroy();
                      adMobView = null;
	                  initAdmob();
	            }

	            dialog.dismiss();
	            mDialog = null;
			}
		});

		// Covers content that finished loading before this dialog existed, when the callbacks
		// found mDialog null; later arrivals are shown by those callbacks.
		if (mLoaded) {
			ProgressBar progress = (ProgressBar) mDialog
					.findViewById(R.id.progressBar1);
			progress.setVisibility(View.GONE);

			if (mAdType == 1) {
				ImageView imageView = (ImageView) mDialog
						.findViewById(R.id.imageView1);
				imageView.setImageBitmap(m_data.bmpImg);
			}
		}

		dialog.show();
    }

	/**
	 * The local mActivity shadows the static field, which stays unchanged. A new request always
	 * starts here, even if one is in flight.
	 */
	public static void create(Activity parent, int nMarketType, int nCurId) {
		PRApp.MarketType = nMarketType;

		final Activity mActivity = parent;
		final Dialog dialog = new Dialog(parent);

		LayoutInflater inflater = parent.getLayoutInflater();
		View innerView = inflater.inflate(R.layout.pr_back_popup2, null);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setOwnerActivity(parent);
		dialog.setContentView(innerView);

		mDialog = dialog;

		mCurId = nCurId;
		mLoaded = false;

		requestInitData();

		Button btnOk = (Button) dialog.findViewById(R.id.button2);
		btnOk.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();

				if (languages.equals(KOREAN)) {
					Intent intent = new Intent(mActivity,
							PRRecommandActivity.class);
					mActivity.startActivity(intent);
					mActivity.overridePendingTransition(android.R.anim.fade_in,
							android.R.anim.fade_out);
				}
			}
		});

		Button btnRe = (Button) dialog.findViewById(R.id.button1);
		btnRe.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// 강제 종료
				dialog.dismiss();

				mActivity.finish();
			}
		});

		dialog.show();
	}

	/**
	 * Results land in static state. An nId of -1 switches to AdMob and adds the banner to any
	 * showing dialog; otherwise the image is fetched and, on success, mLoaded is set and an open
	 * dialog shows it. Any error code goes to initErrPopup.
	 */
	private static void requestInitData() {
		mbGetAdStarted = true;

		final PopupServer server = new PopupServer();
		server.getRecommendApp(mCurId, new OnRecommendAppListeners() {

			@Override
			public void onResult(int errCode, RecommendData data) {
				if (errCode == 0) {
					m_data = data;

					if (m_data.nId == -1) {
						m_data = null;
						mAdType = 2;

						initAdmob();

						if (mDialog != null) {
							RelativeLayout adLayout = (RelativeLayout) mDialog
									.findViewById(R.id.adLayout);
							adLayout.addView(adMobView);
						}
					} else {
						server.getRecommendAppImg(m_data,
								new OnRecommendAppImgListener() {

									@Override
									public void onResult(int errCode) {
										if (errCode == 0) {
											mLoaded = true;
											if (mDialog != null) {
												ImageView imageView = (ImageView) mDialog
														.findViewById(R.id.imageView1);
												imageView
														.setImageBitmap(m_data.bmpImg);

												ProgressBar progress = (ProgressBar) mDialog
														.findViewById(R.id.progressBar1);
												progress.setVisibility(View.GONE);
											}
										} else {
											initErrPopup();
										}
									}
								});
					}
				} else {
					initErrPopup();
				}

			}
		});
	}

	static void initErrPopup() {
		// onTick does nothing; onFinish repeats the request about one second after start, and each
		// further failure schedules another.
		CountDownTimer tempTimer = new CountDownTimer(1000, 1000) {
			public void onTick(long millisUntilFinished) {
			}

			public void onFinish() {
				requestInitData();
			}
		};

		tempTimer.start();
	}
}
