/*
 * Builds external-storage locations for cropped images under a MyDog folder, resolves media-store
 * URIs to files, and copies bitmaps or byte streams into app-private files, the MyDog folder or a
 * path under the storage root. Methods that touch external storage first check that it is mounted
 * and return null or false if it is not. The crop helpers share the MyDog folder, and copyTempFile
 * and deleteTempFile both use the same MyDog/temp.jpg path. Methods that take a stream read it
 * without closing it, while streams opened here are closed here.
 */
package pr.lifestyle.mydog;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/*
 * 현재 프로그램에서 사용되는 모든 이미지를 처리해 주는 클래스
 */

public final class PRBitmap {
	/**
	 * Returns a file URI for MyDog/MyDog_<id>.jpg under the storage root, e.g. id 3 gives
	 * MyDog_3.jpg, creating the folder if needed, or null when storage is not mounted; the file
	 * itself is not created.
	 */
	public static Uri createSaveCropFile(int nChildId)
	{
		Uri uri;
		String url = "MyDog_" + nChildId + ".jpg";
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			String dirName = Environment.getExternalStorageDirectory()
					.getAbsolutePath();
			File file = new File(dirName, "MyDog");
			if(file.exists() == false){
				file.mkdirs();
				Log.d("test", "else");
			}
			uri = Uri.fromFile(new File(dirName + "/MyDog/" + url));
		}
		else
		{
			uri = null;
		}
		return uri;
	}
	/**
	 * Same as createSaveCropFile but with a _temp suffix, e.g. MyDog_3_temp.jpg, so a working crop
	 * and the saved one can sit side by side.
	 */
	public static Uri createSaveTempCropFile(int nChildId)
	{
		Uri uri;
		String url = "MyDog_" + nChildId + "_temp.jpg";
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			String dirName = Environment.getExternalStorageDirectory()
					.getAbsolutePath();
			File file = new File(dirName, "MyDog");
			if(file.exists() == false){
				file.mkdirs();
				Log.d("test", "else");
			}
			uri = Uri.fromFile(new File(dirName + "/MyDog/" + url));
		}
		else
		{
			uri = null;
		}
		return uri;
	}
	/**
	 * Reads the file-path column for imgUri; a null URI queries the whole external images
	 * collection, and the newest-modified-first order then makes the first row the latest image.
	 * Returns null when the query yields no cursor, no rows or a null path.
	 */
	public static File getImageFile(Context context, Uri imgUri) {
		String[] projection = { MediaStore.Images.Media.DATA };
		Uri pictureUri = imgUri;
		if (pictureUri==null) {
			pictureUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		}
		Cursor mCursor = context.getContentResolver().query(pictureUri,projection, null, null, MediaStore.Images.Media.DATE_MODIFIED + " desc");
		if(mCursor==null || mCursor.getCount() < 1){
			if (mCursor != null) mCursor.close();
			return null; // no cursor or no record
		}
		int column_index = mCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		// Only the first row is read; the count check above guarantees that one exists.
		mCursor.moveToFirst();
		String path = mCursor.getString(column_index);
		if (mCursor !=null ) {
			mCursor.close();
			mCursor = null;
		}
		if (path!=null) {
			return new File(path);
		}
		return null;
	}
	/**
	 * Writes the bitmap as full-quality JPEG into an app-private file, replacing any file of that
	 * name; returns false if opening, compressing or closing throws.
	 */
	public static boolean copyFileToPeakage(Context context, Bitmap imgBitmap, String storedFileName)
	{
		FileOutputStream fos = null;
		boolean bResult = true;
		try {
			fos = context.openFileOutput(storedFileName, Context.MODE_PRIVATE);
			imgBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
		} catch (Exception e) {
			e.printStackTrace();
			bResult = false;
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
					bResult = false;
				}
			}
		}
		return bResult;
	}
	/**
	 * Streams sourceFile into an app-private file and closes the input even if the copy fails; any
	 * IOException, including a missing source, gives false.
	 */
	public static boolean copyFileToPeakage(Context context, File sourceFile, String storedFileName)
	{
		try {
			InputStream inputStream = new FileInputStream(sourceFile);
			try {
				return copyToFileInPeakage(context, inputStream, storedFileName);
			} finally {
				inputStream.close();
			}
		} catch (IOException e) {
			return false;
		}
	}
	private static boolean copyToFileInPeakage(Context context, InputStream inputStream, String storedFileName) 
	{
		try {
			FileOutputStream out = context.openFileOutput(storedFileName, Context.MODE_PRIVATE);
			try {
				// Transfer bytes from in to out
				byte[] buf = new byte[4096];
				int len;
				// read returns -1 at end of stream, which ends the loop; each pass moves at most
				// 4096 bytes.
				while ((len = inputStream.read(buf)) >= 0) {
					out.write(buf, 0, len);
				}
			} finally {
				out.close();
			}
			return true;
		} catch (IOException e) {
			return false;
		}
	}
	/**
	 * Deletes MyDog/temp.jpg if present and returns true whenever storage is mounted, whether or
	 * not a file was there.
	 */
	public static boolean deleteTempFile()
	{
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			String dirName = Environment.getExternalStorageDirectory().getAbsolutePath();
			File file = new File(dirName+"/MyDog/temp.jpg");
			if (file.exists()) {
				file.delete();
			}
			return true;
		}
		else return false;
	}
	/**
	 * Copies the caller's stream into MyDog/temp.jpg, overwriting it, and returns that file, or
	 * null on an I/O error or unmounted storage; the stream is left open for the caller.
	 */
	public static File copyTempFile(FileInputStream inputStream)
	{
		File destFile;
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			String dirName = Environment.getExternalStorageDirectory().getAbsolutePath();
			File file = new File(dirName, "MyDog");
			if(file.exists() == false){
				file.mkdirs();
				Log.d("test", "else");
			}
			destFile = new File(dirName + "/MyDog/temp.jpg");
			try {
				OutputStream out = new FileOutputStream(destFile);
				try {
					// Transfer bytes from in to out
					byte[] buf = new byte[4096];
					int len;
					while ((len = inputStream.read(buf)) >= 0) {
						out.write(buf, 0, len);
					}
				} finally {
					out.close();
				}
			} catch (IOException e) {
				destFile = null;
			}
		}
		else {
			destFile = null;
		}
		return destFile;
	}
	/**
	 * Copies sourceFile to destFile byte for byte, closing both streams; any IOException gives
	 * false.
	 */
	public static boolean copyFile(File sourceFile, File destFile) {
		try {
			InputStream inputStream = new FileInputStream(sourceFile);
			try {
				return copyToFile(inputStream, destFile);
			} finally {
				inputStream.close();
			}
		} catch (IOException e) {
			return false;
		}
	}
	private static boolean copyToFile(InputStream inputStream, File destFile) 
	{
		try {
			OutputStream out = new FileOutputStream(destFile);
			try {
				// Transfer bytes from in to out
				byte[] buf = new byte[4096];
				int len;
				while ((len = inputStream.read(buf)) >= 0) {
					out.write(buf, 0, len);
				}
			} finally {
				out.close();
			}
			return true;
		} catch (IOException e) {
			return false;
		}
	}
	/**
	 * sName is appended to the storage root with no separator added, so it must start with one,
	 * e.g. "/backup.db"; the caller's stream is not closed here.
	 */
	public static boolean BackupFile(String sName, FileInputStream inputStream)
	{
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			String dirName = Environment.getExternalStorageDirectory().getAbsolutePath();
			File destFile = new File(dirName + sName);
			try {
				OutputStream out = new FileOutputStream(destFile);
				try {
					byte[] buf = new byte[4096];
					int len;
					while ((len = inputStream.read(buf)) >= 0) {
						out.write(buf, 0, len);
					}
				} finally {
					out.close();
				}
				return true;
			} catch (IOException e) {
				return false;
			}
		}
		else {
			return false;
		}
	}
}
