/*
 * Gathers the program's shared constants. These are groups of int codes in nested classes, string
 * tables indexed by those codes, string keys, request and action codes, and one pixel-conversion
 * helper. Most code groups count up from 0, so a code doubles as an index into its matching String
 * array. For example, bornStone.RUBY (6) picks sBornStone_en[6], "Ruby". Korean and English label
 * arrays come in pairs of equal length that share that index. Every field is static final, but the
 * arrays stay writable, so a change made through one caller is seen by all.
 */
package pr.lifestyle.mydog;

import android.content.Context;

/**
 * Only static members are declared here, so the class is used as a namespace and is referred to by
 * name rather than through an instance.
 */
public final class MyDog {
	/**
	 * Thirteen consecutive codes from 0 to 12. OPHIUCHUS sits at 11, between SCORPIO and
	 * SAGITTARIUS, so any array indexed by these codes needs 13 entries in this order, with
	 * SAGITTARIUS at index 12.
	 */
	public static final class Constellation
	{
		public static final int	CAPRICORN		= 0;
		public static final int	AQUARIUS		= 1;
		public static final int	PISCES			= 2;
		public static final int	ARIES			= 3;
		public static final int	TAURUS			= 4;
		public static final int	GEMINI			= 5;
		public static final int	CANCER			= 6;
		public static final int	LEO				= 7;
		public static final int	VIRGO			= 8;
		public static final int	LIBRA			= 9;
		public static final int	SCORPIO			= 10;
		public static final int	OPHIUCHUS		= 11;
		public static final int	SAGITTARIUS		= 12;

	}

	/**
	 * Codes 0 to 6 index sWeather and sWeather_en, both of length 7. Smoke (5) maps to "Foggy" and
	 * spark (6) to "Thunder" in the English table.
	 */
	public static final class weather {
		public static final int	Sunny		= 0;
		public static final int	Cloudy		= 1;
		public static final int	Rainy		= 2;
		public static final int	Snowy		= 3;
		public static final int	Windy		= 4;
		public static final int	Smoke		= 5;
		public static final int	spark		= 6;
	}
	
	/**
	 * Twenty consecutive codes from 0 to 19, so an array indexed by them needs 20 entries in
	 * exactly this order.
	 */
	public static final class bornTree {//나무
		public static final int APPLE = 0;
		public static final int FIR = 1;
		public static final int ELM = 2;
		public static final int CYPRESS = 3;
		public static final int POPLAR = 4;
		public static final int CEDAR = 5;
		public static final int PINE = 6;
		public static final int Willow = 7;
		public static final int RAIM = 8;
		public static final int Qurecus = 9;
		public static final int GAEAM = 10;
		public static final int MAGA = 11;
		public static final int DANWIND = 12;
		public static final int HODU = 13;
		public static final int BAM = 14;
		public static final int SASI = 15;
		public static final int JAJAK = 16;
		public static final int MUHWA = 17;
		public static final int OLIVE = 18;
		public static final int NUDO = 19;
	}
	
	/**
	 * Codes 0 to 11 index sBornFlower, sBornFlower_en and bornFlowerDescription, each holding 12
	 * entries. For example, ROSE (5) gives "Rose" in the English table.
	 */
	public static final class bornFlower { //꽃
		public static final int SUSUN = 0;
		public static final int JEBI = 1;
		public static final int TULIP = 2;
		public static final int DAISY = 3;
		public static final int CANATION = 4;
		public static final int ROSE = 5;
		public static final int FORGETMENOT = 6;
		public static final int SUNFLOWER = 7;
		public static final int BLUEBOTTLE = 8;
		public static final int COSMOS = 9;
		public static final int CHRYSANTHEMUM = 10;
		public static final int CAMELLIA = 11;
	}
	
	/**
	 * Codes 0 to 11 index the four born-stone tables below, each of length 12. OLIVINE (7) gives
	 * "Peridot" in sBornStone_en, so the label shown need not match the constant's name.
	 */
	public static final class bornStone {//보석
		public static final int GARNET = 0;
		public static final int AMETHYST = 1;
		public static final int AQUAMARINE = 2;
		public static final int DIAMOND = 3;
		public static final int EMERALD = 4;
		public static final int PEARL = 5;
		public static final int RUBY = 6;
		public static final int OLIVINE = 7;
		public static final int SAPPHIRE = 8;
		public static final int OPAL = 9;
		public static final int TOPAZ = 10;
		public static final int TURQUOISE = 11;
	}
	
