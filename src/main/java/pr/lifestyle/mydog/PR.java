/*
 * Holds advertising identifiers as static, non-final strings readable across the package.
 */
package pr.lifestyle.mydog;

class PR {
	public static String AD_ADPOST = "YOUR_ADPOST_ID";
	
	public static String AD_ADAM = "YOUR_ADAM_CLIENT_ID";
	
	public static String AD_ADMOB = "YOUR_ADMOB_BANNER_UNIT_ID";	
	public static String ADMOB_FULL = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
}
