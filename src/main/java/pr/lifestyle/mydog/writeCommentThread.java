/*
 * Posts a new comment to the server on a background thread and reports the new comment's id to an
 * OnWriteCommentListener. run() builds a URL-encoded form from the parent id, the body and the
 * nick, then reads the whole reply. The reply goes to XmlParser.getIdx, and the returned index
 * picks the result code. The result travels to the listener through the mAfterDown Handler. Each
 * failing step logs, releases the connection and stream fields through sendErrorMessage, and posts
 * a ServerErr code instead.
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
import java.net.URLEncoder;

/////////////////////////////////////////////////////////////////////////////////////////////////
class writeCommentThread extends Thread {
	private int m_parentId = 0;
	private CommentData m_data = null;
	private OnWriteCommentListener m_onListener = null;
	
	private PrintWriter m_out = null;
	private BufferedReader m_in = null;
	private HttpURLConnection m_http = null;

	writeCommentThread (int nParentId, CommentData data, OnWriteCommentListener onWriteCommentListener) {
		m_parentId = nParentId;
		m_data = data;
		m_onListener = onWriteCommentListener;
	}

	/**
	 * Bound to the Looper of the constructing thread. Error messages carry no "Id", so getInt
	 * returns 0 for them.
	 */
	Handler mAfterDown = new Handler() {
		public void handleMessage(Message msg) {
			Bundle bd = msg.getData();
			int nErrCode = bd.getInt("errCode");
			int nId = bd.getInt("Id");
			m_onListener.onResult(nErrCode, nId);
		}
	};
	
	/**
	 * Disconnects first, then posts only the error code, so the listener receives id 0 with every
	 * error.
	 */
	void sendErrorMessage(int errCode) {
		// thread의 메모리 초기화한다.
		disconnect();
		
		// 메세지를 Handler로 알린다!
		Message msg = new Message();
		Bundle bd = new Bundle();
		bd.putInt("errCode", errCode);
		msg.setData(bd);
		mAfterDown.sendMessage(msg);
	}
	
	/**
	 * Closes the reader, writer and connection, nulling each so repeated calls are harmless. It
	 * also sets this thread's interrupt flag and swallows any exception.
	 */
	private void disconnect() {
		try {
			if (m_in != null) { m_in.close(); m_in = null; }
			if (m_out != null) { m_out.close(); m_out = null; }
			if (m_http != null) { m_http.disconnect(); m_http = null; }
			interrupt();
		}
		catch (Exception e) { }
	}

	// form 값 인코딩
	private static String encodeParam(Object value) {
		// String.valueOf turns null into the text "null" before encoding. If UTF-8 were
		// unavailable the raw, unencoded text would be sent.
		try { return URLEncoder.encode(String.valueOf(value), "utf-8"); }
		catch (UnsupportedEncodingException e) { return String.valueOf(value); }
	}

	public void run() {
		// URL 생성
		URL url = null;
		try { url = new URL("http://mydog-server.example/mydog/insert_comment.php"); } 
		catch (MalformedURLException e) { 
			Log.w("writeCommentThread", e);
			sendErrorMessage(ServerErr.INVALID_URL);
			return;						
		}
		
		// Open connection.
		try { m_http = (HttpURLConnection)url.openConnection(); } 
		catch (IOException e) {
			Log.w("writeCommentThread", e);
			sendErrorMessage(ServerErr.CONNECTION_ERROR);
			return;						
		}
		// Connect and read limits are 3000 ms each. Timeouts appear as SEND_ERROR when the output
		// stream is opened and as RECEIVE_ERROR while reading.
		m_http.setConnectTimeout(3000);
		m_http.setReadTimeout(3000);				
		m_http.setUseCaches(false);
		
		// Post Connection!
		try { m_http.setRequestMethod("POST"); } 
		catch (ProtocolException e) {
			Log.w("writeCommentThread", e);
			sendErrorMessage(ServerErr.CONNECTION_ERROR);
			return;									
		}
		m_http.setDoInput(true);
		m_http.setDoOutput(true);
		m_http.setRequestProperty("content-type", "application/x-www-form-urlencoded");
	
		// 전송 메세지 1.parent id 2.body 3.nick
		StringBuffer buffer = new StringBuffer();

		// Parent 7, body "hi there" and nick "A" produce "u_parent_id=7&u_body=hi+there&u_nick=A".
		// The int is not encoded, while the text fields are, so "&" or "=" inside them cannot
		// split the form.
		buffer.append("u_parent_id").append("=").append(m_parentId + "&");
		buffer.append("u_body").append("=").append(encodeParam(m_data.sBody) + "&");
		buffer.append("u_nick").append("=").append(encodeParam(m_data.sById));
						
		// 서버와 연결을 위한 버퍼스트림
		OutputStreamWriter outStream = null;
		try { outStream = new OutputStreamWriter(m_http.getOutputStream(), "utf-8"); } 
		catch (UnsupportedEncodingException e) {
			Log.w("writeCommentThread", e);
			sendErrorMessage(ServerErr.SEND_COMMAND_ERROR);
			return;									
		} catch (IOException e) {
			Log.w("writeCommentThread", e);
			sendErrorMessage(ServerErr.SEND_ERROR);
			return;									
		}
		m_out = new PrintWriter(outStream);
		
		// write하여 서버에 메세지 전달.
		m_out.write(buffer.toString());
		// The body is flushed and closed before the response is read, and m_out is nulled so
		// disconnect() skips it.
		m_out.flush();
		m_out.close();			
		m_out = null;
		
		// 서버로부터 날아온 Return코드 For XML
		InputStream inputStream = null;
		try { inputStream = m_http.getInputStream(); } 
		catch (IOException e) {
			Log.w("writeCommentThread", e);
			sendErrorMessage(ServerErr.RECEIVE_ERROR);
			return;												
		}

		InputStreamReader tmp = null;
		try { tmp = new InputStreamReader(inputStream, "utf-8"); } 
		catch (UnsupportedEncodingException e) {
			Log.w("writeCommentThread", e);
			sendErrorMessage(ServerErr.RECEIVE_ERROR);
			return;									
		}
		m_in = new BufferedReader(tmp);

		StringBuffer sb = new StringBuffer();
		try { 
			while (true) {
				String s = m_in.readLine();
				if (s == null) break;
				// readLine strips terminators, so "\n" is re-added per line before the text is
				// handed to the parser.
				sb.append(s + "\n"); 
			}
		} 
		catch (IOException e) {
			Log.w("writeCommentThread", e);
			sendErrorMessage(ServerErr.RECEIVE_ERROR);
			return;									
		}
		
		
		// 0 means the insert failed and -1 means the user is blocked. Any other value, including
		// other negatives, is taken as the new comment's id.
		int nIdx = XmlParser.getIdx(sb.toString().getBytes());
		if(nIdx == 0){
			Message msg = new Message();
			Bundle bd = new Bundle();
			bd.putInt("errCode", ServerErr.INSERT_COMMENT_FAIL);
			bd.putInt("Id", 0);
			msg.setData(bd);
			mAfterDown.sendMessage(msg);	
		}
		else if(nIdx == -1){
			Message msg = new Message();
			Bundle bd = new Bundle();
			bd.putInt("errCode", ServerErr.BLOCK_USER);
			bd.putInt("Id", -1);
			msg.setData(bd);
			mAfterDown.sendMessage(msg);	
		}
		else{
			Message msg = new Message();
			Bundle bd = new Bundle();
			bd.putInt("errCode", ServerErr.NO_ERROR);
			bd.putInt("Id", nIdx);
			msg.setData(bd);
			mAfterDown.sendMessage(msg);				
		}
		// Runs after whichever result message was posted, releasing the reader and connection.
		disconnect();
	}
};