	/**
	 * The single code 0 selects the first row of the vaccination tables.
	 */
	public static final class vaccinationId {
		public static final int v1 = 0;
	}

	/**
	 * Fourteen consecutive category codes from 0 to 13 with etc last, so a range check from food
	 * to etc covers every category.
	 */
	public static final class MoneyBookType {		
		public static final int	food			= 0;
		public static final int	clothing	    = 1;
		public static final int	necessaries	    = 2;
		public static final int	toy             = 3;
		public static final int	education       = 4;
		public static final int	traffic         = 5;
		public static final int communication   = 6;		
		public static final int	culture			= 7;
		public static final int	medical         = 8;
		public static final int	insurance       = 9;
		public static final int	pocketMoney		= 10;		
		public static final int	familyEvent     = 11;
		public static final int	saving          = 12;
		public static final int	etc			    = 13;
	}

	/**
	 * Six consecutive codes from 0 to 5.
	 */
	public static final class bloodType {
		public static final int	A			= 0;
		public static final int	B	        = 1;
		public static final int	C	        = 2;
		public static final int	D           = 3;
		public static final int	E           = 4;
		public static final int	F           = 5;
	}

	/**
	 * Five consecutive codes from 0 to 4. PumpingCollection here is 4, which differs from
	 * CalendarMode.PumpingCollection (3).
	 */
	public static final class feedingType {
		public static final int	Breastfeeding			= 0;
		public static final int	PowderedMilk			= 1;
		public static final int	Weaning					= 2;
		public static final int	PumpingFeeding			= 3;
		public static final int	PumpingCollection		= 4;
	}

	/**
	 * The values fit in two bits: BOTH (3) equals URINE | FECES (1 | 2), and NONE (0) has neither
	 * bit set.
	 */
	public static final class defecation {
		public static final int	NONE	= 0;
		public static final int	URINE	= 1;
		public static final int	FECES	= 2;
		public static final int	BOTH	= 3;
	}

	/**
	 * Four codes from 0 to 3. They are independent of feedingType, so a value from one group
	 * cannot be passed where the other is expected without mapping it.
	 */
	public static final class CalendarMode {
		public static final int	Feeding			= 0;
		public static final int	Defecation		= 1;
		public static final int	Sleep			= 2;
		public static final int	PumpingCollection	= 3;
	}

	/**
	 * Seven labels, one per weather code. The trailing comma is allowed in a Java array
	 * initializer and adds no element.
	 */
	public static final String sWeather[]	  = {"맑음", "흐림", "비", "눈", "바람", "안개", "천둥번개",};
	/**
	 * English twin of sWeather. It must keep the same length and order so the same weather code
	 * selects the matching label in either language.
	 */
	public static final String sWeather_en[] = { "Sunny",     "Cloudy", "Rainy",  "Snowy","Windy","Foggy", "Thunder",};


	/**
	 * Twelve Korean flower names in bornFlower code order. The length must stay equal to
	 * sBornFlower_en and bornFlowerDescription so any code is in range for all three.
	 */
	public static final String sBornFlower[]     = { "수선화", "제비꽃", "튤립", "데이지", "카네이션", "장미", "물망초",
		"해바라기", "수레국화", "코스모스", "국화", "동백꽃",};
	/**
	 * English flower names in the same order as sBornFlower. For example, index 0 (SUSUN) gives
	 * "Narcissus" and index 8 gives "Corn Flower".
	 */
	public static final String sBornFlower_en[]     = { "Narcissus", "Violet", "Tulipa", "Daisy", "Carnation",
		"Rose","Forget-me-not","Sun Flower", 
		"Corn Flower", "Cosmos", "Chrysanthemum", "Camellia",};
	/**
	 * Twelve Korean stone names in bornStone code order, parallel to sBornStone_en.
	 */
	public static final String sBornStone[]      = { "가넷", "자수정", "아쿠아마린", "다이아몬드", "에메랄드", "진주", "루비",
		"페르도트", "사파이어", "오팔", "토파즈", "터키석" };

