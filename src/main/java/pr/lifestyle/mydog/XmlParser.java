/*
 * Turns XML response bodies, given as raw bytes, into the app's data holders. Every method builds
 * its own DOM from the bytes, collects elements of one tag name anywhere below the root in
 * document order, and reads only their direct children by exact, case-sensitive node name. No
 * state is shared, so calls may come in any order and the same bytes can be parsed by several
 * methods. Any exception, whether malformed XML or a number that fails to parse, is logged and
 * swallowed, and whatever was built up to that point is returned instead.
 */
package pr.lifestyle.mydog;

import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XmlParser {
	
	/**
	 * Returns the text of the IDX child of IDXData, or null when there is none or the text is "0".
	 * When several IDX nodes exist the last one in document order wins, so IDX values 5 then 0
	 * give null.
	 */
	public static String getFileName(byte[] sXml)
	{
		String sFileName = null;
		try{
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			DocumentBuilder builder = factory.newDocumentBuilder();

			InputStream istream = new ByteArrayInputStream(sXml);
			Document doc = builder.parse(istream);
			Element root = doc.getDocumentElement();
			
			NodeList items = root.getElementsByTagName ("IDXData");
		  	for (int i = 0; i < items.getLength(); i++) {
			   	Node item = items.item(i);
			   	NodeList itemChildList  = item.getChildNodes();
			   	for (int j = 0; j < itemChildList.getLength(); j++) {
			   		Node node = itemChildList.item(j);
					String localName = node.getNodeName();
					if (localName != null && localName.equals("IDX")){
						// The text is taken as is, without trimming, so only text exactly equal to
						// "0" maps to null.
						String sIdx = node.getTextContent();
						
						// "0" means there is no file
						if(sIdx.equals("0") == true)
							sFileName = null;
						else
							sFileName = sIdx;					
					}
			   	}
		   	}
		}
		catch (Exception e) {
			Log.d("ParseXml", "doc not create",e);
		}
		return sFileName;
	}
	
	/**
	 * Walks the same way as getFileName but converts the IDX text to an int. The default 0 means
	 * both "no IDX" and "IDX 0", and a non-numeric IDX throws into the catch, leaving the value
	 * from any earlier IDX, or 0.
	 */
	public static int getIdx(byte[] sXml)
	{
		int nIdx = 0;
		try{
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			DocumentBuilder builder = factory.newDocumentBuilder();

			InputStream istream = new ByteArrayInputStream(sXml);
			Document doc = builder.parse(istream);
			Element root = doc.getDocumentElement();
			
			NodeList items = root.getElementsByTagName ("IDXData");
		  	for (int i = 0; i < items.getLength(); i++) {
			   	Node item = items.item(i);
			   	NodeList itemChildList  = item.getChildNodes();
			   	for (int j = 0; j < itemChildList.getLength(); j++) {
			   		Node node = itemChildList.item(j);
					String localName = node.getNodeName();
					if (localName != null && localName.equals("IDX")){
						nIdx = Integer.parseInt(node.getTextContent());					
					}
			   	}
		   	}
		}
		catch (Exception e) {
			Log.d("ParseXml", "doc not create",e);
		}
		return nIdx;
	}
	
	/**
	 * Builds one CommentData per Comment element and appends it even if some children are missing,
	 * so those fields keep their defaults. If a child fails to parse, the exception skips list.add
	 * for that comment and ends the loop, so the caller gets only the comments before it.
	 */
	public static ArrayList<CommentData> commentData(byte[] sXml)
	{
		ArrayList<CommentData> list = new ArrayList<CommentData>();
		
		try{
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			DocumentBuilder builder = factory.newDocumentBuilder();

			InputStream istream = new ByteArrayInputStream(sXml);
			Document doc = builder.parse(istream);
			Element root = doc.getDocumentElement();
			
			NodeList items = root.getElementsByTagName ("Comment");
		  	for (int i = 0; i < items.getLength(); i++) {
		  		CommentData data = new CommentData();
			   	Node item = items.item(i);
			   	NodeList itemChildList  = item.getChildNodes();
			   	for (int j = 0; j < itemChildList.getLength(); j++) {
			   		Node node = itemChildList.item(j);
					String localName = node.getNodeName();

					if(localName != null && localName.equals("ID"))
					{ 
						data.nId = Integer.parseInt(node.getTextContent());
					}
					else if(localName != null && localName.equals("parent_id")) 
					{
						data.nParentId = Integer.parseInt(node.getTextContent());
					}
					else if(localName != null && localName.equals("body")) 
						data.sBody = node.getTextContent();
					else if(localName != null && localName.equals("nick")) 
						data.sById = node.getTextContent();
					else if(localName != null && localName.equals("date")) 
					{
						// drop the last three characters of the date
						String sTemp = node.getTextContent();
						// For example "10:45:30" becomes "10:45"; text shorter than three
						// characters throws and ends parsing.
						data.sDate = String.copyValueOf(sTemp.toCharArray(), 0, sTemp.length()-3);
					}
			   	}
			   	list.add(data);
		   	}
		}
		catch (Exception e) {
			Log.d("ParseXml", "doc not create",e);
		}
		return list;
	}
	
	/**
	 * Fills a single BodyData from every Item element. With several Items the later children
	 * overwrite earlier fields, and a field whose child is missing keeps its default.
	 */
	public static BodyData bodyData(byte[] sXml)
	{
		BodyData data = new BodyData();
		
		try{
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			DocumentBuilder builder = factory.newDocumentBuilder();

			InputStream istream = new ByteArrayInputStream(sXml);
			Document doc = builder.parse(istream);
			Element root = doc.getDocumentElement();
			
			NodeList items = root.getElementsByTagName ("Item");
		  	for (int i = 0; i < items.getLength(); i++) {
			   	Node item = items.item(i);
			   	NodeList itemChildList  = item.getChildNodes();
			   	for (int j = 0; j < itemChildList.getLength(); j++) {
			   		Node node = itemChildList.item(j);
					String localName = node.getNodeName();
					
					if(localName != null && localName.equals("ID")) 
					{
						data.nId = Integer.parseInt(node.getTextContent());
					}
					else if(localName != null && localName.equals("wr_id")) 
					{
						// The wr_id child, not a parent_id child, feeds nParentId here.
						data.nParentId = Integer.parseInt(node.getTextContent());
					}
					else if(localName != null && localName.equals("body")) 
						data.sBody = node.getTextContent();
					else if(localName != null && localName.equals("src")) 
						data.sImgSrc = node.getTextContent();
					else if(localName != null && localName.equals("chul")) 
						data.sChul = node.getTextContent();
					else if(localName != null && localName.equals("is_recommended")) 
					{
						// Only the value 1 sets the flag; 0, 2 or -1 all clear it, and non-numeric
						// text aborts the parse.
						if(Integer.parseInt(node.getTextContent()) == 1)
							data.isRecommended = true;
						else
							data.isRecommended = false;
					}
					else if(localName != null && localName.equals("comment_cnt")) 
					{
						data.nCommentCnt = Integer.parseInt(node.getTextContent());
					}
			   	}
		   	}
		}
		catch (Exception e) {
			Log.d("ParseXml", "doc not create",e);
		}
		return data;
	}

	/**
	 * Builds one titleData per Item element, in document order; an exception in the middle of an
	 * item drops that item and every one after it.
	 */
	public static ArrayList<titleData> titleData(byte[] sXml) 
	{
		ArrayList<titleData> list = new ArrayList<titleData>();
		
		try{
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			DocumentBuilder builder = factory.newDocumentBuilder();

			InputStream istream = new ByteArrayInputStream(sXml);
			Document doc = builder.parse(istream);
			Element root = doc.getDocumentElement();
			
			NodeList items = root.getElementsByTagName ("Item");
		  	for (int i = 0; i < items.getLength(); i++) {
				titleData data = new titleData();
			   	Node item = items.item(i);
			   	NodeList itemChildList  = item.getChildNodes();
			   	for (int j = 0; j < itemChildList.getLength(); j++) {
			   		Node node = itemChildList.item(j);
					String localName = node.getNodeName();
					
					// Names are matched case-sensitively, so "ID" fills the numeric nId while the
					// lowercase "id" below fills sById.
					if(localName != null && localName.equals("ID")) 
					{
						data.nId = Integer.parseInt(node.getTextContent());
					}
					else if(localName != null && localName.equals("subject")) 
						data.sSubject = node.getTextContent();
					else if(localName != null && localName.equals("hit")) 
					{
						data.nViewCnt = Integer.parseInt(node.getTextContent());
					}
					else if(localName != null && localName.equals("boomup")) 
					{
						data.nRecommendCnt = Integer.parseInt(node.getTextContent());
					}
					else if(localName != null && localName.equals("sum_img")) 
						data.sImgSrc = node.getTextContent();
					else if(localName != null && localName.equals("id")) 
						data.sById = node.getTextContent();
					else if(localName != null && localName.equals("date")) 
						data.sDate = node.getTextContent();
			   	}
			   	list.add(data);
		   	}
		}
		catch (Exception e) {
			Log.d("ParseXml", "doc not create",e);
		}
		return list;
		
	}
	
}
