/*
 * Date and time helpers for the app's records: day stepping with a Gregorian month table,
 * elapsed-day counts, sleep end times and durations, fixed text formats for dates and times, and
 * lookups from codes to display labels. Everything is static and works on Calendar fields,
 * converting the 0-based MONTH to 1..12 wherever it calls getDays. Time strings are "HH:MM",
 * written by getTimeString and read back by getHourFromTimeString and getMinutesFromTimeString.
 */
package pr.lifestyle.mydog;

import java.util.Calendar;
import java.util.Locale;

public class PRCalculator {
	/**
	 * Days per month in a non-leap year, indexed by month minus one; getDays overrides February.
	 */
	static int[] nDaysList = { 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31, };
	private static boolean b13Constellation = false;
	/**
	 * Moves dDate one day forward, rolling month and year by hand, e.g. 2024-02-28 goes to 02-29
	 * and 2023-12-31 to 2024-01-01; the time of day is kept.
	 */
	static void setNextDay(Calendar dDate) {
		int nYear = dDate.get(Calendar.YEAR);
		int nMonth = dDate.get(Calendar.MONTH) + 1;
		int nDay = dDate.get(Calendar.DAY_OF_MONTH);
		int nMonthDay = getDays(nYear, nMonth);
		if (nDay + 1 > nMonthDay) {
			if (nMonth == 12) {
				nYear++;
				nMonth = 1;
				nDay = 1;
			} else {
				nMonth++;
				nDay = 1;
			}
		} else nDay++;
		dDate.set(Calendar.YEAR, nYear);
		dDate.set(Calendar.MONTH, nMonth-1);
		dDate.set(Calendar.DAY_OF_MONTH, nDay);
	}
	/**
	 * Moves dDate one day back, taking the previous month's length from getDays, e.g. 2024-03-01
	 * becomes 02-29 and 2024-01-01 becomes 2023-12-31.
	 */
	static void setPreviousDay(Calendar dDate) {
		int nYear = dDate.get(Calendar.YEAR);
		int nMonth = dDate.get(Calendar.MONTH) + 1;
		int nDay = dDate.get(Calendar.DAY_OF_MONTH);
		getDays(nYear, nMonth);
		if (nDay - 1 < 1) {
			if (nMonth == 1) {
				nYear--;
				nMonth = 12;
				nDay = getDays(nYear, nMonth);
			} else {
				nMonth--;
				nDay = getDays(nYear, nMonth);
			}
		} else nDay--;
		dDate.set(Calendar.YEAR, nYear);
		dDate.set(Calendar.MONTH, nMonth-1);
		dDate.set(Calendar.DAY_OF_MONTH, nDay);
	}
	/**
	 * month is 1..12; other values fall outside nDaysList and throw. Leap years are divisible by 4
	 * but not 100, or by 400, so 2000 gives 29 and 1900 gives 28.
	 */
	static int getDays(int year, int month) {
		if (month == 2 && (year % 4 == 0 && year % 100 != 0 || year % 400 == 0))
			return 29; // 윤년
		return nDaysList[month - 1];
	}
	/**
	 * month is 1-based here. The event date is set on a Calendar that still holds the current time
	 * of day, so the difference is whole days; adding 1 counts the event day as day 1, e.g. today
	 * gives 1, yesterday 2 and tomorrow 0.
	 */
	static int getPassDay(int year, int month, int day)
	{
		Calendar today = Calendar.getInstance();
		long now_day = today.getTimeInMillis();

		//기념일 날짜를 셋팅해준다.
		today.set(year, month-1, day);

		long event_day = today.getTimeInMillis();

		//하루의 일수 86400000 = 24 * 60 * 60 * 1000
		long d_day = (now_day - event_day)/86400000 + 1;

		return (int)d_day;

	}