	/**
	 * English stone names indexed by bornStone codes. For example, DIAMOND (3) gives "Diamond" and
	 * TURQUOISE (11) gives "Turquoise".
	 */
	public static final String sBornStone_en[]      = { "Garnet", "Amethyst", "Aqua-marine", "Diamond", "Emerald", "Pearl", "Ruby",
		"Peridot", "Saphire", "Opal", "Topaz", "Turquoise" };

	/**
	 * One entry per bornStone code, in the same order as bornStoneDescription_en, so both must
	 * keep 12 entries.
	 */
	public static final String bornStoneDescription[] = 
		{"\ufffd\ufffd\ufffd\uacf8\ucb60 : \ufffd\u0449\uc609, \uf9de\uafa9\ub58e, \ufffd\ubea4\u201c",
		"\ufffd\ufffd\ufffd\uacf8\ucb60 : \ufffd\ubea4\u201c, \ufffd\uae46\ub58e, \ufffd\ub432\uc195",
		"\ufffd\ufffd\ufffd\uacf8\ucb60 : \u79fb\u2465\uac11, \u73e5\uc578\ucc78, \ufffd\u2477\ucee7",
		"\ufffd\ufffd\ufffd\uacf8\ucb60 : \ufffd\uacf8\uc35d\ufffd\ufffd\ufffd\u0449\uc609, \ufffd\ub430\ub0ac",
		"\ufffd\ufffd\ufffd\uacf8\ucb60 : \ufffd\ub430\ub0ac, \ufffd\ub431\uc2ab",	
		"\ufffd\ufffd\ufffd\uacf8\ucb60 : \ufffd\u03bb\ufffd\ufffd\ufffd\u6c85\ub6af\uc41e, \u5ac4\ub2ff\uceef",
		"\ufffd\ufffd\ufffd\uacf8\ucb60 : \ufffd\uacf8\uc35d\ufffd\ufffd\ufffd\uc578\ucc78, \ufffd\ub301\uc819",
		"\ufffd\ufffd\ufffd\uacf8\ucb60 : \u907a\ufffd\ufffd\ufffd\ufffd\ufffd\ub430\ub0ac, \uf9de\ufffd\uc099",
		"\ufffd\ufffd\ufffd\uacf8\ucb60 : \ufffd\uba2f\ube37, \ufffd\uae46\ub58e, \ufffd\ubea3\ucb69",
		"\ufffd\ufffd\ufffd\uacf8\ucb60 : \ufffd\u0449\uc609, \uf9de\uafa9\ub58e, \ufffd\ubea4\u201c",
		"\ufffd\ufffd\ufffd\uacf8\ucb60 : \ufffd\uacd7\uc819, \ufffd\uba83\uada1, \u5bc3\uacd5\uac1a",
		"\ufffd\ufffd\ufffd\uacf8\ucb60 : \ufffd\ub431\uc2ab, \ufffd\uae43\ub0ac, \u8e30\ub349\uc07a",};

	/**
	 * Twelve entries indexed by bornStone codes. For example, EMERALD (4) ends in "Happiness,
	 * Fortune" and TOPAZ (10) in "Friendship, Patience".
	 */
	public static final String bornStoneDescription_en[] = 
		{"\ufffd\ufffdSymbol : Love, Truth, Chastity",
		"\ufffd\ufffdSymbol : Chastity, Peace",
		"\ufffd\ufffdSymbol : Composure, Wise",
		"\ufffd\ufffdSymbol : Love, Happiness",
		"\ufffd\ufffdSymbol : Happiness, Fortune",	
		"\ufffd\ufffdSymbol : Power, Health",
		"\ufffd\ufffdSymbol : Health, Passion",
		"\ufffd\ufffdSymbol : Happiness, Wisdom",
		"\ufffd\ufffdSymbol : Charity, Sincerity",
		"\ufffd\ufffdSymbol : Love, Truth, Chastity",
		"\ufffd\ufffdSymbol : Friendship, Patience",
		"\ufffd\ufffdSymbol : Fortune, Success",};

