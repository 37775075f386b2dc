/*
 * Looks up a single post summary by index on a worker thread. run picks the endpoint from the
 * title type, posts startIdx as a form, and reads the raw reply. The reply string travels in a
 * Message to mAfterDown, which parses it on the handler's thread and calls the listener. Unlike
 * bodyThread, the connection and streams are this object's own fields, and disconnect releases
 * them on both success and failure.
 */
package pr.lifestyle.mydog;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.ArrayList;

class titleDataByIdxThread extends Thread {

	private int m_type = 0;
	private int m_startIdx = 0;
	private OnTitleByIdxListener m_onTitleListener = null;
	private PrintWriter m_out = null;
	private BufferedReader m_in = null;
	private HttpURLConnection m_http = null;
	
	titleDataByIdxThread(int nType, int idx, OnTitleByIdxListener onListener)
	{
		m_type = nType;
		m_startIdx = idx;
		m_onTitleListener = onListener;
	}
	
	/**
	 * Closes the reader, the writer and the connection in that order, nulling each so a second
	 * call does nothing to them, then interrupts this thread. Any exception is swallowed, so
	 * cleanup never throws into the caller.
	 */
	private void disconnect() 
	{
		try
		{
			if( m_in != null)
			{
				m_in.close();
				m_in = null;
			}
			
			if( m_out != null)
			{
				m_out.close();
				m_out = null;
			}
			
			if( m_http != null)
			{
				m_http.disconnect();
				m_http = null;
			}
	
			interrupt();
		}
		catch (Exception e) {				
		}
	}

	/**
	 * Releases the connection before posting, so the listener is called only after the request is
	 * closed. The data entry is null and is never read for an error code.
	 */
	void sendErrorMessage(int errCode) 
	{
		disconnect();
		
		Message msg = new Message();
		Bundle bd = new Bundle();
		bd.putInt("errCode", errCode);
		bd.putString("data", null);
		msg.setData(bd);
		mAfterDown.sendMessage(msg);
	}
	
	/**
	 * Bound to the Looper of the thread that constructs this object, so XML parsing and onResult
	 * both run there rather than on the worker.
	 */
	Handler mAfterDown = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			Bundle bd = msg.getData();
			int nErrCode = bd.getInt("errCode");
			ArrayList<titleData> dataList = null;
			if(nErrCode == ServerErr.NO_ERROR)
				dataList = XmlParser.titleData(bd.getString("data").getBytes());

			// only a single matching item counts as a result
			if(dataList != null)
			{	
				// Error codes reach the listener unchanged, and a success with zero or two items
				// also arrives as NO_ERROR with null.
				if(dataList.size() != 1)
					m_onTitleListener.onResult(nErrCode, null);
				else
					m_onTitleListener.onResult(nErrCode, dataList.get(0));
			}
			else
				m_onTitleListener.onResult(nErrCode, null);
		}
	};
	
	@Override
	public void run() 
	{
		URL url = null;
		try{
			if(m_type == BoomUp.titleType.RECOMMAND)
				url = new URL("http://api.mydog.example/mydog/read_titleData_recommend_by_idx.php");
			else if (m_type == BoomUp.titleType.NEW)
				url = new URL("http://api.mydog.example/mydog/read_titleData_new_by_idx.php");
			
		}catch(MalformedURLException e) { 
			Log.w("titleDataThread", e);
			sendErrorMessage(ServerErr.INVALID_URL);
			return;
		}
		
		try{
			m_http = (HttpURLConnection)url.openConnection();
		}catch(IOException e){ 
			Log.w("titleDataThread", e);
			sendErrorMessage(ServerErr.CONNECTION_ERROR);
			return;
		}
		
		// Connect and read timeouts are 3000 ms each, shorter than the 5000 ms in bodyThread.
		m_http.setConnectTimeout(3000);
		m_http.setReadTimeout(3000);
		m_http.setUseCaches(false);
		try{
			m_http.setRequestMethod("POST");
		}catch(ProtocolException e){ 
			Log.w("titleDataThread", e);
			sendErrorMessage(ServerErr.CONNECTION_ERROR);
			return;
		}

		m_http.setDoInput(true);
		m_http.setDoOutput(true);
		m_http.setRequestProperty("content-type", "application/x-www-form-urlencoded");

		StringBuffer buffer = new StringBuffer();
		// The body is one field, so index 25 gives "startIdx=25".
		buffer.append("startIdx").append("=").append(""+m_startIdx);

		OutputStreamWriter outStream = null;
		try{
			 outStream = new OutputStreamWriter(m_http.getOutputStream(),"utf-8");
		}catch(UnsupportedEncodingException e){
			Log.w("titleDataThread", e);
			sendErrorMessage(ServerErr.SEND_COMMAND_ERROR);
			return;
		}catch(IOException e){
			Log.w("titleDataThread", e);
			sendErrorMessage(ServerErr.SEND_ERROR);
			return;
		}
		
		m_out = new PrintWriter(outStream);
		m_out.write(buffer.toString());
		m_out.flush();
		m_out.close();
		m_out = null;

		InputStream inputStream = null;
		try{
			inputStream = m_http.getInputStream();
		}catch(IOException e){
			Log.w("titleDataThread", e);
			sendErrorMessage(ServerErr.RECEIVE_ERROR);
			return;
		}
		
		InputStreamReader tmp = null;
		try{
			tmp = new InputStreamReader(inputStream, "utf-8");
		}catch(UnsupportedEncodingException e){
			Log.w("titleDataThread", e);
			sendErrorMessage(ServerErr.RECEIVE_ERROR);
			return;
		}

		m_in = new BufferedReader(tmp);

		String s;
		String m_result;
		StringBuffer sb = new StringBuffer();
		try {
			while ((s = m_in.readLine()) != null) {
				sb.append(s + "\n");

			}
		}catch(IOException e){
			Log.w("titleDataThread", e);
			sendErrorMessage(ServerErr.RECEIVE_ERROR);
			return;
		}
		m_result = sb.toString();
		
		Message msg = new Message();
		Bundle bd = new Bundle();
		bd.putInt("errCode", ServerErr.NO_ERROR);
		bd.putString("data", m_result);
		msg.setData(bd);
		// The reply is copied into the Bundle before disconnect runs, so closing the streams
		// afterwards does not affect the delivered data.
		mAfterDown.sendMessage(msg);
		
		disconnect();
	}
}
