/*
 * Downloads thumbnail bitmaps for the titleData entries of one page and stores each bitmap into
 * its entry in place. run() walks the shared list from the page's start offset to its end,
 * skipping entries that get no image. After the loop it posts a single result to mAfterDown, which
 * calls OnTitleImgListener with the error code, m_type and an "end" flag that is always 1.
 */
package pr.lifestyle.mydog;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

class titleImgThread extends Thread {
	private ArrayList<titleData>  mDataList = null;
	private int m_startIdx = 0;
	private InputStream m_is = null;
	private OnTitleImgListener m_onListener = null;
	private int m_type = 0;

	titleImgThread (ArrayList<titleData> dataList, int nType, int nPage, OnTitleImgListener onListener) {
		mDataList = dataList;
		// Same paging as the title request: page 2 starts at index 10. The loop runs to the end of
		// the list, not just ten entries.
		m_startIdx = (nPage - 1) * 10;
		m_onListener = onListener;
		m_type = nType;
	}
	
	/**
	 * Bound to the Looper of the constructing thread, so the listener is called there.
	 */
	Handler mAfterDown = new Handler() {
		public void handleMessage(Message msg) {	
			Bundle bd = msg.getData();
			int nErrCode = bd.getInt("errCode");
			int nEnd = bd.getInt("end");
			m_onListener.onResult(nErrCode, m_type, nEnd);
		}
	};

	void sendErrorMessage(int errCode) {			
		Message msg = new Message();
		Bundle bd = new Bundle();
		bd.putInt("errCode",errCode);
		bd.putInt("end", 1);
		msg.setData(bd);
		mAfterDown.sendMessage(msg);
	}

	public void run() {
		try {
			// The list is shared with the caller and read while the caller may change it. If it is
			// found empty, run() returns without posting any result.
			for(int i = m_startIdx; i < mDataList.size(); i++){
				
				// the list may be cleared while loading
				if(mDataList.size() == 0) return;
				// ImageLoad
				titleData data = mDataList.get(i);
				
				// entries with nId -2 get no image
				if( data.nId != -2 ){
					// image names ending in 'f' get no thumbnail
					int nLen = data.sImgSrc.length();
					// An empty sImgSrc makes charAt(-1) throw, which the catch below reports as
					// SUM_IMG_DOWNLOAD_ERR.
					if(data.sImgSrc.charAt(nLen-1) == 'f'){
						data.bmpImg = null;
					}
					else{
						// Img
						InputStream imgSrc = m_is = new URL("http://mydog-images.example/mydog/img/sum/" + data.sImgSrc).openStream();
						// decodeStream may return null for data it cannot decode; that null is
						// stored as is, and the loop continues.
						data.bmpImg = BitmapFactory.decodeStream(imgSrc);
						imgSrc.close();
						
						if(mDataList.size() == 0) return;
					}
				}
			}			
			
			Message msg = new Message();
			Bundle bd = new Bundle();
			bd.putInt("errCode",ServerErr.NO_ERROR);
			bd.putInt("end", 1);
			msg.setData(bd);
			mAfterDown.sendMessage(msg);
		}
		catch (Exception e) {
			Log.w("titleImgThread", e);
			sendErrorMessage(ServerErr.SUM_IMG_DOWNLOAD_ERR);
			return;
		}
		interrupt();
	}
};