	/**
	 * Korean description lines, one per bornFlower code, each starting with the same marker and
	 * label before the listed meanings.
	 */
	public static final String bornFlowerDescription[] = 
		{"※ 꽃말: 신비, 자존심, 고결, 자기사랑",
		"※ 꽃말: 겸양, 성실, 나를 생각해주세요.",
		"※ 꽃말: 사랑의 고백, 영원한 사랑",
		"※ 꽃말: 평화, 순진, 미인",
		"※ 꽃말: 존경, 사랑",
		"※ 꽃말: 욕망, 열정, 아름다움",
		"※ 꽃말: 나를 잊지 마세요.",
		"※ 꽃말: 애모, 숭배, 기다림",
		"※ 꽃말: 행복감, 야릇한 아름다움, 우아함",
		"※ 꽃말: 순정, 애정, 조화",
		"※ 꽃말: 평화,절개,정조,감사,진실,짝사랑",
		"※ 꽃말: 기다림, 애타는 사랑",};

	/**
	 * Holds 12 entries, keeping its length equal to the other flower tables so every bornFlower
	 * code stays a valid index.
	 */
	public static final String bornFlowerDescription_en[] = 
		{"", 
		"",
		"",
		"",
		"",
		"",
		"",
		"",
		"",
		"",
		"",
		"",};

	/**
	 * Seven rows of two strings each: [i][0] is the name shown and [i][1] the recommended
	 * schedule. The last row's schedule is an empty string, so callers that format [i][1] must
	 * handle that case.
	 */
	public static final String vaccination[][] = {
		{"종합백신(DHPPL)",	"권장시기: 생후 6주부터(9,12,15,18,21주 그후 매년 1회)"}, 
		{"코로나",	"권장시기: 생후 6주부터(9주 2차)"}, 
		{"켄넬코프",	"권장시기: 생후 9주부터(12,15주 그후 매년 1회)"},
		{"광견병",	"권장시기: 생후 21주(그후 매년 1회)"},
		{"구충",	"권장시기: 생후 4주부터(40,50일,6개월 그후 2개월마다)"},
		{"심장사상충",	"권장시기: 5~11월 사이 매월 1회"},
		{"중성화 수술",	""},
	};

	/**
	 * Same shape as vaccination: seven rows, each holding a name at index 0 and a schedule at
	 * index 1.
	 */
	public static final String vaccination_en[][] = {
		{"종합백신(DHPPL)",	"권장시기: 생후 6주부터(9,12,15,18,21주 그후 매년 1회)"}, 
		{"코로나",	"권장시기: 생후 6주부터(9주 2차)"}, 
		{"켄넬코프",	"권장시기: 생후 9주부터(12,15주 그후 매년 1회)"},
		{"광견병",	"권장시기: 생후 21주(그후 매년 1회)"},
		{"구충",	"권장시기: 생후 4주부터(40,50일,6개월 그후 2개월마다)"},
		{"심장사상충",	"권장시기: 5~11월 사이 매월 1회"},
		{"중성화 수술",	""},
	};

	/**
	 * Same seven-row, two-column shape as vaccination, so any row index valid for one is valid
	 * here.
	 */
	public static final String vaccination_ja[][] = {
		{"종합백신(DHPPL)",	"권장시기: 생후 6주부터(9,12,15,18,21주 그후 매년 1회)"}, 
		{"코로나",	"권장시기: 생후 6주부터(9주 2차)"}, 
		{"켄넬코프",	"권장시기: 생후 9주부터(12,15주 그후 매년 1회)"},
		{"광견병",	"권장시기: 생후 21주(그후 매년 1회)"},
		{"구충",	"권장시기: 생후 4주부터(40,50일,6개월 그후 2개월마다)"},
		{"심장사상충",	"권장시기: 5~11월 사이 매월 1회"},
		{"중성화 수술",	""},
	};

	/**
	 * Same seven-row, two-column shape as vaccination.
	 */
	public static final String vaccination_zh[][] = {
		{"종합백신(DHPPL)",	"권장시기: 생후 6주부터(9,12,15,18,21주 그후 매년 1회)"}, 
		{"코로나",	"권장시기: 생후 6주부터(9주 2차)"}, 
		{"켄넬코프",	"권장시기: 생후 9주부터(12,15주 그후 매년 1회)"},
		{"광견병",	"권장시기: 생후 21주(그후 매년 1회)"},
		{"구충",	"권장시기: 생후 4주부터(40,50일,6개월 그후 2개월마다)"},
		{"심장사상충",	"권장시기: 5~11월 사이 매월 1회"},
		{"중성화 수술",	""},
	};