	/**
	 * Times of day are not aligned here, so partial days are dropped: birth at 10:00 and now at
	 * 09:00 the next day is 23 hours, giving 0 + 1 = 1.
	 */
	static int getPassDay(Calendar birth, Calendar nowDate)
	{
		long now_day = nowDate.getTimeInMillis();
		long event_day = birth.getTimeInMillis();

		//하루의 일수 86400000 = 24 * 60 * 60 * 1000
		long d_day = (now_day - event_day)/86400000 + 1;

		return (int)d_day;

	}
	/**
	 * Treats every month as 30 days: 75 days gives 2 months, and getPassDayMinusMonth gives the 15
	 * left over.
	 */
	static int getPassMonth(long nPassDay) {
		return (int)(nPassDay / 30);
	}
	static int getPassDayMinusMonth(long nPassDay) {
		return (int)(nPassDay % 30);
	}
	/**
	 * Zero-pads month and day, e.g. "2024.03.05".
	 */
	static String getCommaYMDString(Calendar dDate)
	{
		String sTime = new String();
		sTime=String.valueOf(dDate.get(Calendar.YEAR))+".";
		if ((dDate.get(Calendar.MONTH)+1) < 10)
			sTime += "0";
		sTime+=String.valueOf(dDate.get(Calendar.MONTH)+1)+".";
		if (dDate.get(Calendar.DAY_OF_MONTH) < 10)
			sTime+="0";
		sTime+=String.valueOf(dDate.get(Calendar.DAY_OF_MONTH));
		return sTime;
	}

	/**
	 * Adds sleepHour:sleepMinute to the start time; seconds and milliseconds come from the current
	 * moment. For 22:30 plus 3:00 the hour sum 25 takes the next-day branch: 1 hour and 30 minutes
	 * remain to midnight, then 3 - 1 - 1 = 1 and 0 + 60 - 30 = 30, giving 01:30.
	 */
	static Calendar getSleepEndDate(Calendar startDate, int sleepHour, int sleepMinute)
	{
		boolean bNextDay = false;
		Calendar endDate;

		endDate = Calendar.getInstance();
		int startHour, startMinute;
		startHour = startDate.get(Calendar.HOUR_OF_DAY);
		startMinute = startDate.get(Calendar.MINUTE);
		endDate.set(Calendar.YEAR,startDate.get(Calendar.YEAR));
		endDate.set(Calendar.MONTH,startDate.get(Calendar.MONTH));

		if (startHour + sleepHour <= 24) //같은날에 끝난다면...
		{
			// An hour sum of 23 whose minutes reach 60 also crosses midnight, e.g. 20:30 plus 3:40
			// ends at 00:10.
			if (startHour + sleepHour == 24 && sleepMinute > 0) bNextDay = true;
			else if (startHour + sleepHour == 23 && startMinute + sleepMinute >= 60) bNextDay = true;
		}
		else if (startHour + sleepHour > 24) //종료되는 시간이 다음날이라면
		{
			bNextDay = true;
		}

		// A day past the month's end, such as 32, is carried into the next month by the default
		// lenient Calendar.
		if (bNextDay) endDate.set(Calendar.DAY_OF_MONTH,startDate.get(Calendar.DAY_OF_MONTH)+1);
		else endDate.set(Calendar.DAY_OF_MONTH,startDate.get(Calendar.DAY_OF_MONTH));

		int endHour, endMinute;
		if (bNextDay) {
			endHour = 24 - startHour;
			if (startMinute > 0) endHour--;
			endMinute= (60 - startMinute) % 60;
			if (sleepMinute - endMinute < 0) {
				endHour = sleepHour - endHour - 1;
				endMinute = sleepMinute + 60 - endMinute;
			} else {
				endHour = sleepHour - endHour;
				endMinute = sleepMinute - endMinute;
			}
		}
		else {
			// The same-day case adds and carries minutes, e.g. 10:20 plus 2:50 gives 13:10.
			endHour = sleepHour + startHour;
			endMinute = sleepMinute + startMinute;
			if (endMinute >= 60) {
				endHour++;
				endMinute-=60;
			}
		}
		endDate.set(Calendar.HOUR_OF_DAY, endHour);
		endDate.set(Calendar.MINUTE, endMinute);
		return endDate;
	}

