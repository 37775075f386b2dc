/*
 * Runs diary loading, database reset, backup and restore on background threads and hands each
 * result back through a Handler to a listener. Each public start method stores its listener in a
 * field and then starts a worker thread. The worker does the file or DataMgr work, packs the
 * outcome into a Message Bundle and sends it to the matching Handler, whose handleMessage calls
 * the stored listener. The Handlers use the no-argument constructor, so they bind to the Looper of
 * the thread that creates this object, and listener calls run on that thread. Result codes are 0
 * for success and 1 for failure.
 */
package pr.lifestyle.mydog;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;

public class MyDogThread {
	/**
	 * There is one listener field per operation, and each start call overwrites it. If the same
	 * operation is started again before the first run finishes, both results reach the newer
	 * listener.
	 */
	OnMyBabyBackupListener backupListener = null;	
	OnMyBabyRestoreListener restoreListener = null;
	OnMyBabyResetListener resetListener = null;
	OnMyBabyDiaryListener diaryListener = null;
	
	Handler mDiaryHandler = new Handler() {		
		@Override
		public void handleMessage(Message msg)
		{
			Bundle bd = msg.getData();
			// This key must match the one used in diaryThread.run. The list arrives wrapped in
			// MyBabyDiaryListParcelable and is unwrapped here before the listener sees it.
			MyBabyDiaryListParcelable datapar = bd.getParcelable("BabyDiaryDataList");
			ArrayList<MyBabyDiary> list = datapar.getData();
			
			if(diaryListener != null)
			{
				diaryListener.onResult(list);
			}
		}
	};
	
	/**
	 * Returns at once; the diary list for the child and date arrives later through mDiaryHandler,
	 * on the thread that owns this object.
	 */
	public void LoadDiary(DataMgr mgr,int nChildId,Calendar dDate,OnMyBabyDiaryListener listener)
	{
		diaryListener = listener;
		diaryThread thread = new diaryThread(mgr, nChildId,dDate);
		thread.start();
	}
	
	class diaryThread extends Thread {
		int m_nChildId=0;
		DataMgr dataMgr = null;
		Calendar m_dDate;
		diaryThread(DataMgr mgr,int nChildId,Calendar dDate)
		{
			dataMgr = mgr;
			m_nChildId = nChildId;
			m_dDate = dDate;
		}
		@Override
		public void run() {			
			// Runs on the worker thread, so the DataMgr query does not block the thread that
			// called LoadDiary.
			ArrayList<MyBabyDiary> list = dataMgr.getDiaryData(m_nChildId, m_dDate);
			
			Message msg = new Message();
            Bundle bd = new Bundle();
            
            bd.putParcelable("BabyDiaryDataList", new MyBabyDiaryListParcelable(list));
            msg.setData(bd);
            mDiaryHandler.sendMessage(msg);
			
			this.interrupt();
		}
	};
	
	// 초기화 하기
	Handler mResetHandler = new Handler() {			
		@Override
		public void handleMessage(Message msg)
		{
			Bundle bd = msg.getData();
			int nErrCode = bd.getInt("errCode");
			
			if(resetListener != null)
			{
				resetListener.onResult(nErrCode);
			}
		}
	};
	
	public void startReset(DataMgr mgr,OnMyBabyResetListener listener)
	{
		resetListener = listener;
		
		resetThread thread = new resetThread(mgr);
		thread.start();
	}
	
	class resetThread extends Thread {
		DataMgr dataMgr = null;

		resetThread(DataMgr mgr) {
			dataMgr = mgr;
		}

		@Override
		public void run() {
			
			dataMgr.resetDB();
			
			Message msg = new Message();
            Bundle bd = new Bundle();
            // Success is sent unconditionally once resetDB returns; this path never reports a
            // failure code.
            bd.putInt("errCode", 0);
            msg.setData(bd);
            mResetHandler.sendMessage(msg);
			this.interrupt();
		}
	}
	
	// 백업표시
	Handler mBackupHandler = new Handler() {			
		@Override
		public void handleMessage(Message msg)
		{
			Bundle bd = msg.getData();
			
			int nErrCode = bd.getInt("errCode");
			
			if(backupListener != null)
			{
				backupListener.onResult(nErrCode);
			}
		}
	};
	
	/**
	 * Copies the app database and its pictures into MyDog/<folderName> on external storage. It
	 * reports 0 only if both copies succeed, and 1 otherwise.
	 */
	public void startBackup(String folderName, DataMgr mgr,OnMyBabyBackupListener listener)
	{
		backupListener = listener;
		backupThread thread = new backupThread(folderName, mgr);
		thread.start();
	}
	
	class backupThread extends Thread {
		DataMgr dataMgr = null;
		String mFolderName = null;

		backupThread(String folderName,DataMgr mgr) {
			mFolderName = folderName;
			dataMgr = mgr;
		}