	/**
	 * A table of 38 rows with eight strings each, forming two groups of four columns that follow
	 * the same pattern. Columns 2 and 6 (0-based) are "0" in the first 16 rows. From row 26 on,
	 * column 3 stays at 51.21 and column 7 at 50.51. The numbers are stored as text and must be
	 * parsed before any arithmetic; for example, row 0, column 1 is "3.41".
	 */
	public static final String[][]  physical        = {{"50.12", "3.41", "0", "34.70", "49.35", "3.29", "0", "34.05"}, 
		{"57.70", "5.68", "0", "38.30", "56.65", "5.37", "0", "37.52"}, 
		{"60.90", "6.45", "0", "39.85", "59.76", "6.08", "0", "39.02"}, 
		{"63.47", "7.04", "0", "41.05", "62.28", "6.64", "0", "40.18"}, 
		{"65.65", "7.54", "0", "42.02", "64.42", "7.10", "0", "41.12"},
		{"67.56", "7.97", "0", "42.83", "66.31", "7.51", "0", "41.90"},
		{"69.27", "8.36", "0", "43.51", "68.01", "7.88", "0", "42.57"},
		{"70.83", "8.71", "0", "44.11", "69.56", "8.21", "0", "43.15"},
		{"72.26", "9.04", "0", "44.63", "70.99", "8.52", "0", "43.66"},
		{"73.60", "9.34", "0", "45.09", "72.33", "8.81", "0", "44.12"},
		{"74.85", "9.63", "0", "45.51", "73.58", "9.09", "0", "44.53"},
		{"76.03", "9.90", "0", "45.88", "74.76", "9.35", "0", "44.89"},

		{"78.22", "10.41", "0", "46.53", "76.96", "9.84", "0", "45.54"},
		{"81.15", "11.10", "0", "47.32", "79.91", "10.51", "0", "46.32"},
		{"83.77", "11.74", "0", "47.94", "82.55", "11.13", "0", "46.95"},
		{"86.15", "12.33", "0", "48.45", "84.97", "11.70", "0", "47.46"},
		{"89.38", "13.14", "16.71", "49.06", "88.21", "12.50", "16.34", "48.08"},
		{"93.13", "14.04", "16.29", "49.66", "91.93", "13.42", "16.01", "48.71"},
		{"96.70", "14.92", "15.97", "50.10", "95.56", "14.32", "15.76", "49.18"},
		{"100.30", "15.91", "15.75", "50.43", "99.20", "15.28", "15.59", "49.54"},
		{"103.80", "16.97", "15.63", "50.68", "102.73", "16.30", "15.48", "49.82"},
		{"107.20", "18.07", "15.59", "50.86", "106.14", "17.35", "15.43", "50.04"},
		{"110.47", "19.22", "15.63", "51.00", "109.40", "18.44", "15.44", "50.21"},
		{"113.62", "20.39", "15.72", "51.10", "112.51", "19.57", "15.50", "50.34"},
		{"116.64", "21.60", "15.87", "51.17", "115.47", "20.73", "15.61", "50.44"},
		{"119.54", "22.85", "16.06", "51.21", "118.31", "21.95", "15.75", "50.51"},
		{"123.71", "24.84", "16.41", "51.21", "122.39", "23.92", "16.04", "50.51"},
		{"129.05", "27.81", "16.97", "51.21", "127.76", "26.93", "16.51", "50.51"},
		{"134.21", "31.32", "17.58", "51.21", "133.49", "30.52", "17.06", "50.51"},
		{"139.43", "35.50", "18.22", "51.21", "139.90", "34.69", "17.65", "50.51"},
		{"145.26", "40.30", "18.86", "51.21", "146.71", "39.24", "18.27", "50.51"},
		{"151.81", "45.48", "19.45", "51.21", "152.67", "43.79", "18.88", "50.51"},
		{"159.03", "50.66", "20.00", "51.21", "156.60", "47.84", "19.45", "50.51"},
		{"165.48", "55.42", "20.49", "51.21", "158.52", "50.93", "19.97", "50.51"},
		{"169.69", "59.40", "20.90", "51.21", "159.42", "52.83", "20.42", "50.51"},
		{"171.81", "62.41", "21.26", "51.21", "159.98", "53.64", "20.77", "50.51"},
		{"172.80", "64.46", "21.55", "51.21", "160.42", "53.87", "21.01", "50.51"},
		{"173.35", "65.76", "21.81", "51.21", "160.74", "54.12", "21.13", "50.51"}};

