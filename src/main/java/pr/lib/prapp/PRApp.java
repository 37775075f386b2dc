package pr.lib.prapp;

import android.app.Activity;
import android.content.Intent;

/**
 * Static entry points. MarketType is process-wide and overwritten by each call that takes a market
 * type, so the last caller's value wins.
 */
public class PRApp {
	public static final int PLAY_STORE = 0;
	public static final int T_STORE = 1;
	public static final int OLLE_STORE = 2;
	public static final int SAMSUNG_STORE = 3;
	public static final int N_STORE = 4;

	public static int MarketType = PLAY_STORE;

	/**
	 * 추천 앱 팝업 열기
	 *
	 * @param parent
	 *            : 부모 액티비티
	 * @param nMarketType
	 *            : 마켓 타입
	 */
	public static void excuteRecommandApp(Activity parent, int nMarketType) {
		MarketType = nMarketType;

		Intent intent = new Intent(parent, PRRecommandActivity.class);
		parent.startActivity(intent);
		parent.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}

	/**
	 * 전면 광고 다시 열기
	 *
	 */
	public static void fullPopup(Activity act) {
		PRBackPopupDialog.reFullAd(act);
	}

	/**
	 * Relies on the activity and unit ID stored by createFullPopup, so call that first.
	 */
	public static void fullPopup() {
		PRBackPopupDialog.reFullAd();
	}

	public static void createFullPopup(Activity act, String adUnitId, String adFullUnitId){
		PRBackPopupDialog.fullAd(act, adUnitId, adFullUnitId);
	}

	/**
	 * Also depends on state from createFullPopup. The dialog opens over the stored activity.
	 */
	public static void admobExitPopup(){
		PRBackPopupDialog.createAdmob();
	}

	/**
	 * 종료 팝업 열기
	 *
	 * @param parent
	 *            : 부모 액티비티
	 * @param nMarketType
	 *            : 마켓 타입
	 * @param nCurId
	 *            : 현재 어플 아이디
	 */
	public static void excuteExitPopup(Activity parent, int nMarketType,
			int nCurId) {
		PRApp.MarketType = nMarketType;

		PRBackPopupDialog.create(parent, nMarketType, nCurId);
	}
}
