/*
 * Plain integer result codes: 0 means no error, and 1 to 18 name distinct failure or status cases,
 * such as connection, timeout, login, duplicate, insert and upload outcomes.
 */
package pr.lifestyle.mydog;

class ServerErr {

	/**
	 * The settings screen's backup and restore callbacks likewise treat an errCode of 0 as
	 * success.
	 */
	public final static int NO_ERROR = 0;
	public final static int CONNECTION_ERROR = 1;
	public final static int CONNECTION_TIME_ERROR = 2;	// connection timeout error
	public final static int RECEIVE_TIME_ERROR = 3;
	public final static int SEND_COMMAND_ERROR = 4;
	public final static int RECEIVE_ERROR = 5;
	public final static int INVALID_URL = 6;
	public final static int APP_NEW_UPDATE = 7;
	public final static int INVALID_LOGIN = 8;
	public final static int ALREADY_MEMBER = 9;
	public final static int ALREADY_RECOMMENDED = 10;
	public final static int SEND_ERROR = 11;
	public final static int SUM_IMG_DOWNLOAD_ERR = 12;
	public final static int INSERT_RECOMMEND_FAIL = 13;
	public final static int INSERT_COMMENT_FAIL = 14;
	public final static int INSERT_WRITE_FAIL	= 15;
	public final static int NOT_READY_BEST3	= 16;
	public final static int BLOCK_USER	= 17;
	public final static int FILE_UPLOAD_FAIL	= 18;
}