	/**
	 * Twelve consecutive codes from 0 to 11, so an array indexed by them needs 12 entries in this
	 * order.
	 */
	public static final class zodiacSign {
		public static final int	RAT	        = 0;	
		public static final int	CATTLE        = 1;	
		public static final int	TIGER       = 2;	
		public static final int	RABBIT       = 3;	
		public static final int	DRAGON       = 4;	
		public static final int	SNAKE       = 5;	
		public static final int	HORSE       = 6;
		public static final int	SHEEP       = 7;	
		public static final int	MONKEY		  = 8;	
		public static final int	CHICKEN		  = 9;	
		public static final int	DOG 		  = 10;	
		public static final int	PIG		      = 11;	
	}

	/**
	 * Converts density-independent pixels to whole device pixels for the given Context's display.
	 * The result depends on the device, so it should be computed at runtime rather than stored.
	 */
	public static int convertDipToPx(final Context context, final int dip) {
		// density is the display's scale factor relative to the baseline screen, for example 1.5
		// or 2.0.
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds non-negative results to the nearest pixel. At
		// density 1.5, dip 10 gives 15.5, which becomes 15, and dip 3 gives 5.0, which stays 5.
		// The cast truncates toward zero, so dip -10 gives -14.5, which becomes -14.
		return (int) (dip * scale + 0.5f);
	}

	public static final class ADView {
		public static final String	ADMOB						= "YOUR_ADMOB_PUBLISHER_ID";
	}

	// ========================extra parameter key==========================	
	public static final class extraInt {
		/**
		 * These values are String keys, so the code that stores a value and the code that reads it
		 * back must both use the same constant. Reset's value is the lowercase "reset", while the
		 * other keys match their field names.
		 */
		public static final String	Year				= "Year";
		public static final String	Month			     	= "Month";
		public static final String	Day					    = "Day";
		public static final String	CalendarMode	    	= "CalendarMode";
		public static final String	Reset			= "reset";
		public static final String	ChildId                = "ChildId";
	}
	
	/**
	 * Several key strings differ from their field names: MyBabySleepDataList is
	 * "BabySleepDataList" and PRChildBirth is "ChildBirth". Lookups should therefore go through
	 * these constants rather than typed literals.
	 */
	public static final class parcelable {
		public static final String	MyBabySleepDataList	= "BabySleepDataList";
		public static final String	MyBabySleepData		= "BabySleepData";
		public static final String	PRChildBirth	= "ChildBirth";
		public static final String	MyBabySetting	= "BabySetting";
		public static final String	MyBabyDataMgr	= "BabyDataMgr";
		public static final String	MyBabyData		= "BabyData";
		public static final String	MyBabyDataList	= "BabyDataList";
		public static final String	MyBabyDiaryData	= "BabyDiaryData";
		public static final String	MyBabyDiaryDataList	= "BabyDiaryDataList";
		public static final String	MyBabyDefecationData	= "BabyDefecationData";
		public static final String	MyBabyDefecationDataList	= "BabyDefecationDataList";
		public static final String	MyBabyEventData	= "BabyEventData";
		public static final String	MyBabyMoneyBook	= "BabyMoneyBookData";
		public static final String	PRMeal		= "BabyMoneyBookData";
		public static final String	PRClean		= "BabyMoneyBookData";
		public static final String	PRMemo		= "BabyMoneyBookData";
	}

	/**
	 * Each id is a distinct single bit, so ids can be OR-ed into one int mask and tested with &.
	 * For example, FEEDING | DIARY is 1 | 4 = 5. DIARY takes bit 2 and SLEEPING bit 3 even though
	 * they are listed in the other order. The highest, MONEYBOOK, is 4096, and all thirteen bits
	 * together are 8191, well within int range.
	 */
	public static final class menuId {
		public static final int	FEEDING 		    = 1;
		public static final int	DEFECATION 		= 1 << 1;
		public static final int	SLEEPING		    = 1 << 3;
		public static final int	DIARY 			= 1 << 2;
		public static final int	PHYSICAL 		= 1 << 4;
		public static final int	BORN			= 1 << 5;
		public static final int	VACCINATION		= 1 << 6;
		public static final int	EVENT			= 1 << 7;
		public static final int	INFO			= 1 << 8;
		public static final int	SETTING			= 1 << 9;
		public static final int PUMPINGCOLLECTION		= 1 << 10;
		public static final int GRAPH			= 1 << 11;
		public static final int MONEYBOOK = 1 << 12;
	}

