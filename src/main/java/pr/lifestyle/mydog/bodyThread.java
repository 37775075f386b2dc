/*
 * Fetches one post and its comments on a worker thread and hands them back through a callback. run
 * posts the id and nick as a form to the server, reads the whole reply, parses it with XmlParser
 * into a BodyData and a comment list, then downloads the post image unless its source ends in 'f'.
 * The connection and streams live on the shared Server object, whose m_bDisconneted flag is polled
 * between steps; once it is set, run returns without ever calling the listener. The outcome
 * reaches the listener through mAfterDown as an error code.
 */
package pr.lifestyle.mydog;

import android.graphics.BitmapFactory;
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
import java.net.URLEncoder;
import java.util.ArrayList;

class bodyThread extends Thread {

	private Server m_server = null;
	private int m_id = 0;
	private String m_Nick = null;
	private OnBodyListener m_onListener = null;
	private BodyData m_data = null;
	private ArrayList<CommentData> m_dataList = null;
		
	bodyThread(Server server, int nId, String sNick, OnBodyListener onListener)
	{
		m_server = server;
		m_id = nId;
		m_Nick = sNick;
		m_onListener = onListener;
	}

	/**
	 * Posts only the code; whatever m_data and m_dataList hold at that moment go to the listener
	 * with it.
	 */
	void sendErrorMessage(int errCode) 
	{
		Message msg = new Message();
		Bundle bd = new Bundle();
		bd.putInt("errCode", errCode);
		msg.setData(bd);
		mAfterDown.sendMessage(msg);
	}
	
	/**
	 * The handler is created while the object is constructed, so it is bound to the constructing
	 * thread's Looper and onResult runs there. It reads m_data and m_dataList, which run writes
	 * before sending the message, so on an error they may still be null.
	 */
	Handler mAfterDown = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			int nErrCode = msg.getData().getInt("errCode");
			m_onListener.onResult(nErrCode, m_id, m_data, m_dataList);
		}
	};
	
	@Override
	public void run() 
	{
		URL url = null;
		try{
			url = new URL("http://api.mydog.example/mydog/read_bodyData.php");
		}catch(MalformedURLException e) { 
			Log.w("bodyThread", e);
			sendErrorMessage(ServerErr.INVALID_URL);
			return;
		}
		
		if (m_server.m_bDisconneted == true)
			return;
		try{
			m_server.m_http = (HttpURLConnection)url.openConnection();
		}catch(IOException e){ 
			Log.w("bodyThread", e);
			sendErrorMessage(ServerErr.CONNECTION_ERROR);
			return;
		}
		
		if (m_server.m_bDisconneted == true)
			return;		
		m_server.m_http.setConnectTimeout(5000);
		m_server.m_http.setReadTimeout(5000);
		m_server.m_http.setUseCaches(false);
		try{
			m_server.m_http.setRequestMethod("POST");
		}catch(ProtocolException e){ 
			Log.w("bodyThread", e);
			sendErrorMessage(ServerErr.CONNECTION_ERROR);
			return;
		}

		if (m_server.m_bDisconneted == true)
			return;
		m_server.m_http.setDoInput(true);
		m_server.m_http.setDoOutput(true);
		m_server.m_http.setRequestProperty("content-type", "application/x-www-form-urlencoded");

		String sNick;
		try{
			// String.valueOf turns a null nick into the text "null", so a missing nick never fails
			// the encoding.
			sNick = URLEncoder.encode(String.valueOf(m_Nick), "utf-8");
		}catch(UnsupportedEncodingException e){
			Log.w("bodyThread", e);
			sendErrorMessage(ServerErr.SEND_COMMAND_ERROR);
			return;
		}

		StringBuffer buffer = new StringBuffer();
		// For example, id 42 and nick "a b" give "ur_id=42&ur_nick=a+b".
		buffer.append("ur_id").append("=").append(m_id + "&");
		buffer.append("ur_nick").append("=").append(sNick);

		if (m_server.m_bDisconneted == true)
			return;
		
		OutputStreamWriter outStream = null;
		try{
			 outStream = new OutputStreamWriter(m_server.m_http.getOutputStream(),"utf-8");
		}catch(UnsupportedEncodingException e){
			Log.w("bodyThread", e);
			sendErrorMessage(ServerErr.SEND_COMMAND_ERROR);
			return;
		}catch(IOException e){
			Log.w("bodyThread", e);
			sendErrorMessage(ServerErr.SEND_ERROR);
			return;
		}
		if (m_server.m_bDisconneted == true)
			return;
		
		m_server.m_out = new PrintWriter(outStream);
		m_server.m_out.write(buffer.toString());
		m_server.m_out.flush();
		// Closing the writer ends the request body, and the response is read only after that.
		m_server.m_out.close();
		m_server.m_out = null;

		if (m_server.m_bDisconneted == true)
			return;
		InputStream inputStream = null;
		try{
			inputStream = m_server.m_http.getInputStream();
		}catch(IOException e){
			Log.w("bodyThread", e);
			sendErrorMessage(ServerErr.RECEIVE_ERROR);
			return;
		}
		if (m_server.m_bDisconneted == true)
			return;
		
		InputStreamReader tmp = null;
		try{
			tmp = new InputStreamReader(inputStream, "utf-8");
		}catch(UnsupportedEncodingException e){
			Log.w("bodyThread", e);
			sendErrorMessage(ServerErr.RECEIVE_ERROR);
			return;
		}
		if (m_server.m_bDisconneted == true)
			return;
		m_server.m_in = new BufferedReader(tmp);

		String s;
		String m_result;
		StringBuffer sb = new StringBuffer();
		try {
			while ((s = m_server.m_in.readLine()) != null) {
				// Each line gets its newline back, so the text keeps its line breaks for the XML
				// parser.
				sb.append(s + "\n");

			}
		}catch(IOException e){
			Log.w("bodyThread", e);
			sendErrorMessage(ServerErr.RECEIVE_ERROR);
			return;
		}
		m_result = sb.toString();
		if (m_server.m_bDisconneted == true)
			return;
		
		try{
			// The same reply holds the post under Item and the comments under Comment, so it is
			// parsed twice, each time from bytes in the platform-default encoding.
			m_data = XmlParser.bodyData(m_result.getBytes());
			m_dataList = XmlParser.commentData(m_result.getBytes());

			// image sources ending in 'f' are not downloaded
			int nLen = m_data.sImgSrc.length();
			// An empty or missing source throws here and takes the error path in the catch below.
			if(m_data.sImgSrc.charAt(nLen-1) == 'f')
				m_data.bmpImg = null;
			else
			{
				m_server.m_is = new URL("http://img.mydog.example/mydog/img/full/"+ m_data.sImgSrc).openStream();
	
				if (m_server.m_bDisconneted == true)
					return;
				
				m_data.bmpImg = BitmapFactory.decodeStream(m_server.m_is);
				m_server.m_is.close();
			}
			Message msg = new Message();
			Bundle bd = new Bundle();
			bd.putInt("errCode", ServerErr.NO_ERROR);
			msg.setData(bd);
			mAfterDown.sendMessage(msg);
		}catch (Exception e) {			
			Log.w("titleImgThread", e);
			sendErrorMessage(12);
			return;
		}
		
		m_server.m_http.disconnect();
		interrupt();
	}
}
