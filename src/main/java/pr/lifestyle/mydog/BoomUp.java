/*
 * Holds app-wide constants and two static helpers. MarketType is a mutable static, so whichever
 * store value it holds when getTalkString is called decides the URI it returns. The nested classes
 * only group integer request and title codes and string keys for parcelable extras.
 */
package pr.lifestyle.mydog;

import java.util.Calendar;

public class BoomUp {
	public static final int Version = 1;
	public static final int PLAY_STORE = 0;
	public static final int T_STORE = 1;
    public static final int OLLE_STORE = 2;
    public static final int SAMSUNG_STORE = 3;
    public static final int N_STORE = 4;
    
    public static int MarketType = SAMSUNG_STORE;
    
    /**
     * The nested conditional tests PLAY, T, OLLE and SAMSUNG in turn; any other value, N_STORE
     * included, falls through to the same URI as PLAY_STORE.
     */
    public static String getTalkString()
    {
    	return ( (MarketType == PLAY_STORE ) ? "market://details?id=pr.lifestyle.mydog" : (MarketType == T_STORE ) ? "tstore://PRODUCT_VIEW/0000386618/0" : (MarketType == OLLE_STORE) ? "cstore://detail?CONTENT_TYPE=APPLICATION&P_TYPE=c&N_ID=A002004&P_ID=51200014158172" : (MarketType == SAMSUNG_STORE) ? "samsungapps://ProductDetail/pr.lifestyle.mydog" : "market://details?id=pr.lifestyle.mydog" );
    }
    
    public static final class requestCode {
    	public static final int COMMENT_LIST = 0;
		public static final int BODY_BACK = 1;
		public static final int LOGIN_BACK = 2;
		public static final int PICK_FROM_GALLERY = 3;
		public static final int CROP_FROM_GALLERY = 4;
		
		
	}
    
    public static final class titleType {
		public static final int NEW = 1;
		public static final int RECOMMAND = 2;
		
	}
    
	static final class parcelable {
		public static final String titleDataList = "titleDataList";
		public static final String CommentDataList = "CommentDataList";
		public static final String titleData = "titleData";
	}

	
	/**
	 * Builds "year.MM.dd HH:mm" by hand, zero-padding every part but the year. Calendar.MONTH is
	 * zero-based, hence the +1; a MONTH of 2 prints "03", an hour of 9 prints "09", and a minute
	 * of 7 prints "07".
	 */
	public static String convertDate(Calendar cal)
	{
		String Temp = new String();
		int nYear = cal.get(java.util.Calendar.YEAR);
		int nMonth = (cal.get(java.util.Calendar.MONTH)+1);
		int nDay = cal.get(java.util.Calendar.DATE);
		
		Temp = nYear+".";
		if(nMonth<10)
			Temp += "0"+nMonth+".";
		else
			Temp += nMonth+".";
		
		if(nDay<10)
			Temp += "0"+nDay+" ";
		else
			Temp += nDay+" ";
		
		int nHour = cal.get(java.util.Calendar.HOUR_OF_DAY);
		int nMinute = cal.get(java.util.Calendar.MINUTE);
		if(nHour<10)
			Temp += "0"+nHour+":";
		else
			Temp += nHour+":";
		
		if(nMinute<10)
			Temp += "0"+nMinute;
		else
			Temp += nMinute;
		
		return Temp;
	}

	

}
