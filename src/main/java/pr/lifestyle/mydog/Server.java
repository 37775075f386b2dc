/*
 * Starts background worker threads for the app's requests and uploads files to a server. Each get
 * or write method builds one thread object from its arguments plus a listener and starts it at
 * once, so results arrive through the listener instead of as return values. HttpFileUpload is
 * static and synchronous: it posts a file as multipart form data and parses a file name out of the
 * reply. getBody is the only worker set up that receives this instance. BodyDisconnect sets the
 * disconnect flag and interrupts m_bodyThread.
 */
package pr.lifestyle.mydog;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.nio.charset.Charset;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ContentBody;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.client.DefaultHttpClient;

public class Server
{
	public PrintWriter		m_out	= null;
	public BufferedReader	m_in	= null;
	public HttpURLConnection	m_http	= null;
	public InputStream		m_is	= null;
	public bodyThread		m_bodyThread = null;
	public boolean			m_bDisconneted = false;
	
	/**
	 * The flag is set before the interrupt, so it stays true even when m_bodyThread is still null
	 * and the interrupt throws into the empty catch.
	 */
	public void BodyDisconnect()
	{
		try {
			m_bDisconneted = true;
			m_bodyThread.interrupt();
		}catch(Exception e){
			
		}
	}
	
	/**
	 * Blocks the calling thread for the whole request, so on Android it must not run on the UI
	 * thread. Returns null when execute or reading the response body throws a protocol or I/O
	 * error. Otherwise it returns whatever XmlParser.getFileName extracts from the reply.
	 */
	public static String  HttpFileUpload(String urlString, String fileName) 

	{

		String sName = null;

	   HttpClient httpclient = new DefaultHttpClient();

	   HttpPost httppost = new HttpPost(urlString);

	   httppost.setHeader("Connection", "Keep-Alive");

	   httppost.setHeader("Accept-Charset", "UTF-8");
	   
	   httppost.setHeader("ENCTYPE", "multipart/form-data");
	   
	   File file = new File(fileName);

	   // Whatever the file holds, the part is labelled image/jpeg and is sent under the form field
	   // name upfile.
	   ContentBody  fileBody = new FileBody(file, "image/jpeg");

	   MultipartEntity mpEntity =new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE, null, Charset.forName("UTF-8"));
	   mpEntity.addPart("upfile", fileBody);

	   httppost.setEntity(mpEntity);

	    try {

	      HttpResponse response = httpclient.execute(httppost);

	      HttpEntity resEntity = response.getEntity();

		   BufferedReader in = new BufferedReader(new InputStreamReader(resEntity.getContent() ) );
			StringBuffer sb = new StringBuffer();
				
		    try {
		    	// Reads the reply line by line and rejoins the lines with newlines. A read error
		    	// midway is only logged, so the parse below still runs on the text read up to that
		    	// point.
		    	while (true) {
		    		String  s = in.readLine();
		    		if (s == null)
		    			break;
		    		sb.append(s + "\n");
		    	}
		    } catch (IOException e) {
		    	Log.w("titleDataThread", e);
		    }
			
		  sName = XmlParser.getFileName(sb.toString().getBytes());

	    }catch (ClientProtocolException e){ e.printStackTrace();}

	    catch (IOException e) {e.printStackTrace();}
	    // Reached after success and after both caught exceptions, so the client's connections are
	    // released in either case.
	    httpclient.getConnectionManager().shutdown();
	    return sName;

	}
	
	public void getTitle(int nType, int idx, OnTitleByIdxListener onListener)
	{
	    // The same create-and-start pattern repeats in every request method below. None of them
	    // passes its Context parameter on to the thread.
	    titleDataByIdxThread getTitleDataThread = new titleDataByIdxThread(nType, idx, onListener);
	    getTitleDataThread.start();
	}
	
	public void getBody(Context context, int nId, String sNick, OnBodyListener onListener)
	{
		bodyThread getBodyDataThread = new bodyThread(this, nId, sNick, onListener);
		getBodyDataThread.start();
	}

	public void getTitle(Context context, int nType, int nPage, OnTitleListener onListener)
	{
	    titleDataThread getTitleDataThread = new titleDataThread(nType, nPage, onListener);
	    getTitleDataThread.start();
	}
	
	public void getTitleImg(Context context, ArrayList<titleData> dataList, int nType, int nPage, OnTitleImgListener onListener)
	{
	    titleImgThread getTitleImgThread = new titleImgThread(dataList, nType, nPage, onListener);
	    getTitleImgThread.start();
	}
	
	public void writeComment(Context context, int nParentId, CommentData commentData, OnWriteCommentListener onWriteCommentListener)
	{
		writeCommentThread writeComment = new writeCommentThread(nParentId, commentData, onWriteCommentListener);
		writeComment.start();
	}
	
	public void writeContents(Context context, 
			titleData tData,
			BodyData data,
			OnWriteContentsListener onWriteContentsListener)
	{
		writeContentsThread writeContentsDataThread = new writeContentsThread(tData, data, onWriteContentsListener);
		writeContentsDataThread.start();
	}
	
	public void writeRecommend(Context context, int nParentId, String sUserId, OnWriteRecommendListener onWriteRecommendListener)
	{
		writeRecommendThread writeRecommend = new writeRecommendThread(nParentId, sUserId, onWriteRecommendListener);
		writeRecommend.start();
	}
}