	/**
	 * Returns the span as "H:M" with no zero padding. Only DAY_OF_MONTH is compared, so the end is
	 * taken as the same day or the next: 22:30 to 01:15 gives 1:30 to midnight plus 1:15, which is
	 * "2:45".
	 */
	static String getSleepTimeString(Calendar startDate, Calendar endDate)
	{
		int nHour, nMinute;
		if (startDate.get(Calendar.DAY_OF_MONTH) == endDate.get(Calendar.DAY_OF_MONTH))
		{
			nHour = endDate.get(Calendar.HOUR_OF_DAY) - startDate.get(Calendar.HOUR_OF_DAY);
			nMinute = endDate.get(Calendar.MINUTE) - startDate.get(Calendar.MINUTE);
			if (nMinute < 0)
			{
				nHour--;
				nMinute+=60;
			}
		}
		else
		{
			nHour = 24 - startDate.get(Calendar.HOUR_OF_DAY);
			if (startDate.get(Calendar.MINUTE) > 0) nHour--;
			nMinute = (60 - startDate.get(Calendar.MINUTE)) % 60;
			nHour+=endDate.get(Calendar.HOUR_OF_DAY);
			nMinute+=endDate.get(Calendar.MINUTE);
			if (nMinute >= 60)
			{
				nHour++;
				nMinute-=60;
			}
		}
		return String.valueOf(nHour) + ":" + String.valueOf(nMinute);
	}

	/**
	 * Values that are not Calendar day-of-week constants give an empty string.
	 */
	static String getDayOfWeekString(int nDayOfWeek) {
		String sVal = new String();
		if (nDayOfWeek == Calendar.SUNDAY) sVal = "SUN";
		else if (nDayOfWeek == Calendar.MONDAY) sVal = "MON";
		else if (nDayOfWeek == Calendar.TUESDAY) sVal = "TUE";
		else if (nDayOfWeek == Calendar.WEDNESDAY) sVal = "WED";
		else if (nDayOfWeek == Calendar.THURSDAY) sVal = "THU";
		else if (nDayOfWeek == Calendar.FRIDAY) sVal = "FRI";
		else if (nDayOfWeek == Calendar.SATURDAY) sVal = "SAT";
		return sVal;
	}

	/**
	 * A Korean locale gives e.g. "2024년 03월 05일" and any other "2024-03-05"; month and day are
	 * zero-padded in both.
	 */
	static String getYMDString(Calendar dDate)
	{
		String sTime = new String();
		Locale systemlocale = Locale.getDefault();
		String strlang = systemlocale.getLanguage();
		String languageid = "ko";
		if(strlang.equals(languageid))
		{
			sTime=String.valueOf(dDate.get(Calendar.YEAR))+"년"+" ";
		}
		else
		{
			sTime=String.valueOf(dDate.get(Calendar.YEAR))+"-";
		}

		if ((dDate.get(Calendar.MONTH)+1) < 10)
			sTime += "0";

		if(strlang.equals(languageid))
		{
			sTime+=String.valueOf(dDate.get(Calendar.MONTH)+1)+"월"+" ";
		}
		else
		{
			sTime+=String.valueOf(dDate.get(Calendar.MONTH)+1)+"-";
		}
		if (dDate.get(Calendar.DAY_OF_MONTH) < 10)
			sTime+="0";
		if(strlang.equals(languageid))
		{
			sTime+=String.valueOf(dDate.get(Calendar.DAY_OF_MONTH))+"일";
		}
		else
		{
			sTime+=String.valueOf(dDate.get(Calendar.DAY_OF_MONTH));
		}
		return sTime;
	}

