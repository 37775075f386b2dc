package pr.lifestyle.mydog;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/***********************************************************
 *
 * 사용한 테이블은 아래의 1가지이다.
 *
 * 	config:	버전(ver)
 ***********************************************************/

public class Config extends SQLiteOpenHelper {
	/**
	 * Schema version is 110. onUpgrade is empty, so raising the version keeps the existing table
	 * and row untouched.
	 */
	public Config(Context context){
		//Factory - 데이터를 검색할때 주로 사용되는 Cursor 클래스의 하위 클래스를 생성하는 팩토리 클래스이다. null 입력하면 기본값이다.
		//첫번째 데이터베이스 이름(Config.db), 두번째 커서팩토리 세번째 버전(110)
		super(context, "Config.db", null, 110); //DB 이름
	}


	@Override
	public void onCreate(SQLiteDatabase db){
		// Seeds a single row with ver 0.
		db.execSQL("CREATE TABLE config(_id INTEGER PRIMARY KEY AUTOINCREMENT, ver INTEGER);");
		ContentValues row;
		row = new ContentValues();
		row.put("ver", 0);
		db.insert("config", null, row);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion){
	}


	// 저장된 버전을 반환하고, 1이 아니면 저장값을 1로 갱신한다.
	public int getVersion(){
		int nId = 0;
		int ver = 0;
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT * FROM config", null);
		// Keeps the last row's values. An empty table leaves nId at 0, so the update below matches
		// no row and 0 is returned on every call.
		while (cursor.moveToNext()) {
			nId = cursor.getInt(0);
			ver = cursor.getInt(1);
		}
		cursor.close();
		db.close();
		
		if(ver != 1) {
			db = getReadableDatabase();
			ContentValues row = new ContentValues();
			row.put("ver", 1);
			db.update("config", row, "_id =" + nId, null);
			db.close();
		}
		// Returns the value read before the update: 0 on the first call after creation, then 1.
		return ver;
	}

}