		@Override
		public void run() {
			
			// Both MyDog and its subfolder are created when absent. The mkdirs results are not
			// checked, so a folder that cannot be made shows up later as an IOException during the
			// copy.
			String externalPath = Environment.getExternalStorageDirectory().getAbsolutePath();
			File folder = new File(externalPath,"MyDog");
			
			if(!folder.exists())
			{
				folder.mkdirs();
				Log.d("test","else");
			}
			
			File myfolder = new File(externalPath,"MyDog/"+mFolderName);
			
			if(!myfolder.exists())
			{
				myfolder.mkdirs();
			}
			
			// For folderName backup1 the target is <external storage>/MyDog/backup1/MyDog.db, the
			// same layout restoreThread reads from.
			File outfile = new File(externalPath+"/MyDog/"+mFolderName+"/MyDog.db");
			try {
				// The whole database file is read into one array sized by available() and then
				// written out in one call, so memory use matches the file size.
				InputStream is = new FileInputStream(dataMgr.mContext.getDatabasePath("MyDog.db"));
				long filesize = is.available();
				byte[] tempdata = new byte[(int) filesize];
				is.read(tempdata);
				is.close();
				outfile.createNewFile();
		
				FileOutputStream fo = new FileOutputStream(outfile);
				fo.write(tempdata);
				fo.close();
			} catch (IOException e) {
				
				// 복사 실패
				e.printStackTrace();
				// Any IOException from reading or writing reports 1 and returns before any
				// pictures are copied.
				Message msg = new Message();
	            Bundle bd = new Bundle();
	            bd.putInt("errCode", 1);
	            msg.setData(bd);
	            mBackupHandler.sendMessage(msg);
				this.interrupt();
				return;
				
			}
			
			//사진 카피 하기
			if(!dataMgr.copyAllPicture("/MyDog/"+mFolderName))
			{
				// 실패
				Message msg = new Message();
	            Bundle bd = new Bundle();
	            bd.putInt("errCode", 1);
	            msg.setData(bd);
	            mBackupHandler.sendMessage(msg);
	            this.interrupt();
	            return;
			}
			else
			{
				// 성공
				Message msg = new Message();
	            // This is reached only when both the database copy and copyAllPicture succeed.
	            Bundle bd = new Bundle();
	            bd.putInt("errCode", 0);
	            msg.setData(bd);
	            mBackupHandler.sendMessage(msg);
	            this.interrupt();
	            return;
			}		
		}
	};
	
	// 복원 하기
	Handler mRestoreHandler = new Handler() {			
		@Override
		public void handleMessage(Message msg)
		{
			Bundle bd = msg.getData();
			
			int nErrCode = bd.getInt("errCode");
			
			if(restoreListener != null)
			{
				restoreListener.onResult(nErrCode);
			}
		}
	};
	
	/**
	 * Replaces the current database with MyDog/<folderName>/MyDog.db from external storage and
	 * then restores that folder's pictures. It reports 0 or 1 in the same way as startBackup.
	 */
	public void startRestore(String folderName, DataMgr mgr,OnMyBabyRestoreListener listener)
	{
		restoreListener = listener;
		restoreThread thread = new restoreThread(folderName, mgr);
		thread.start();
	}
	
	class restoreThread extends Thread {
		DataMgr dataMgr = null;
		String mFolderName = null;

		restoreThread(String folderName, DataMgr mgr) {
			mFolderName = folderName;
			dataMgr = mgr;
		}

		@Override
		public void run() {
			// The database is reset only once the backup file has been read, so a missing folder or
			// backup file leaves the current data as it was.
			String externalPath = Environment
					.getExternalStorageDirectory().getAbsolutePath();
			// Only the top MyDog folder is checked here. A missing backup subfolder or file is
			// caught as an IOException when it is opened below.
			File folder = new File(externalPath, "MyDog");
			if (!folder.exists()) {
				// 실패
				Message msg = new Message();
				Bundle bd = new Bundle();
				bd.putInt("errCode", 1);
				msg.setData(bd);
				mRestoreHandler.sendMessage(msg);
				this.interrupt();
				return;
			}

			File outfile = dataMgr.mContext.getDatabasePath(
					"MyDog.db");

			// The database file must exist, and the backup copy overwrites its contents.
			if (!outfile.exists()) {
				// 실패
				Message msg = new Message();
				Bundle bd = new Bundle();
				bd.putInt("errCode", 1);
				msg.setData(bd);
				mRestoreHandler.sendMessage(msg);
				this.interrupt();
				return;
			}

			try {
				InputStream is = new FileInputStream(externalPath+"/MyDog/"+mFolderName+"/MyDog.db");
				long filesize = is.available();
				byte[] tempdata = new byte[(int) filesize];
				is.read(tempdata);
				is.close();
				// resetDB runs after the backup is fully in memory but before the database file is
				// overwritten. If writing then fails, the result is 1 and the database has already
				// been reset.
				dataMgr.resetDB();
				outfile.createNewFile();

				FileOutputStream fo = new FileOutputStream(outfile);
				fo.write(tempdata);
				fo.close();
			} catch (IOException e) {
				// 복사 실패
				
				e.printStackTrace();
				Message msg = new Message();
	            Bundle bd = new Bundle();
	            bd.putInt("errCode", 1);
	            msg.setData(bd);
	            mRestoreHandler.sendMessage(msg);
				this.interrupt();
				return;
			}
			
			// restorePicture takes the bare folder name, while backup passed copyAllPicture the
			// path /MyDog/<folderName>.
			if(!dataMgr.restorePicture(mFolderName))
			{
				// 실패
				Message msg = new Message();
	            Bundle bd = new Bundle();
	            bd.putInt("errCode", 1);
	            msg.setData(bd);
	            mRestoreHandler.sendMessage(msg);
	            this.interrupt();
	            return;
			}
			else
			{
				// 성공
				Message msg = new Message();
	            Bundle bd = new Bundle();
	            bd.putInt("errCode", 0);
	            msg.setData(bd);
	            mRestoreHandler.sendMessage(msg);
	            this.interrupt();
	            return;
			}
		}
	};
}