	/**
	 * Parses the text before the first colon, e.g. "07:45" gives 7; with no colon it returns 0,
	 * and non-numeric text throws NumberFormatException.
	 */
	static int getHourFromTimeString(String sDate) {
		int hour=0;
		int nLen = sDate.length();
		int i;
		char ch[] = new char[nLen];
		for (i = 0; i < nLen; i++) {
			ch[i] = sDate.charAt(i);
			if (ch[i] == ':') {
				String sHours = String.valueOf(ch, 0, i);
				hour = Integer.parseInt(sHours);
				break;
			}
		}
		return hour;
	}
	/**
	 * True if the path contains any '/'.
	 */
	static boolean isFolderPath(String path) {
		int nLen = path.length();
		int i;
		char ch[] = new char[nLen];
		for (i = 0; i < nLen; i++) {
			ch[i] = path.charAt(i);
			if (ch[i] == '/') {
				return true;
			}
		}
		return false;
	}
	/**
	 * Parses the text after the last colon, e.g. "07:45" gives 45.
	 */
	static int getMinutesFromTimeString(String sDate) {
		int nLen = sDate.length();
		int i, k = 0;
		char ch[] = new char[nLen];
		for (i = 0; i < nLen; i++) {
			ch[i] = sDate.charAt(i);
			if (ch[i] == ':') k = i;
		}
		String sMinutes = String.valueOf(ch, k + 1, nLen - k - 1);
		return Integer.parseInt(sMinutes);
	}
	/**
	 * Zero-pads both parts, e.g. (7, 5) gives "07:05".
	 */
	static String getTimeString(int hour, int minute) {
		String sTime = new String();
		if (hour < 10) sTime += "0";
		sTime += String.valueOf(hour) + ":";
		if (minute < 10) sTime += "0";
		sTime += String.valueOf(minute);
		return sTime;
	}
	/**
	 * HOUR runs 0..11, so adding 12 for PM gives 0..23, e.g. 3:07 PM gives "15:07" and 12:05 AM
	 * gives "00:05".
	 */
	static String getTimeString(Calendar dDate)
	{
		String sTime = new String();
		int nAm = dDate.get(Calendar.AM_PM);
		int hour = dDate.get(Calendar.HOUR);
		if (nAm == Calendar.PM) hour += 12; //pm
		if (hour < 10) sTime += "0";
		sTime += String.valueOf(hour) + ":";
		if (dDate.get(Calendar.MINUTE) < 10)
			sTime += "0";
		sTime += String.valueOf(dDate.get(Calendar.MINUTE));
		return sTime;
	}
	/**
	 * Maps codes 0 to 5 to DEA labels; any other code gives null.
	 */
	static String getBloodTypeStringId(int nBloodType)
	{
		String sId = null;
		switch (nBloodType) {
			case 0:
				sId = "DEA 1.1";
				break;
			case 1:
				sId = "DEA 1.2";
				break;
			case 2:
				sId = "DEA 3";
				break;
			case 3:
				sId = "DEA 4";
				break;
			case 4:
				sId = "DEA 5";
				break;
			case 5:
				sId = "DEA 7";
				break;
			default:
				break;
		}
		return sId;
	}
	/**
	 * The first matching MoneyBookType constant wins, and unmatched codes get the same label as
	 * etc.
	 */
	static String getMoneyBookCategoryStrId(int nCategory)
	{
		return nCategory == MyDog.MoneyBookType.food ? "음식"
				: nCategory == MyDog.MoneyBookType.clothing ? "의류"
				: nCategory == MyDog.MoneyBookType.necessaries ? "생필품"
				: nCategory == MyDog.MoneyBookType.toy ? "장난감"
				: nCategory == MyDog.MoneyBookType.education ? "교육"
				: nCategory == MyDog.MoneyBookType.traffic ? "교통"
				: nCategory == MyDog.MoneyBookType.communication ? "통신"
				: nCategory == MyDog.MoneyBookType.culture ? "문화"
				: nCategory == MyDog.MoneyBookType.medical ? "의료"
				: nCategory == MyDog.MoneyBookType.insurance ? "보험"
				: nCategory == MyDog.MoneyBookType.pocketMoney ? "용돈"
				: nCategory == MyDog.MoneyBookType.familyEvent ? "경조사"
				: nCategory == MyDog.MoneyBookType.saving ? "저축"
				: nCategory == MyDog.MoneyBookType.etc ? "기타"
				: "기타";
	}
}
