/*
 * Keeps an Android SQLite database of per-pet records (profiles, diary entries, vaccinations,
 * expenses, memos, meals and meal names, cleaning logs, litters, history, an owner name,
 * recommended ids and a first-run flag) and loads the picture files those records name. Most
 * public methods open the database through the helper, run their queries or writes and close it
 * again, and many also change a caller-supplied ArrayList so that the list matches the table.
 * Dates are stored as "year/month/day" text, built inline by each writer and parsed back by
 * setDateFromDB; times are stored as "HH:MM" and parsed by setDateTimeFromDB. The money book,
 * memo, meal and cleaning readers select one month by a "year/month/" prefix and insert a header
 * entry each time the day changes. The backup, restore and reset methods walk the picture columns
 * of Child and Diary.
 */
package pr.lifestyle.mydog;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.os.Environment;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class DataMgr extends SQLiteOpenHelper {
    /**
     * Context used to open, delete and locate the internal picture files, and handed to PRBitmap
     * when restoring; the constructor sets it.
     */
    Context                mContext                        = null;

    /**
     * Read once when the helper object is created, so languages keeps the language code that was
     * current then, even if the device locale changes later.
     */
    Locale                lo                             = Locale.getDefault();
    String                languages                      = lo.getLanguage();
    String                KOREAN                         = "ko";

    
    
    /**
     * Only stores the context; no database is opened here, because SQLiteOpenHelper opens or
     * creates "MyDog.db" on the first getReadableDatabase or getWritableDatabase call.
     */
    public DataMgr(Context context) {
        super(context, "MyDog.db", null, 110);
        mContext = context;
    }
    
    /**
     * Creates the thirteen tables and seeds them. The readers fetch columns by position from
     * SELECT *, so the column order written here is part of the contract; Child, for example,
     * reads back as 0 _id, 1 date, 2 name, 3 bloodType, 4 picture, 5 gender, 6 kind. resetDB calls
     * this method again after dropping the same tables.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE Child(_id INTEGER PRIMARY KEY AUTOINCREMENT, " 
                + "date TEXT, "
                + "name TEXT, "
                + "bloodType INTEGER, "
                + "picture TEXT, "
                + "gender INTEGER, "
                + "kind TEXT);");
        // Column 6, picture, holds the internal file name that getDiaryData decodes and that the
        // backup, restore, reset and deleteBaby paths walk. Each diary writer stores movie and
        // voice as empty strings.
        db.execSQL("CREATE TABLE Diary(_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "childId INTEGER, "
                + "date TEXT, "
                + "weather INTEGER, "
                + "subject TEXT, "
                + "body TEXT, "
                + "picture TEXT, "
                + "movie TEXT, "
                + "voice TEXT);");
        db.execSQL("CREATE TABLE Vaccination(_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "childId INTEGER, "
                + "date TEXT, "
                + "title TEXT, "
                + "memo TEXT);");
        db.execSQL("CREATE TABLE MoneyBook(_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "childId INTEGER, "
                + "date TEXT, "
                + "type INTEGER, "
                + "categories INTEGER, "
                + "amount INTEGER, "
                + "description TEXT);");
        db.execSQL("CREATE TABLE Memo(_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "childId INTEGER, "
                + "date TEXT, "
                + "time TEXT, "
                + "memo TEXT);");
        // Meal keeps date and time at the end, at positions 5 and 6, unlike Memo and Clean, where
        // date is 2 and time is 3; getMeal reads by those positions.
        db.execSQL("CREATE TABLE Meal(_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "childId INTEGER, "
                + "type INTEGER, "
                + "name TEXT, "
                + "memo TEXT, "               
                + "date TEXT, "
                + "time TEXT);");
        // Names offered for meals; getMealName lists them newest _id first.
        db.execSQL("CREATE TABLE MealName(_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "name TEXT);");
        db.execSQL("CREATE TABLE Clean(_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "childId INTEGER, "
                + "date TEXT, "
                + "time TEXT, "
                + "type INTEGER, "
                + "des TEXT);");
        // Holds the single first-run flag row that isFirst and setFirst use.
        db.execSQL("CREATE TABLE Setting(_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "first INTEGER);");                      
        db.execSQL("CREATE TABLE History(_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "childId INTEGER, "
                + "type INTEGER, "               
                + "subject TEXT, "
                + "body TEXT, "
                + "date TEXT);");
        db.execSQL("CREATE TABLE ChildBirth(_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "childId INTEGER, "
                + "childCnt INTEGER, "                               
                + "date TEXT);");       
        // This table has no primary key, so _id is an ordinary integer. The row seeded below with
        // _id 1 is the one setName updates.
        db.execSQL("CREATE TABLE name(_id INTEGER, "                              
                + "name TEXT);");
        db.execSQL("CREATE TABLE Recommand(_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "ID INTEGER);");
        
        // Seeds the flag as 0 so that isFirst reports true. As the first row of a fresh
        // AUTOINCREMENT table it gets _id 1, which is the row setFirst updates.
        ContentValues row = new ContentValues();
        row.put("first", 0);
        db.insert("Setting", null, row);
        
        // Three default meal names are seeded, so a new database starts with MealName rows _id 1
        // to 3.
        ContentValues row1 = new ContentValues();
        row1.put("name", "베네보 오가닉 도그");            
        db.insert("MealName", null, row1);
        
        ContentValues row2 = new ContentValues();
        row2.put("name", "아미도그"); 
        db.insert("MealName", null, row2);

        
        ContentValues row3 = new ContentValues();
        row3.put("name", "네츄럴 발랜스"); 
        db.insert("MealName", null, row3);
        
        // A blank name row exists from the start, so setName has a row for its update by _id 1 to
        // change, and getName returns null until a non-empty name is set.
        ContentValues row4 = new ContentValues();
        row4.put("_id", 1);                       
        row4.put("name", "");           
        db.insert("name", null, row4);
    }
    
    /**
     * Because the body is empty, nothing is migrated when the version passed to the constructor is
     * raised; the tables keep their old columns and rows.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
 
    /**
     * Reads every Setting row and keeps the last row's column 1. Returns true when that value is
     * 0, which includes an empty table, because nFirst starts at 0.
     */
    public boolean isFirst() {
        boolean bFirst = false;
        int  nFirst = 0;
        
        SQLiteDatabase db = getReadableDatabase();        
        Cursor cursor;
        cursor = db.rawQuery("SELECT * FROM Setting", null);
        while (cursor.moveToNext()) {   
             nFirst = cursor.getInt(1);         
        }     
        
        if(nFirst == 0) bFirst = true;        
        cursor.close();
        db.close();
        return bFirst;
    }
    
    /**
     * Sets first to 1 on the row with _id 1. After that, isFirst returns false until resetDB
     * recreates and reseeds the table.
     */
    public void setFirst() {
        SQLiteDatabase db = getReadableDatabase();   
        ContentValues row = new ContentValues();
        row.put("first", 1);
        
        db.update("Setting", row, "_id = 1", null);
        
        db.close();
    }
    //DB에서 시간을 얻은후 시, 분으로 하는 Calendar에 대입

    public void setDateTimeFromDB(String sDate, Calendar dest) {
        // Sets HOUR_OF_DAY and MINUTE of dest from "H:MM" text and leaves the date fields as they
        // were, so callers run setDateFromDB on the same Calendar first. For "09:05" the colon at
        // index 2 gives hour "09" = 9, and the rest gives minute "05" = 5.
        int nLen = sDate.length();
        char[] ch = new char[nLen];
        int i, j = 0;
        
        // ch is filled one character per pass, so when a colon is found at i, indexes 0 to i-1 are
        // already copied and can be read back as the hour.
        for(i = 0; i < nLen; i++) {
            ch[i] = sDate.charAt(i);
            if(ch[i] == ':') {
                dest.set(Calendar.HOUR_OF_DAY, Integer.parseInt(String.valueOf(ch, 0, i)));
                j = i;
            }          
        }
        // j holds the index of the last colon seen; the minute is every character after it, nLen -
        // j - 1 of them.
        dest.set(Calendar.MINUTE, Integer.parseInt(String.valueOf(ch, j+1, nLen - j - 1)));
    }

    /**
     * Returns the number after the second '/' of a "year/month/day" string; for "2024/3/07" the
     * slashes sit at 4 and 6, and the day text "07" parses to 7.
     */
    private int getDateDay(String sDate) {
        int nLen = sDate.length();
        char[] ch = new char[nLen];
        int i, j, k;
        
        // Copying stops at the first slash with i on it; the second loop resumes at i + 1 and
        // stops on the next slash, so the day starts at j + 1.
        for(i = 0; i < nLen; i++) {
            ch[i] = sDate.charAt(i);
            if(ch[i] == '/') break;
        }

        for(j = i + 1; j < nLen; j++) {
            ch[j] = sDate.charAt(j);
            if(ch[j] == '/') break;
        }

        String sDay;
        // Finishes copying, so the day characters after j are in ch before String.valueOf reads
        // them.
        for(k = j + 1; k < nLen; k++) {
            ch[k] = sDate.charAt(k);          
        }

        sDay = String.valueOf(ch, j+1, nLen - j - 1);

        return Integer.parseInt(sDay);
    }
    //DB에서 날자를 얻은후 일자로 하는 Calendar에 대입
    public void setDateFromDB(String sDate, Calendar dest) {
        // Splits "year/month/day" on its first two slashes and writes YEAR, MONTH and DATE into
        // dest, leaving the time fields untouched. Month and day may be zero-padded or not:
        // "2024/03/07" and "2024/3/7" both give 7 March 2024.
        int nLen = sDate.length();
        char[] ch = new char[nLen];
        int i, j, k;
        
        for(i = 0; i < nLen; i++) {
            ch[i] = sDate.charAt(i);
            if(ch[i] == '/') {
                // Everything before the first slash is the year; breaking here leaves i on that
                // slash for the month loop.
                dest.set(Calendar.YEAR, Integer.parseInt(String.valueOf(ch, 0, i)));
                break;
            }
        }
        for(j = i + 1; j < nLen; j++) {
            ch[j] = sDate.charAt(j);
            if(ch[j] == '/') {
                // The month text spans i+1 to j-1, which is j-1-i characters. One is subtracted
                // because Calendar months start at 0, so "03" becomes MONTH 2, March.
                dest.set(Calendar.MONTH, Integer.parseInt(String.valueOf(ch, i+1, j-1-i)) - 1);
                break;
            }
        }
        
        String  sDay;
        for(k = j + 1; k < nLen; k++) {
            ch[k] = sDate.charAt(k);  
        }
        
        // The day is everything after the second slash, nLen - j - 1 characters; for "2024/03/07"
        // j is 7 and the day text is "07".
        sDay = String.valueOf(ch, j+1, nLen - j - 1);
        dest.set(Calendar.DATE, Integer.parseInt(sDay));
    }
    //반사영상비트맵을 대입하기
    
    private void setReflectiveBmp(MyBabyData data) {
         //원본과 반사비트맵을 교반하고 라인그라디에션으로서 만들기
        Bitmap  bitmapReflection, bitmapFadedReflection = null;
        // Builds data.bmReflect from data.bmPicture: the lower half of the picture flipped upside
        // down, fading from partly opaque at its top edge to fully transparent at its bottom. When
        // bmPicture is null, nothing changes and bmReflect keeps whatever it held.
        Bitmap  bitmapOriginal = data.bmPicture;
        
        if(bitmapOriginal != null) {
            int     nWidth = bitmapOriginal.getWidth();
            // For an odd height such as 301, the source region starts at row 151 and is 150 rows
            // tall, so both bitmaps are nHeight / 2 rows.
            int     nHeight = bitmapOriginal.getHeight();
            
            //첫번째로 원본의 그림을 잘라내어 세로 방향으로 뒤집기
            Matrix matrix = new Matrix();
            // A scale of -1 on y mirrors the region vertically when createBitmap applies this
            // matrix.
            matrix.preScale(1.0f, -1.0f);            
            //반사비트맵만들기 높이의 절반으로 마춘다
            bitmapReflection = Bitmap.createBitmap(bitmapOriginal, 0, nHeight - nHeight / 2, nWidth, nHeight / 2, matrix, false);
            // A separate ARGB_8888 bitmap is needed to hold per-pixel alpha, because the pictures
            // decoded in this class use RGB_565, which has no alpha channel.
            bitmapFadedReflection = Bitmap.createBitmap(nWidth, nHeight / 2, Bitmap.Config.ARGB_8888);
            
            Canvas canvas = new Canvas(bitmapFadedReflection);
            // The flipped half is drawn first, so the gradient drawn next has pixels to fade.
            canvas.drawBitmap(bitmapReflection, 0, 0, null);
            
            //해당한 알파값을 가진 그라디에션을 만든다
            Paint paint = new Paint();
            // The vertical gradient spans the reflection's height, and CLAMP holds the end colours
            // outside that range. With the DST_IN mode set below, the rectangle keeps the
            // reflection's own colours and multiplies their alpha by the gradient's alpha, so only
            // the alpha of these white colours matters.
            LinearGradient shader = new LinearGradient(0, 0, 0, bitmapFadedReflection.getHeight(),
                                                       0x70ffffff, 0x00ffffff,
                                                       Shader.TileMode.CLAMP);
            //그래서 우를 비트맵에 도포한다
            paint.setShader(shader);
            //이전에 작성된화상위에 투명하게 한다
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            //반사비트맵 전체에 그라디에션을 그린다
            canvas.drawRect(0, 0, nWidth, bitmapFadedReflection.getHeight(), paint);
            // The faded bitmap replaces any earlier reflection on data; the intermediate flipped
            // bitmap is not kept.
            data.bmReflect = bitmapFadedReflection;
        }
    }

    /**
     * For each picture named in Child column 4 and Diary column 6, hands the file <external
     * storage>/MyDog/<folderPath>/<name> and the stored name to PRBitmap.copyFileToPeakage.
     * Returns false and copies nothing when external storage is not mounted. The copy results are
     * not checked, so otherwise the method returns true.
     */
    public boolean restorePicture(String folderPath) {
        String  imgPath;
        File    original_file;
        SQLiteDatabase  db = getReadableDatabase();
        Cursor  cursor = db.rawQuery("SELECT * FROM Child", null);
        
        // The Child cursor is already open at this point, so both branches close it and the
        // database before returning.
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            String      externalPath = Environment.getExternalStorageDirectory().getAbsolutePath();

            //파일을 읽어들여 저장하기
            while(cursor.moveToNext()){
                imgPath = new String();
                
                imgPath = cursor.getString(4);
                if(imgPath != null && imgPath.length() > 0) {
                    // The path is built from the external storage root, the fixed MyDog folder,
                    // the caller's folder and the stored file name; the bare name is passed as the
                    // third argument.
                    original_file = new File(externalPath + "/MyDog/" + folderPath + "/" + imgPath);
                    PRBitmap.copyFileToPeakage(mContext, original_file, imgPath);
                }
            }
        
            cursor.close();
            // Diary picture names come from column 6, following the table layout in onCreate.
            cursor = db.rawQuery("SELECT * FROM Diary", null);
            while(cursor.moveToNext()){
                imgPath = new String();

                imgPath = cursor.getString(6);
                if(imgPath != null && imgPath.length() > 0) {
                    original_file = new File(externalPath + "/MyDog/" + folderPath + "/" + imgPath);
                    PRBitmap.copyFileToPeakage(mContext, original_file, imgPath);
                }                    
            }            
            cursor.close();
            db.close();
            return true;
        } else { 
            cursor.close();
            db.close();
            return false;
        }
    }

    /**
     * Works in the opposite direction to restorePicture. It opens each named picture from internal
     * storage and passes the stream to PRBitmap.BackupFile with the target folderPath + "/" +
     * name. Names whose file cannot be opened are logged and skipped, so the method returns true
     * even when some pictures were not copied.
     */
    public boolean copyAllPicture(String folderPath) {
        String  imgPath;
        FileInputStream is = null;
        SQLiteDatabase  db = getReadableDatabase();
        Cursor  cursor = db.rawQuery("SELECT * FROM Child", null);
        
        while(cursor.moveToNext()){
            imgPath = new String();
            
            imgPath = cursor.getString(4);
            if(imgPath != null && imgPath.length() > 0) {
                try {
                    is = mContext.openFileInput(imgPath);
                } catch (IOException e) {
                    e.printStackTrace();
                    // continue skips BackupFile for this row, so a stream left in is from an
                    // earlier row is not passed along again.
                    continue;
                }           
                PRBitmap.BackupFile(folderPath + "/" + imgPath, is);
            }
        }                   
        //파일을 읽어들여 저장하기
        cursor.close();
        // Diary pictures get the same handling as the profile pictures above.
        cursor = db.rawQuery("SELECT * FROM Diary", null);
        while(cursor.moveToNext()){
            imgPath = new String();

            imgPath = cursor.getString(6);
            if(imgPath != null && imgPath.length() > 0) {
                try {
                    is = mContext.openFileInput(imgPath);
                } catch (IOException e) {
                    e.printStackTrace();
                    continue;
                }           
                PRBitmap.BackupFile(folderPath + "/" + imgPath, is);
            }            
        }
        cursor.close();
        db.close();
        return true;
    }
    
    /**
     * Deletes from internal storage each file named by a Child or Diary row; the exists check
     * passes over names that have no file.
     */
    private void deleteAllPicture() {
        String  imgPath;
        File    file;
        SQLiteDatabase  db = getReadableDatabase();
        Cursor  cursor = db.rawQuery("SELECT * FROM Child", null);
        
        while(cursor.moveToNext()){
            imgPath = new String();           
            imgPath = cursor.getString(4);
            
            if(imgPath != null && imgPath.length() > 0) {
                // Picture names are relative to the app's files directory, the same place that
                // openFileInput and deleteFile use elsewhere in this class.
                file = new File(mContext.getFilesDir().getAbsolutePath() + "/" + imgPath);
                if(file.exists()) file.delete();
            }
        }                   
        cursor.close();
        cursor = db.rawQuery("SELECT * FROM Diary", null);
        while(cursor.moveToNext()){
            imgPath = new String();
            imgPath = cursor.getString(6);
            if(imgPath != null && imgPath.length() > 0) {              
                file = new File(mContext.getFilesDir().getAbsolutePath() + "/" + imgPath);
                if(file.exists()) file.delete();               
            }            
        }
        cursor.close();
        db.close();        
    }
        
    /**
     * Wipes all data: picture files first, then every table, then onCreate rebuilds and reseeds
     * the schema. Afterwards isFirst is true, the name is blank and only the three default meal
     * names remain.
     */
    public void resetDB() {
        // Must run before the drops, because the file names to delete are read from the Child and
        // Diary tables.
        deleteAllPicture();
        SQLiteDatabase db = getReadableDatabase();
        db.execSQL("DROP TABLE IF EXISTS Child");
        db.execSQL("DROP TABLE IF EXISTS Diary");
        db.execSQL("DROP TABLE IF EXISTS Vaccination");
        db.execSQL("DROP TABLE IF EXISTS MoneyBook");
        db.execSQL("DROP TABLE IF EXISTS Memo");
        db.execSQL("DROP TABLE IF EXISTS Meal");
        db.execSQL("DROP TABLE IF EXISTS MealName");
        db.execSQL("DROP TABLE IF EXISTS Clean");
        db.execSQL("DROP TABLE IF EXISTS Setting");
        db.execSQL("DROP TABLE IF EXISTS History");
        db.execSQL("DROP TABLE IF EXISTS ChildBirth");
        db.execSQL("DROP TABLE IF EXISTS name");
        db.execSQL("DROP TABLE IF EXISTS Recommand");
    
        // onCreate runs on the already open database, so its seed rows are written again without
        // reopening, and the stored schema version stays as it was.
        onCreate(db);
        db.close();
    }
    
    /**
     * Inserts the profile, writes the new row's _id into data.nChildId and appends data to list.
     * The birth date is stored without padding, so 7 March 2020 becomes "2020/3/7", which
     * setDateFromDB reads back.
     */
    public boolean addBaby(ArrayList<MyBabyData> list, MyBabyData data) {
        SQLiteDatabase db = getWritableDatabase();
               
        ContentValues row = new ContentValues();
        String sDate = new String(data.dBirthDate.get(Calendar.YEAR) + "/" + (data.dBirthDate.get(Calendar.MONTH) + 1) + "/" + data.dBirthDate.get(Calendar.DATE));
     
        row.put("date", sDate);
        row.put("name", data.sName);
        row.put("bloodType", data.nBloodType);
        row.put("picture", data.sImgPath);
        row.put("gender", data.nGender);
        row.put("kind", data.sKind);

        db.insert("Child", null, row);
        // The _id is read from the last row of a Child scan taken right after the insert, before
        // the database is closed.
        Cursor cursor = db.rawQuery("SELECT * FROM Child", null);
        cursor.moveToLast();        
        data.nChildId = cursor.getInt(0);

        cursor.close();
        db.close();
        list.add(data);
        
        return true;
    }
    
    /**
     * Counts Child rows by stepping through all of them; returns 0 when the table is empty.
     */
    public int getBabyCount() {        
        int nBabyCnt = 0;
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor;
        cursor = db.rawQuery("SELECT * FROM Child", null);                
        while (cursor.moveToNext()) {          
            nBabyCnt++;
        }     
        cursor.close();
        db.close();
        
        return nBabyCnt;        
    }
    
    /**
     * Returns the highest Child _id plus one: 1 for an empty table, 6 when ids 2 and 5 are
     * present. The value comes from the rows present, so after the highest row is deleted it can
     * be lower than the id AUTOINCREMENT hands out next.
     */
    public int getNewBabyId() {
        int     nTempId, nNewId = 0;
        
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor;
        cursor = db.rawQuery("SELECT * FROM Child", null);                
        while (cursor.moveToNext()) {
            nTempId = cursor.getInt(0);
            if(nTempId > nNewId) nNewId = nTempId; 
        }     
        cursor.close();
        db.close();
        
        return nNewId + 1;        
    }
    
    /**
     * Copies the new values into the list entry at idx in place, so anything holding that object
     * sees them. It then rebuilds the entry's reflection and age fields and writes the same values
     * to the Child row with that entry's nChildId; data's own nChildId is not used.
     */
    public boolean modifyBaby(ArrayList<MyBabyData> list, int idx, MyBabyData data) {
        SQLiteDatabase db = getReadableDatabase();
        
        MyBabyData nModifyData = list.get(idx);
        nModifyData.dBirthDate = data.dBirthDate;
        nModifyData.sName = data.sName;        
        nModifyData.nBloodType = data.nBloodType;               
        nModifyData.sImgPath = data.sImgPath;
        nModifyData.bmPicture = data.bmPicture;
        nModifyData.nGender = data.nGender;
        nModifyData.sKind = data.sKind;
        // Runs after bmPicture is replaced, so the reflection matches the new picture.
        setReflectiveBmp(nModifyData);
        // PRCalculator is given a one-based month, hence the + 1. nMonth and nDay are both derived
        // from nBornedDay, so it is computed first.
        nModifyData.nBornedDay = PRCalculator.getPassDay(data.dBirthDate.get(Calendar.YEAR), data.dBirthDate.get(Calendar.MONTH) + 1, 
                data.dBirthDate.get(Calendar.DATE));
        nModifyData.nMonth = PRCalculator.getPassMonth(nModifyData.nBornedDay);
        nModifyData.nDay = PRCalculator.getPassDayMinusMonth(nModifyData.nBornedDay);
        
        ContentValues row = new ContentValues();              
        // Uses the same unpadded format as addBaby, for example "2020/3/7".
        String sDate = new String(data.dBirthDate.get(Calendar.YEAR) + "/" + (data.dBirthDate.get(Calendar.MONTH) + 1) + "/" + data.dBirthDate.get(Calendar.DATE));
        row.put("date", sDate);
        row.put("name", data.sName);
        row.put("bloodType", data.nBloodType);
        row.put("picture", data.sImgPath);
        row.put("gender", data.nGender);
        row.put("kind", data.sKind);
             
        db.update("Child", row,  "_id =" + nModifyData.nChildId, null);
        db.close();
        return true;
    }
    
    /**
     * Removes one profile and everything tied to it: its picture file, its Child row, the files of
     * its diary pictures, its rows in the eight tables that have a childId column, and finally its
     * entry in list.
     */
    public boolean deleteBaby(ArrayList<MyBabyData> list, int idx) {
        SQLiteDatabase db = getWritableDatabase();

        MyBabyData data = list.get(idx);

        // The profile picture file is deleted only when its bitmap was loaded; getBabyData clears
        // sImgPath and sets bmPicture to null when the file could not be opened.
        if(data.bmPicture != null) {
            mContext.deleteFile(data.sImgPath);
        }
        
        // The id is compared as quoted text; SQLite's integer affinity on _id turns '5' into 5, so
        // the row matches.
        db.execSQL("DELETE FROM Child WHERE _id='" + data.nChildId + "';");
        Cursor  cursor;
        
        //아이관련 그림파일삭제
        cursor = db.rawQuery("SELECT * FROM Diary WHERE childId =" + data.nChildId, null);
        // The diary picture names are gathered before the Diary rows are deleted below, because
        // after that delete they could no longer be read.
        while(cursor.moveToNext()){
            String imgPath = new String();
            imgPath = cursor.getString(6);           
            if(imgPath != null && imgPath.length() > 0) {
                File file = new File(mContext.getFilesDir().getAbsolutePath() + "/" + imgPath);
                if(file.exists()) file.delete();               
            }            
        }                   
        // Order matters only for Diary, whose picture files were handled above; the other tables
        // hold no file names.
        db.execSQL("DELETE FROM Diary WHERE childId='" + data.nChildId + "';");
        db.execSQL("DELETE FROM Vaccination WHERE childId='" + data.nChildId + "';");
        db.execSQL("DELETE FROM MoneyBook WHERE childId='" + data.nChildId + "';");
        db.execSQL("DELETE FROM Memo WHERE childId='" + data.nChildId + "';");
        db.execSQL("DELETE FROM Meal WHERE childId='" + data.nChildId + "';");
        db.execSQL("DELETE FROM Clean WHERE childId='" + data.nChildId + "';");        
        db.execSQL("DELETE FROM History WHERE childId='" + data.nChildId + "';");
        db.execSQL("DELETE FROM ChildBirth WHERE childId='" + data.nChildId + "';");
        
        cursor.close();
        db.close();
        // The list entry is removed last, so idx points at the same entry throughout the database
        // work.
        list.remove(idx); 
               
        return true;
    }
    
    /**
     * Builds one MyBabyData per Child row with its birth date, age fields, decoded picture and
     * reflection. When a picture cannot be opened, that entry gets null sImgPath and bmPicture and
     * is still returned.
     */
    public ArrayList<MyBabyData> getBabyData() {
        ArrayList <MyBabyData>  babyData = new ArrayList<MyBabyData>();
        
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor;
        cursor = db.rawQuery("SELECT * FROM Child", null);                
        
        while (cursor.moveToNext()) {          
            MyBabyData data = new MyBabyData();
            
            data.nChildId = cursor.getInt(0);
            
            String sDate = cursor.getString(1);
            setDateFromDB(sDate, data.dBirthDate);
            data.sName = cursor.getString(2);
           
            data.nBloodType = cursor.getInt(3);
           
            data.sImgPath = cursor.getString(4);
            data.nGender = cursor.getInt(5);
            data.sKind = cursor.getString(6);
                         
            data.nBornedDay = PRCalculator.getPassDay(data.dBirthDate.get(Calendar.YEAR), data.dBirthDate.get(Calendar.MONTH) + 1, 
                    data.dBirthDate.get(Calendar.DATE));
            data.nMonth = PRCalculator.getPassMonth(data.nBornedDay);
            data.nDay = PRCalculator.getPassDayMinusMonth(data.nBornedDay);
            
            //그림파일을 불러들이기
            if(data.sImgPath != null && data.sImgPath.length() > 0) {             
                FileInputStream     fileInputStream;     
                FileDescriptor      fd = null;

                try {
                    // Opening fails when a name is in the table but its file is gone; the entry is
                    // then added without a picture, and the loop moves to the next row.
                    fileInputStream = mContext.openFileInput(data.sImgPath);
                    fd = fileInputStream.getFD();
                } catch (IOException e) {
                    e.printStackTrace();
                    data.bmPicture = null;
                    data.sImgPath = null;  
                    babyData.add(data);
                    continue;
                }
                
                if(fd != null) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    // The first pass reads only the size into options and decodes no pixels, so
                    // the sample size can be chosen before any pixel memory is used.
                    BitmapFactory.decodeFileDescriptor(fd, null, options);
                    
                    int     size, nHeight = options.outHeight;
                    
                    // Tall pictures are sampled by nHeight / 400 in integer division, so 1200 rows
                    // give 3 and 2000 rows give 5. From 600 to 800 rows the factor is 2, and below
                    // 600 the picture is decoded at full size.
                    if(nHeight > 800) {
                        size = nHeight / 400;
                        BitmapFactory.Options options2 = new BitmapFactory.Options();
                        options2.inSampleSize = size;
                        options2.inPurgeable = true;
                        options2.inDither = false;
                        // RGB_565 takes two bytes per pixel instead of four. It has no alpha,
                        // which setReflectiveBmp makes up for with its own ARGB bitmap.
                        options2.inPreferredConfig = Bitmap.Config.RGB_565;
                        data.bmPicture = BitmapFactory.decodeFileDescriptor(fd, null, options2);
                    } else {
                        BitmapFactory.Options options2 = new BitmapFactory.Options();
                        
                        if(nHeight >= 600) 
                            options2.inSampleSize = 2;
                        else
                            options2.inSampleSize = 1;
                        options2.inPurgeable = true;
                        options2.inDither = false;
                        options2.inPreferredConfig = Bitmap.Config.RGB_565;
                        data.bmPicture = BitmapFactory.decodeFileDescriptor(fd, null, options2);
                    }
                    
                    //반사영상비트맵을 대입하기
                    setReflectiveBmp(data);
                }
                try {
                    // The stream is closed only after both decodes, because they read through its
                    // descriptor.
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }     
            babyData.add(data);
        }     
        
        cursor.close();
        db.close();
        return babyData;
    }
    
    /**
     * Deletes the Vaccination row whose _id is the entry's nId. Unlike the other list-taking
     * delete methods here, it leaves the caller's list unchanged.
     */
    public boolean deleteVaccination(ArrayList<MyBabyVaccination> list, int idx){
        SQLiteDatabase db = getWritableDatabase();
        
        MyBabyVaccination data = list.get(idx);       
        db.execSQL("DELETE FROM Vaccination WHERE _id='" + data.nId + "';");
        
        db.close();
        
        return true;
    }
    
    /**
     * Rewrites every column of the row matching data.nId. Month and day are both zero-padded, so
     * the text order used by getVaccination matches calendar order.
     */
    public boolean modifyVaccination(MyBabyVaccination data) {
        SQLiteDatabase db = getReadableDatabase();
               
        ContentValues row = new ContentValues();  
               
        // MONTH is zero-based, so values below 9 are January to September and get a leading 0.
        // MONTH 2 with day 7 in 2024 gives "2024/03/07"; MONTH 9 with day 15 gives "2024/10/15".
        String sDate = new String(data.dDate.get(Calendar.YEAR) + "/" + (data.dDate.get(Calendar.MONTH) < 9 ? "0" : "") + (data.dDate.get(Calendar.MONTH) + 1) + "/" + (data.dDate.get(Calendar.DATE) < 10 ? "0" : "") + data.dDate.get(Calendar.DATE));

        row.put("childId", data.nChildId);
        row.put("date", sDate);
        row.put("title", data.sTitle);
        row.put("memo", data.sDescription);
        
        db.update("Vaccination", row,  "_id =" + data.nId, null);
        db.close();
        
        return true;
    }
    
    /**
     * Inserts with the same padded date as modifyVaccination. The new row's id is not read back,
     * so the caller gets nId for this entry only by reloading through getVaccination.
     */
    public boolean addVaccination(MyBabyVaccination data) {
        SQLiteDatabase db = getWritableDatabase();
               
        ContentValues row = new ContentValues();  
        
        String sDate = new String(data.dDate.get(Calendar.YEAR) + "/" + (data.dDate.get(Calendar.MONTH) < 9 ? "0" : "") + (data.dDate.get(Calendar.MONTH) + 1) + "/" + (data.dDate.get(Calendar.DATE) < 10 ? "0" : "") + data.dDate.get(Calendar.DATE));

        row.put("childId", data.nChildId);
        row.put("date", sDate);
        row.put("title", data.sTitle);
        row.put("memo", data.sDescription);

        db.insert("Vaccination", null, row);     
        db.close();
        
        return true;
    }

    /**
     * With isYetVaccination true, returns this child's stored vaccinations, newest date first.
     * Otherwise it returns seven entries built from the first seven rows of MyDog.vaccination,
     * without touching the database.
     */
    public ArrayList<MyBabyVaccination> getVaccination(int nChildId, boolean isYetVaccination) { 
        ArrayList<MyBabyVaccination> dataList = new ArrayList<MyBabyVaccination>();
        int     j;
        
        if(isYetVaccination) { //예방접종을 했을때
            SQLiteDatabase db = getReadableDatabase();
            Cursor cursor;
            // Descending text order is chronological because the writers pad month and day:
            // "2024/10/01" sorts after "2024/03/07".
            cursor = db.rawQuery("SELECT * FROM Vaccination WHERE childId = " + nChildId + " ORDER BY date DESC", null);                  
       
            while (cursor.moveToNext()) {
                MyBabyVaccination data = new MyBabyVaccination();                   
              
                data.nId = cursor.getInt(0);
                data.nChildId = cursor.getInt(1);
                String sDate = cursor.getString(2);                    
                setDateFromDB(sDate, data.dDate);
                data.sTitle = cursor.getString(3);
                data.sDescription = cursor.getString(4);
                
                dataList.add(data);
            }     
            cursor.close();
            db.close();
            return dataList;
        } else {        //예방접종을 하지 않았을때
            for(j = 0; j < 7; j++){ 
                MyBabyVaccination data = new MyBabyVaccination();
                
                // Here nId is the row index 0 to 6, not a Vaccination _id, and dDate is left as
                // constructed.
                data.nId = j;
                data.sTitle = MyDog.vaccination[j][0];
                data.sDescription = MyDog.vaccination[j][1];
                data.nChildId = nChildId;
             
                dataList.add(data);
            }           
            return dataList;        
        }      
    }
    
    /**
     * Updates the list entry that has the same nId as data, then its Diary row, using the list
     * entry's nId for the database update. Movie and voice are reset to empty strings.
     */
    public boolean modifyDiary(ArrayList<MyBabyDiary> list, MyBabyDiary data) {
        SQLiteDatabase db = getReadableDatabase();
       
        // The method takes no index, so the position in list is found by matching nId.
        int             idx = 0;
        int nLen = list.size();
        
        //일련번호로부터 일기장의 order를 얻는다
        for(int i = 0; i < nLen; i++){
            MyBabyDiary datas = list.get(i);
            
            if(data.nId == datas.nId){
                idx = i;
                break;
            }
        }
        
        MyBabyDiary nModifyData = list.get(idx);
        nModifyData.dDate = data.dDate;
        nModifyData.bmPicture = data.bmPicture;
        nModifyData.nChildId = data.nChildId;
        nModifyData.nWeather = data.nWeather;
        nModifyData.sBody = data.sBody;
        nModifyData.sImgPath = data.sImgPath;
        nModifyData.sSubject = data.sSubject;
                
        ContentValues row = new ContentValues();
        //값들을 대입한다
        String sDate;
        
        // Only the day is padded, not the month: 7 March 2024 becomes "2024/3/07" and 12 March
        // becomes "2024/3/12". getDiaryData and getDiaryCount build their month prefix from the
        // unpadded month, and the padded day keeps the text order within one month chronological.
        if(data.dDate.get(Calendar.DATE) < 10) {
            sDate = new String(data.dDate.get(Calendar.YEAR) + "/" + (data.dDate.get(Calendar.MONTH) + 1) + "/" + "0" + data.dDate.get(Calendar.DATE));
        }
        else {
            sDate = new String(data.dDate.get(Calendar.YEAR) + "/" + (data.dDate.get(Calendar.MONTH) + 1) + "/" + data.dDate.get(Calendar.DATE));
        }

        row.put("childId", data.nChildId);
        row.put("date", sDate);
        row.put("weather", data.nWeather);
        row.put("subject", data.sSubject);
        row.put("body", data.sBody);
        row.put("picture", data.sImgPath);
        row.put("movie", "");
        row.put("voice", "");

        db.update("Diary", row,  "_id =" + nModifyData.nId, null);
        db.close();
        
        return true;
    }

    /**
     * Counts this child's diary rows in the month of dDate without reading their columns.
     */
    public int getDiaryCount(int nChildId, Calendar dDate){
        SQLiteDatabase db = getReadableDatabase();
        int nMonth = dDate.get(Calendar.MONTH) + 1;
        // For March 2024 the prefix is "2024/3", and the pattern "2024/3/%" requires a slash right
        // after the month. For the same reason January's "2024/1/%" does not pick up November or
        // December rows such as "2024/11/05".
        String sDateTemp = new String(dDate.get(Calendar.YEAR) + "/" + nMonth);
        //지정한 년, 월의 리스트를 얻어들인다
        Cursor cursor = db.rawQuery("SELECT * FROM Diary " 
                + "WHERE date LIKE '" + sDateTemp + "/%' "
                + "AND childId = " + nChildId + " " + "ORDER BY date DESC", null);
        int nCnt = cursor.getCount();
        cursor.close();
        db.close();
        
        return nCnt;
    }
    
    /**
     * Inserts a diary row without reading back its id; the overload below also sets nId and
     * appends to a list.
     */
    public boolean addDiary(MyBabyDiary data) {
        SQLiteDatabase db = getWritableDatabase();  
        ContentValues   row = new ContentValues();
        
        String sDate;
        if(data.dDate.get(Calendar.DATE) < 10) {
            sDate = new String(data.dDate.get(Calendar.YEAR) + "/" + (data.dDate.get(Calendar.MONTH) + 1) + "/" + "0" + data.dDate.get(Calendar.DATE));
        }
        else {
            sDate = new String(data.dDate.get(Calendar.YEAR) + "/" + (data.dDate.get(Calendar.MONTH) + 1) + "/" + data.dDate.get(Calendar.DATE));
        }

        row.put("childId", data.nChildId);
        row.put("date", sDate);
        row.put("weather", data.nWeather);
        row.put("subject", data.sSubject);
        row.put("body", data.sBody);
        row.put("picture", data.sImgPath);
        row.put("movie", "");
        row.put("voice", "");
    
        db.insert("Diary", null, row);
        
        db.close();
        return true;
    }
    
    /**
     * Performs the same insert as addDiary(data), then sets data.nId from the last row of a Diary
     * scan taken before closing, and appends data to list.
     */
    public boolean addDiary(ArrayList<MyBabyDiary> list, MyBabyDiary data) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues   row = new ContentValues();

        String sDate;

        if(data.dDate.get(Calendar.DATE) < 10) {
            sDate = new String(data.dDate.get(Calendar.YEAR) + "/" + (data.dDate.get(Calendar.MONTH) + 1) + "/" + "0" + data.dDate.get(Calendar.DATE));
        }
        else {
            sDate = new String(data.dDate.get(Calendar.YEAR) + "/" + (data.dDate.get(Calendar.MONTH) + 1) + "/" + data.dDate.get(Calendar.DATE));
        }

        row.put("childId", data.nChildId);
        row.put("date", sDate);
        row.put("weather", data.nWeather);
        row.put("subject", data.sSubject);
        row.put("body", data.sBody);
        row.put("picture", data.sImgPath);
        row.put("movie", "");
        row.put("voice", "");

        db.insert("Diary", null, row);
          
        Cursor cursor = db.rawQuery("SELECT * FROM Diary", null);
        cursor.moveToLast();        
        data.nId = cursor.getInt(0);

        cursor.close();
        db.close();
        list.add(data);
        
        return true;
    }
    //리스트와 DB에서 기록을 삭제하고 그림파일을 기기에서 삭제한다
    public boolean deleteDiary(ArrayList<MyBabyDiary> list, int idx) {
        // The file is deleted only when a bitmap was loaded and a context exists; getDiaryData
        // nulls sImgPath for pictures it could not open. Then the row with the entry's nId is
        // deleted, and finally the list entry is removed.
        SQLiteDatabase db = getWritableDatabase();
        
        MyBabyDiary data = list.get(idx);
            
        if(data.bmPicture != null && mContext != null) {
            mContext.deleteFile(data.sImgPath);
        }        
        db.execSQL("DELETE FROM Diary WHERE _id='" + data.nId + "';");
        
        db.close();       
        list.remove(idx);        
        return true;
    }

    /**
     * Loads this child's diary entries for the month of dDate, newest date first. Each picture is
     * decoded with the same size rules as getBabyData, but no reflection is built.
     */
    public ArrayList<MyBabyDiary> getDiaryData(int nChildId, Calendar dDate) {
        ArrayList<MyBabyDiary> dataList = new ArrayList<MyBabyDiary>();  
        SQLiteDatabase db = getReadableDatabase();
        int nMonth = dDate.get(Calendar.MONTH) + 1;
        
        String sDateTemp = new String(dDate.get(Calendar.YEAR) + "/" + nMonth);
        //지정한 년, 월의 리스트를 얻어들인다
        Cursor cursor = db.rawQuery("SELECT * FROM Diary " 
                + "WHERE date LIKE '" + sDateTemp + "/%' "
                + "AND childId = " + nChildId + " " + "ORDER BY date DESC", null);                 
        
        while (cursor.moveToNext()) {
            MyBabyDiary data = new MyBabyDiary();
            
            data.nId = cursor.getInt(0);
            data.nChildId = cursor.getInt(1);
            String sDate = cursor.getString(2);
            setDateFromDB(sDate, data.dDate);
            data.nWeather = cursor.getInt(3);
            data.sSubject = cursor.getString(4);
            data.sBody = cursor.getString(5);
            data.sImgPath = cursor.getString(6);           
     
            //그림파일
            if(data.sImgPath != null && data.sImgPath.length() > 0) {
                FileInputStream     fileInputStream = null;
                FileDescriptor      fd = null;
                
                // When PRCalculator.isFolderPath accepts the stored value, no file is opened and
                // the entry is returned with a null path and bitmap.
                if(!PRCalculator.isFolderPath(data.sImgPath)) {                    
                    try {
                        fileInputStream = mContext.openFileInput(data.sImgPath);
                        fd = fileInputStream.getFD();
                    } catch (IOException e) {
                        e.printStackTrace();
                        // After a failed open fd is null, so decoding is skipped and the entry is
                        // still added, without a picture.
                        fd = null;
                        data.sImgPath = null;
                        data.bmPicture = null;
                    }
                    if(fd != null) {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFileDescriptor(fd, null, options);
                        
                        int     size, nHeight = options.outHeight;
                            
                        // The sample factor follows getBabyData: nHeight / 400 above 800 rows, 2
                        // from 600 to 800, otherwise 1.
                        if(nHeight > 800) {
                            size = nHeight / 400;
                            BitmapFactory.Options options2 = new BitmapFactory.Options();
                            options2.inSampleSize = size;
                            options2.inPurgeable = true;
                            options2.inDither = false;
                            options2.inPreferredConfig = Bitmap.Config.RGB_565;
                            data.bmPicture = BitmapFactory.decodeFileDescriptor(fd, null, options2);
                        } else {
                            BitmapFactory.Options options2 = new BitmapFactory.Options();
                            
                            if(nHeight >= 600) 
                                options2.inSampleSize = 2;
                            else
                                options2.inSampleSize = 1;
                            options2.inPurgeable = true;
                            options2.inDither = false;
                            options2.inPreferredConfig = Bitmap.Config.RGB_565;
                            data.bmPicture = BitmapFactory.decodeFileDescriptor(fd, null, options2);
                        }
                        try {
                            fileInputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    data.sImgPath = null;
                    data.bmPicture = null;
                }
            } else data.sImgPath = null;
            
            dataList.add(data);
        }     
        cursor.close();
        db.close();
        return dataList;
    }

    /**
     * Rewrites the MoneyBook row with data.nId, storing the date as the diary writers do, for
     * example "2024/3/07", so getMoneyBook's month prefix matches it.
     */
    public boolean modifyMoneyBook(MyBabyMoneyBook data) {
        SQLiteDatabase db = getReadableDatabase();
               
        ContentValues row = new ContentValues();      
        String sDate;
        if(data.dDate.get(Calendar.DATE) < 10) {
            sDate = new String(data.dDate.get(Calendar.YEAR) + "/" + (data.dDate.get(Calendar.MONTH) + 1) + "/" + "0" + data.dDate.get(Calendar.DATE));
        }
        else {
            sDate = new String(data.dDate.get(Calendar.YEAR) + "/" + (data.dDate.get(Calendar.MONTH) + 1) + "/" + data.dDate.get(Calendar.DATE));
        }

        row.put("childId", data.nChildId);
        row.put("date", sDate);
        row.put("type", data.nType);
        row.put("categories", data.nCategory);
        row.put("amount", data.nAmount);
        row.put("description", data.sDes);
      
        db.update("MoneyBook", row,  "_id =" + data.nId, null);
        db.close();
        
        return true;
    }
    
    /**
     * Inserts an expense row in the same format. No id is read back, so the caller reloads with
     * getMoneyBook to get nId.
     */
    public boolean addMoneyBook(MyBabyMoneyBook data) {
        SQLiteDatabase db = getWritableDatabase();
               
        ContentValues row = new ContentValues();      
        String sDate;
        
        if(data.dDate.get(Calendar.DATE) < 10) {
            sDate = new String(data.dDate.get(Calendar.YEAR) + "/" + (data.dDate.get(Calendar.MONTH) + 1) + "/" + "0" + data.dDate.get(Calendar.DATE));
        }
        else {
            sDate = new String(data.dDate.get(Calendar.YEAR) + "/" + (data.dDate.get(Calendar.MONTH) + 1) + "/" + data.dDate.get(Calendar.DATE));
        }

        row.put("childId", data.nChildId);
        row.put("date", sDate);
        row.put("type", data.nType);
        row.put("categories", data.nCategory);
        row.put("amount", data.nAmount);
        row.put("description", data.sDes);
       
        db.insert("MoneyBook", null, row);
        
        db.close();
        
        return true;
    }

    /**
     * Returns this child's money book rows for the month of dDate, newest date first. A header
     * entry with nType 2 and only a date goes before the first row and before each row whose day
     * differs from the previous row's. Rows dated 12, 12 and 5 March give: header 12, row, row,
     * header 5, row.
     */
    public ArrayList<MyBabyMoneyBook> getMoneyBook(int nChildId, Calendar dDate) {
        int             nIdx=0;
        Calendar        tempCal = null;
        Calendar        thisCal = null;
        ArrayList<MyBabyMoneyBook> dataList = new ArrayList<MyBabyMoneyBook>();
        
        SQLiteDatabase db = getReadableDatabase();
        int nMonth = dDate.get(Calendar.MONTH) + 1;
        String sDateTemp = new String(dDate.get(Calendar.YEAR) + "/" + nMonth);
        //지정한 년, 월리스트를 얻어들인다
        Cursor cursor = db.rawQuery("SELECT * FROM MoneyBook " 
                + "WHERE date LIKE '" + sDateTemp + "/%' "
                + "AND childId = " + nChildId + " " + "ORDER BY date DESC", null);   
        
        while (cursor.moveToNext()) {
            //날자바꾸기때마다 타이틀추가
            if(nIdx == 0) {
                MyBabyMoneyBook data = new MyBabyMoneyBook();
                            
                String sDate = cursor.getString(2);
                setDateFromDB(sDate, data.dDate);
                data.nType = 2;
                dataList.add(data);
            } else {
                thisCal = Calendar.getInstance();
                String sDate = cursor.getString(2);
                setDateFromDB(sDate, thisCal);       
                // tempCal is non-null here, because nIdx > 0 means a row was already stored. Only
                // DATE is compared, which is enough because every row belongs to the same month.
                if(tempCal.get(Calendar.DATE) != thisCal.get(Calendar.DATE)) {
                    MyBabyMoneyBook data = new MyBabyMoneyBook();
                
                    setDateFromDB(sDate, data.dDate);
                    data.nType = 2;
                    dataList.add(data);
                }
            }
            MyBabyMoneyBook data = new MyBabyMoneyBook();
            data.nId = cursor.getInt(0);
            data.nChildId = cursor.getInt(1);
            String sDate = cursor.getString(2); 
            setDateFromDB(sDate, data.dDate);
            
            // Real rows carry their stored type in nType, while the headers use 2.
            data.nType = cursor.getInt(3);
            data.nCategory = cursor.getInt(4);
            data.nAmount = cursor.getInt(5);
            data.sDes = cursor.getString(6);    
            dataList.add(data); 
            // The previous row's Calendar is kept by reference for the next comparison; this
            // method does not change it afterwards.
            tempCal = data.dDate;
            nIdx++;
        }     
        cursor.close();
        db.close();
        
        return dataList;
    }

    /**
     * Deletes the row matching the entry's nId, then removes the entry at idx. Header entries stay
     * in list even when their day has no rows left.
     */
    public boolean deleteMoneyBook(ArrayList<MyBabyMoneyBook> list, int idx) {
        SQLiteDatabase db = getWritableDatabase();
        
        MyBabyMoneyBook data = list.get(idx);
                
        db.execSQL("DELETE FROM MoneyBook WHERE _id='" + data.nId + "';");
        
        db.close(); 
        list.remove(idx);
               
        return true;
    }

    /**
     * Rewrites the Memo row with data.nId from the date and time of data.dDate; only the day is
     * padded in the date, as in "2024/3/07".
     */
    public boolean modifyMemo(PRMemo data) {
        SQLiteDatabase db = getReadableDatabase();
        
        ContentValues row = new ContentValues();              
        String sDate;
        String sTime;
                   
        sDate = new String(data.dDate.get(Calendar.YEAR) + "/" + (data.dDate.get(Calendar.MONTH) + 1) + "/" + (data.dDate.get(Calendar.DATE) < 10 ? "0" : "") + data.dDate.get(Calendar.DATE));
        
        sTime = new String("");
        // The time is stored as zero-padded "HH:MM", for example 9:05 becomes "09:05", which
        // setDateTimeFromDB reads back. The day is zero-padded, so the dates sort as text.
        int hour = data.dDate.get(Calendar.HOUR_OF_DAY);
        if(hour < 10) sTime = "0";
        sTime = sTime + hour + ":";
        if(data.dDate.get(Calendar.MINUTE) < 10) sTime = sTime + "0";
        sTime = sTime + data.dDate.get(Calendar.MINUTE);
        
        row.put("childId", data.nChildId);
        row.put("date", sDate);
        row.put("time", sTime);
        row.put("memo", data.sMemo);
      
        db.update("Memo", row,  "_id =" + data.nId, null);
        db.close();
     
        return true;
    }
    
    /**
     * Inserts a memo with the same date and "HH:MM" time format as modifyMemo; no id is read back.
     */
    public boolean addMemo(PRMemo data) {
        SQLiteDatabase db = getWritableDatabase();
               
        ContentValues row = new ContentValues();      
        String sDate;
        String sTime;
       
        sDate = new String(data.dDate.get(Calendar.YEAR) + "/" + (data.dDate.get(Calendar.MONTH) + 1) + "/" + (data.dDate.get(Calendar.DATE) < 10 ? "0" : "") + data.dDate.get(Calendar.DATE));
        
        sTime = new String("");
        int hour = data.dDate.get(Calendar.HOUR_OF_DAY);
        if(hour < 10) sTime = "0";
        sTime = sTime + hour + ":";
        if(data.dDate.get(Calendar.MINUTE) < 10) sTime = sTime + "0";
        sTime = sTime + data.dDate.get(Calendar.MINUTE);
        
        row.put("childId", data.nChildId);
        row.put("date", sDate);
        row.put("time", sTime);
        row.put("memo", data.sMemo);
        
        db.insert("Memo", null, row);
        
        db.close();
        
        return true;        
    }

    /**
     * Lists this child's memos for the month of dDate, newest date first, with date headers of
     * nType 2 inserted as in getMoneyBook and memo entries marked nType 1. The sort key is the
     * date text only, so memos of the same day are not ordered by time.
     */
    public ArrayList<PRMemo> getMemo(int nChildId, Calendar dDate) {
        int             nIdx = 0;
        Calendar        tempCal = null;
        Calendar        thisCal = null;
        
        ArrayList<PRMemo> dataList = new ArrayList<PRMemo>();
        SQLiteDatabase db = getReadableDatabase();
        int nMonth = dDate.get(Calendar.MONTH) + 1;
        String sDateTemp = new String(dDate.get(Calendar.YEAR) + "/" + nMonth);
        //지정한 년, 월에 대한 리스트를 얻어들인다
        Cursor cursor = db.rawQuery("SELECT * FROM Memo " 
                + "WHERE date LIKE '" + sDateTemp + "/%' "
                + "AND childId = " + nChildId + " " + "ORDER BY date DESC", null);                 
        
        while (cursor.moveToNext()) {    
            //날자바뀔때마다 해당한 타이틀 추가
            if(nIdx == 0) {
                PRMemo data = new PRMemo();
                            
                String sDate = cursor.getString(2);
                setDateFromDB(sDate, data.dDate);
                data.nType = 2;
                dataList.add(data);
            } else {
                thisCal = Calendar.getInstance();
                String sDate = cursor.getString(2);
                setDateFromDB(sDate, thisCal);       
                if(tempCal.get(Calendar.DATE) != thisCal.get(Calendar.DATE)) {
                    PRMemo data = new PRMemo();
                
                    setDateFromDB(sDate, data.dDate);
                    data.nType = 2;
                    dataList.add(data);
                }
            }
          
            PRMemo data = new PRMemo();
            data.nId = cursor.getInt(0);
            data.nChildId = cursor.getInt(1);
            data.nType = 1;         
            String sDate = cursor.getString(2);
            setDateFromDB(sDate, data.dDate);
            
            String sTime = cursor.getString(3);
            // The time is set on the same Calendar after the date, so each entry's dDate holds
            // both, for example 7 March 2024 at 09:05.
            setDateTimeFromDB(sTime, data.dDate);
            data.sMemo = cursor.getString(4); 
            
            dataList.add(data);
            tempCal = data.dDate;
            nIdx++;
        }     
        cursor.close();
        db.close();
        
        return dataList;
    }

    public boolean deleteMemo(ArrayList<PRMemo> list, int idx) {
        SQLiteDatabase db = getWritableDatabase();
        
        PRMemo data = list.get(idx);              
        db.execSQL("DELETE FROM Memo WHERE _id='" + data.nId + "';");
        
        db.close();  
        list.remove(idx);
        
        return true;
    }

    /**
     * Adds a name to MealName; nothing here checks for a name that is already stored.
     */
    public boolean addMealName(PRMealName data) {
        SQLiteDatabase db = getWritableDatabase();
             
        ContentValues row = new ContentValues();
        row.put("name", data.sName);
        
        db.insert("MealName", null, row);
        db.close();
        
        return true;
    }

    /**
     * Newest _id first, so names added with addMealName come before the three seeded in onCreate.
     */
    public ArrayList<PRMealName> getMealName() {
        ArrayList<PRMealName> dataList = new ArrayList<PRMealName>();
       
        SQLiteDatabase db = getReadableDatabase();   
        
        Cursor cursor = db.rawQuery("SELECT * FROM MealName ORDER BY _id DESC", null);      
        
        while (cursor.moveToNext()) {
            PRMealName data = new PRMealName();
  
            data.nId = cursor.getInt(0);
            data.sName = cursor.getString(1);
                                    
            dataList.add(data);
        }     
        cursor.close();
        db.close();
        return dataList;
    }
    
    /**
     * Deletes the row with the entry's nId, seeded names included, then removes the entry at idx.
     */
    public boolean deleteMealName(ArrayList<PRMealName> list, int idx) {
        SQLiteDatabase db = getWritableDatabase();
        
        PRMealName data = list.get(idx);              
        db.execSQL("DELETE FROM MealName WHERE _id='" + data.nId + "';");
        
        db.close();  
        list.remove(idx);
        
        return true;
    }

    /**
     * Rewrites the Meal row with data.nId, storing the date with only the day padded and the time
     * as "HH:MM".
     */
    public boolean modifyMeal(PRMeal data) {
        SQLiteDatabase db = getReadableDatabase();
                         
        ContentValues row = new ContentValues();              
        String sDate;
        String sTime;
     
        sDate = new String(data.dDate.get(Calendar.YEAR) + "/" + (data.dDate.get(Calendar.MONTH) + 1) + "/" + (data.dDate.get(Calendar.DATE) < 10 ? "0" : "") + data.dDate.get(Calendar.DATE));
        
        sTime = new String("");
        int hour = data.dDate.get(Calendar.HOUR_OF_DAY);
        if(hour < 10) sTime = "0";
        sTime = sTime + hour + ":";
        if(data.dDate.get(Calendar.MINUTE) < 10) sTime = sTime + "0";
        sTime = sTime + data.dDate.get(Calendar.MINUTE);
        
        row.put("childId", data.nChildId);
        row.put("date", sDate);
        row.put("time", sTime);
        row.put("memo", data.sMemo);     
        row.put("type", data.nType);
        row.put("name", data.sName);
     
        db.update("Meal", row,  "_id =" + data.nId, null);
        db.close();
        
        return true;
    }
    
    /**
     * Inserts a meal in the same format as modifyMeal; no id is read back.
     */
    public boolean addMeal(PRMeal data) {
        SQLiteDatabase db = getWritableDatabase();
               
        ContentValues row = new ContentValues();      
        String sDate;
        String sTime;
    
        sDate = new String(data.dDate.get(Calendar.YEAR) + "/" + (data.dDate.get(Calendar.MONTH) + 1) + "/" + (data.dDate.get(Calendar.DATE) < 10 ? "0" : "") + data.dDate.get(Calendar.DATE));
        
        sTime = new String("");
        int hour = data.dDate.get(Calendar.HOUR_OF_DAY);
        if(hour < 10) sTime = "0";
        sTime = sTime + hour + ":";
        if(data.dDate.get(Calendar.MINUTE) < 10) sTime = sTime + "0";
        sTime = sTime + data.dDate.get(Calendar.MINUTE);
        
        row.put("childId", data.nChildId);
        row.put("date", sDate);
        row.put("time", sTime);
        row.put("memo", data.sMemo);
        row.put("type", data.nType);
        row.put("name", data.sName);
       
        db.insert("Meal", null,row);
        db.close();
        
        return true;
    }
    //지정한 년, 월의 식사기록을 날자와 시간을 포함하여 얻어들인다
    public ArrayList<PRMeal> getMeal(int nChildId, Calendar dDate) {
        // Headers with nType 2 go before the first row and at each change of day, as in
        // getMoneyBook. Date and time come from columns 5 and 6, following Meal's column order,
        // and real entries take nType from column 2, the stored meal type.
        int             nIdx = 0;
        Calendar        tempCal = null;
        Calendar        thisCal = null;
        ArrayList<PRMeal> dataList = new ArrayList<PRMeal>();
      
        SQLiteDatabase db = getReadableDatabase();
        int nMonth = dDate.get(Calendar.MONTH) + 1;
        String sDateTemp = new String(dDate.get(Calendar.YEAR) + "/" + nMonth);
        //지정한 년, 월에 대한 식사리스트를 얻어들인다
        Cursor cursor = db.rawQuery("SELECT * FROM Meal " 
                + "WHERE date LIKE '" + sDateTemp + "/%' "
                + "AND childId = " + nChildId + " " + "ORDER BY date DESC", null);   
        
        while (cursor.moveToNext()) {   
            //날자바뀔때마다 대응한 타이틀추가
            if(nIdx == 0) {
                PRMeal data = new PRMeal();
                            
                String sDate = cursor.getString(5);
                setDateFromDB(sDate, data.dDate);
                data.nType = 2;
                dataList.add(data);
            } else {
                thisCal = Calendar.getInstance();
                String sDate = cursor.getString(5);
                setDateFromDB(sDate, thisCal);       
                if(tempCal.get(Calendar.DATE) != thisCal.get(Calendar.DATE)) {
                    PRMeal data = new PRMeal();
                
                    setDateFromDB(sDate, data.dDate);
                    data.nType = 2;
                    dataList.add(data);
                }
            }
            PRMeal data = new PRMeal();
            data.nId = cursor.getInt(0);
            data.nChildId = cursor.getInt(1);
            data.nType = cursor.getInt(2);         
            data.sName = cursor.getString(3);          
            data.sMemo = cursor.getString(4);
            String sDate = cursor.getString(5);            
            setDateFromDB(sDate, data.dDate);
            String sTime = cursor.getString(6);     
            setDateTimeFromDB(sTime, data.dDate);
           
            dataList.add(data);
            tempCal = data.dDate;  
            nIdx++;
        }     
        cursor.close();
        db.close();
        
        return dataList;
    }
    
    /**
     * Deletes by the entry's nId, then removes the entry at idx from list.
     */
    public boolean deleteMeal(ArrayList<PRMeal> list, int idx){
        SQLiteDatabase db = getWritableDatabase();
        
        PRMeal data = list.get(idx);              
        db.execSQL("DELETE FROM Meal WHERE _id='" + data.nId + "';");
        
        db.close();  
        list.remove(idx);
        
        return true;
    }

    /**
     * Rewrites the Clean row with data.nId, using the day-padded date and the "HH:MM" time.
     */
    public boolean modifyClean(PRClean data) {
        SQLiteDatabase db = getReadableDatabase();
        
        ContentValues row = new ContentValues();              
        String sDate;
        String sTime;
      
        sDate = new String(data.dDate.get(Calendar.YEAR) + "/" + (data.dDate.get(Calendar.MONTH) + 1) + "/" + (data.dDate.get(Calendar.DATE) < 10 ? "0" : "") + data.dDate.get(Calendar.DATE));
        
        sTime = new String("");
        int hour = data.dDate.get(Calendar.HOUR_OF_DAY);
        if(hour < 10) sTime = "0";
        sTime = sTime + hour + ":";
        if(data.dDate.get(Calendar.MINUTE) < 10) sTime = sTime + "0";
        sTime = sTime + data.dDate.get(Calendar.MINUTE);
        
        row.put("childId", data.nChildId);
        row.put("date", sDate);
        row.put("time", sTime);
        row.put("type", data.nType);
        row.put("des", data.sDes);
      
        db.update("Clean", row,  "_id =" + data.nId, null);
        db.close();
        
        return true;
    }
    
    /**
     * Inserts a cleaning record in the same format as modifyClean; no id is read back.
     */
    public boolean addClean(PRClean data){
        SQLiteDatabase db = getWritableDatabase();
               
        ContentValues row = new ContentValues();      
        String sDate;
        String sTime;
       
        sDate = new String(data.dDate.get(Calendar.YEAR) + "/" + (data.dDate.get(Calendar.MONTH) + 1) + "/" + (data.dDate.get(Calendar.DATE) < 10 ? "0" : "") + data.dDate.get(Calendar.DATE));
        
        sTime = new String("");
        int hour = data.dDate.get(Calendar.HOUR_OF_DAY);
        if(hour < 10) sTime = "0";
        sTime = sTime + hour + ":";
        if(data.dDate.get(Calendar.MINUTE) < 10) sTime = sTime + "0";
        sTime = sTime + data.dDate.get(Calendar.MINUTE);
        
        row.put("childId", data.nChildId);
        row.put("date", sDate);
        row.put("time", sTime);
        row.put("type", data.nType);
        row.put("des", data.sDes);
       
        db.insert("Clean", null, row);
        
        db.close();
        
        return true;
    }

    /**
     * Uses the same header scheme as getMoneyBook, except that header entries carry nType 5; real
     * entries take nType from column 4.
     */
    public ArrayList<PRClean> getClean(int nChildId, Calendar dDate) {
        int             nIdx = 0;
        Calendar        tempCal = null;
        Calendar        thisCal = null;
        
        ArrayList<PRClean> dataList = new ArrayList<PRClean>();
        SQLiteDatabase db = getReadableDatabase();
        int nMonth = dDate.get(Calendar.MONTH) + 1;
        String sDateTemp = new String(dDate.get(Calendar.YEAR) + "/" + nMonth);
        //지정한 년, 월에 대한 위생일기를 얻어들인다
        Cursor cursor = db.rawQuery("SELECT * FROM Clean " 
                + "WHERE date LIKE '" + sDateTemp + "/%' "
                + "AND childId = " + nChildId + " " + "ORDER BY date DESC", null);                 
        
        while (cursor.moveToNext()) {         
            //날자바뀔때마다 대응한 타입추가
            if(nIdx == 0) {
                PRClean data = new PRClean();
                            
                String sDate = cursor.getString(2);
                setDateFromDB(sDate, data.dDate);
                data.nType = 5;
                dataList.add(data);
            } else {
                thisCal = Calendar.getInstance();
                String sDate = cursor.getString(2);
                setDateFromDB(sDate, thisCal);       
                if(tempCal.get(Calendar.DATE) != thisCal.get(Calendar.DATE)) {
                    PRClean data = new PRClean();
                
                    setDateFromDB(sDate, data.dDate);
                    data.nType = 5;
                    dataList.add(data);
                }
            }
            PRClean data = new PRClean();
            data.nId = cursor.getInt(0);
            data.nChildId = cursor.getInt(1);         
            String sDate = cursor.getString(2);
            setDateFromDB(sDate, data.dDate);
            
            String sTime = cursor.getString(3);
            // The time is applied after the date, so each entry's dDate holds both.
            setDateTimeFromDB(sTime, data.dDate);
            
            data.nType = cursor.getInt(4);         
            data.sDes = cursor.getString(5);  
                
            dataList.add(data);
            tempCal = data.dDate;  
            nIdx++;
        }     
        cursor.close();
        db.close();
        
        return dataList;
    }

    /**
     * Deletes the row by nId, then removes the list entry.
     */
    public boolean deleteClean(ArrayList<PRClean> list, int idx) {
        SQLiteDatabase db = getWritableDatabase();
        
        PRClean data = list.get(idx);              
        db.execSQL("DELETE FROM Clean WHERE _id='" + data.nId + "';");
        
        db.close();  
        list.remove(idx);  
        
        return true;
    }

    /**
     * Rewrites the ChildBirth row with data.nId; month and day are both padded, as in the
     * vaccination writers.
     */
    public boolean modifyChildBirth(PRChildBirth data) {
        SQLiteDatabase db = getReadableDatabase();  
        ContentValues   row = new ContentValues();
      
        String sDate = new String(data.dDate.get(Calendar.YEAR) + "/" + (data.dDate.get(Calendar.MONTH) < 9 ? "0" : "") + (data.dDate.get(Calendar.MONTH) + 1) + "/" + (data.dDate.get(Calendar.DATE) < 10 ? "0" : "") + data.dDate.get(Calendar.DATE));
        
        row.put("childId", data.nChildId);
        row.put("date", sDate);
        row.put("childCnt", data.nChildCnt);
          
        db.update("ChildBirth", row,  "_id =" + data.nId, null);
        db.close();
                
        return true;
    }
    //출산기록(날자와 새끼의 수)을 추가한다
    public boolean addChildBirth(PRChildBirth data) {
        // The date is stored as "year/MM/DD", zero-padded, so the dates sort as text.
        SQLiteDatabase db = getWritableDatabase();  
        // For MONTH 8 and day 30 in 2023 the text is "2023/09/30", which sorts before "2023/12/01"
        // as getChildBirth requires.
        ContentValues   row = new ContentValues();

        String sDate = new String(data.dDate.get(Calendar.YEAR) + "/" + (data.dDate.get(Calendar.MONTH) < 9 ? "0" : "") + (data.dDate.get(Calendar.MONTH) + 1) + "/" + (data.dDate.get(Calendar.DATE) < 10 ? "0" : "") + data.dDate.get(Calendar.DATE));

        row.put("childId", data.nChildId);
        row.put("date", sDate);
        row.put("childCnt", data.nChildCnt);
    
        db.insert("ChildBirth", null, row);
    
        db.close();
    
        return true;
    }

    /**
     * Returns every birth record of the child, newest date first; unlike the monthly readers, it
     * applies no date filter and adds no header entries.
     */
    public ArrayList<PRChildBirth> getChildBirth(int nChildId) {
        ArrayList<PRChildBirth> dataList = new ArrayList<PRChildBirth>();
        
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor;
        cursor = db.rawQuery("SELECT * FROM ChildBirth " 
                + "WHERE childId = " + nChildId + " " + "ORDER BY date DESC", null);     
        
        while (cursor.moveToNext()) {
            PRChildBirth data = new PRChildBirth();

            data.nId = cursor.getInt(0);
            data.nChildId = cursor.getInt(1);
            data.nChildCnt = cursor.getInt(2);
           
            String sDate = cursor.getString(3);
            setDateFromDB(sDate, data.dDate);
           
            dataList.add(data);
        }     
        cursor.close();
        db.close();
      
        return dataList;
    }
 
    /**
     * Deletes by nId, then removes the list entry.
     */
    public boolean deleteChildBirth(ArrayList<PRChildBirth> list, int idx) {
        SQLiteDatabase db = getWritableDatabase();
        
        PRChildBirth data = list.get(idx);              
        db.execSQL("DELETE FROM ChildBirth WHERE _id='" + data.nId + "';");
        
        db.close();
        list.remove(idx);
        
        return true;
    }

    /**
     * Appends a history row with an unpadded date such as "2024/3/7". getHistory orders by _id
     * rather than by date, so the padding does not affect its order.
     */
    public boolean addHistory(PRHistory data) {
        SQLiteDatabase db = getWritableDatabase();          
        ContentValues   row = new ContentValues();
      
        String      sDate = new String(data.dDate.get(Calendar.YEAR) + "/" + (data.dDate.get(Calendar.MONTH) + 1) + "/" + data.dDate.get(Calendar.DATE));
        
        row.put("childId", data.nChildId);
        row.put("type", data.nType);
        row.put("subject", data.sSubject);
        row.put("body", data.sBody);
        row.put("date", sDate);
       
        db.insert("History", null, row);
        
        db.close();  
        return true;
    }
    //해당 아이의 히스토리리스트를 최근순으로 얻어들인다
    public ArrayList<PRHistory> getHistory(int nChildId) {
        // Rows are ordered by _id, that is by insertion, not by the date column. At most 1000 rows
        // are returned: LIMIT 0,1000 means offset 0, count 1000.
        ArrayList<PRHistory> dataList = new ArrayList<PRHistory>();
        
        SQLiteDatabase db = getReadableDatabase();  
        Cursor cursor;
                
        cursor = db.rawQuery("SELECT * FROM History " 
                + "WHERE childId = " + nChildId + " " + "ORDER BY _id DESC LIMIT 0,1000", null);     
        
        while (cursor.moveToNext()) {
            PRHistory data = new PRHistory();

            data.nId = cursor.getInt(0);
            data.nChildId = cursor.getInt(1);
            data.nType = cursor.getInt(2);
            data.sSubject = cursor.getString(3);
            data.sBody = cursor.getString(4);
           
            String sDate = cursor.getString(5);
            setDateFromDB(sDate, data.dDate);
                          
            dataList.add(data);
        }     
        cursor.close();
        db.close();
        
        return dataList; 
        
    }

    /**
     * Changes the name on the row with _id 1 that onCreate seeds; without that row, the update
     * would change nothing.
     */
    public void setName(String sName) {
        SQLiteDatabase db = getReadableDatabase();
               
        ContentValues row = new ContentValues();     
        
        row.put("name", sName);   

        db.update("name", row, "_id = 1", null);
        db.close();
      
    }

    /**
     * Returns the last row's name wrapped in a PRName, or null when that name is null or empty, as
     * it is right after onCreate or resetDB.
     */
    public PRName getName() {
        PRName data = new PRName();
        
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor;        
        cursor = db.rawQuery("SELECT * FROM name", null);   

        while (cursor.moveToNext()) {
            data.name = cursor.getString(1);       
        }     
        cursor.close();
        db.close();
        
        if(data.name == null) data = null;
        else if(data.name.length() <= 0) data = null;
        
        return data;
    }

    //Recommand 테이블에 해당 ID가 있는지 찾는다
    public boolean isRecommand(int nId) {
        // Stops at the first match, so duplicate rows from repeated addRecommand calls make no
        // difference to the result.
        boolean bFavorite = false;
        
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor;
        cursor = db.rawQuery("SELECT * FROM Recommand WHERE ID =" + nId, null);                         
        
        while (cursor.moveToNext()) {
            bFavorite = true;
            break;
        }         
        cursor.close();
        db.close();

        return bFavorite;
    }   

    /**
     * Inserts without checking for an existing row, so calling it twice for one id stores two
     * rows.
     */
    public void addRecommand(int nId) {
        SQLiteDatabase db = getWritableDatabase();    

        ContentValues row = new ContentValues();
        row.put("ID", nId);
  
        db.insert("Recommand", null,row);
    
        db.close();      
    }

}