	/**
	 * The codes are distinct, covering 0 to 23, with the gallery pair at 0 and 1, so a result
	 * handler can tell every request apart. Android returns a result to the caller only for a
	 * request code of zero or more, so new codes must be non-negative and must not reuse an
	 * existing value.
	 */
	public static final class requestCode {
		public static final int	ADD_CHILD 		    = 2;
		public static final int	MODIFY_CHILD 		= 3;
		public static final int	SELECT_CALENDAR 	= 4;
		public static final int	ADD_DEFECATION 	    = 5;
		public static final int	MODIFY_DEFECATION 	= 6;
		public static final int	ADD_SLEEP 	        = 7;
		public static final int	MODIFY_SLEEP 	    = 8;
		public static final int	ADD_EVENT           = 9;
		public static final int	ADD_DIARY           = 10;
		public static final int	MODIFY_DIARY        = 11;
		public static final int	DIARY_VIEW          = 12;
		public static final int	SETTING             = 13;
		public static final int	ADD_MONEYBOOK       = 14;
		public static final int	MODIFY_MONEYBOOK    = 15;
		public static final int	ADD_EAT             = 16;
		public static final int	MODIFY_EAT             = 17;
		public static final int	ADD_MEMO            = 18;
		public static final int	MODIFY_MEMO         = 19;
		public static final int ADD_CLEAN           = 20;
		public static final int MODIFY_CLEAN        = 21;
		public static final int ADD_CHILDBIRTH      = 22;
		public static final int MODIFY_CHILDBIRTH   = 23;
		public static final int CROP_FROM_GALLERY   = 1;
		public static final int PICK_FROM_GALLERY   = 0;				
	}

	/**
	 * Action codes run consecutively from 1 to 24 in triples of add, modify and delete per record
	 * kind. They are plain numbers, not bit flags: EAT_DELETE (3) equals EAT_ADD | EAT_MODIFY, so
	 * they must be compared with == rather than masked.
	 */
	public static final int EAT_ADD        = 0x00000001;
	public static final int EAT_MODIFY     = 0x00000002;
	public static final int EAT_DELETE     = 0x00000003;
	public static final int MEMO_ADD        = 0x00000004;
	public static final int MEMO_MODIFY     = 0x00000005;
	public static final int MEMO_DELETE     = 0x00000006;
	public static final int MONEY_ADD        = 0x00000007;
	public static final int MONEY_MODIFY     = 0x00000008;
	public static final int MONEY_DELETE     = 0x00000009;
	public static final int DIARY_ADD        = 0x0000000a;
	public static final int DIARY_MODIFY     = 0x0000000b;
	public static final int DIARY_DELETE     = 0x0000000c;
	public static final int CLEAN_ADD        = 0x0000000d;
	public static final int CLEAN_MODIFY     = 0x0000000e;
	public static final int CLEAN_DELETE     = 0x0000000f;
	/**
	 * Continues the sequence after CLEAN_DELETE (0x0f, 15): 0x10 is 16, 0x11 is 17 and 0x12 is 18.
	 */
	public static final int VACCINE_ADD   = 0x00000010;
	public static final int VACCINE_MODIFY   = 0x00000011;
	public static final int VACCINE_DELETE   = 0x00000012;
	/**
	 * BABY codes take 19, 20 and 21 (0x13 to 0x15), keeping every action value unique.
	 */
	public static final int BABY_ADD   = 0x00000013;
	public static final int BABY_MODIFY   = 0x00000014;
	public static final int BABY_DELETE   = 0x00000015;
	/**
	 * The last triple ends at 0x18 (24), so a new action kind added after it would start at 0x19
	 * (25).
	 */
	public static final int CHILDBIRTH_ADD   = 0x00000016;
	public static final int CHILDBIRTH_MODIFY   = 0x00000017;
	public static final int CHILDBIRTH_DELETE   = 0x00000018;

		
}
