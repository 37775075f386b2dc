// Stand-in for the board's http server (shared/board-protocol.md): keeps posts, comments, recommendations and images in memory.
package boardserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Answers every endpoint the app's board threads call, on 127.0.0.1:80. The four host names reach
 * it through stubs/hosts and -Djdk.net.hosts.file, so it routes by path only.
 */
public class BoardServer {
	public static class Post {
		public int id, hit, boomup;
		public String subject, img, nick, date, body, chul;
		final Set<String> recommenders = new HashSet<String>();
	}

	public static class Comment {
		public int id, parentId;
		public String body, nick, date;
	}

	public final List<Post> posts = new ArrayList<Post>();
	public final List<Comment> comments = new ArrayList<Comment>();
	public final Map<String, byte[]> images = new HashMap<String, byte[]>();
	/** Nicknames whose posts and comments are refused with IDX -1. */
	public final Set<String> blocked = new HashSet<String>();
	private int lastId = 0;
	private HttpServer http;

	public static void main(String[] args) throws IOException {
		new BoardServer().start();
		System.out.println("Board server on 127.0.0.1:80");
	}

	public void start() throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		http.createContext("/mydog/", this::handle);
		http.start();
	}

	public void stop() {
		http.stop(0);
	}

	public synchronized String addImage(byte[] data) {
		String name = "img" + (++lastId) + ".jpg";
		images.put(name, data);
		return name;
	}

	public synchronized int addPost(String subject, String img, String nick, String body) {
		if (blocked.contains(nick)) return -1;
		if (subject.isEmpty() || !images.containsKey(img)) return 0;
		Post p = new Post();
		p.id = ++lastId;
		p.subject = subject;
		p.img = img;
		p.nick = nick;
		p.body = body;
		p.chul = "A";
		p.date = now();
		posts.add(p);
		return p.id;
	}

	public synchronized int addComment(int parentId, String body, String nick) {
		if (blocked.contains(nick)) return -1;
		if (body.isEmpty() || post(parentId) == null) return 0;
		Comment c = new Comment();
		c.id = ++lastId;
		c.parentId = parentId;
		c.body = body;
		c.nick = nick;
		c.date = now();
		comments.add(c);
		return c.id;
	}

	public synchronized Post post(int id) {
		for (Post p : posts)
			if (p.id == id) return p;
		return null;
	}

	/** Newest first (type 1) or most recommended first (type 2). */
	public synchronized List<Post> ordered(boolean byBoomup) {
		List<Post> list = new ArrayList<Post>(posts);
		Comparator<Post> newest = (a, b) -> b.id - a.id;
		list.sort(byBoomup ? Comparator.<Post>comparingInt(p -> -p.boomup).thenComparing(newest) : newest);
		return list;
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	private synchronized void handle(HttpExchange ex) throws IOException {
		byte[] in = readAll(ex.getRequestBody());
		String path = ex.getRequestURI().getPath();
		String name = path.substring(path.lastIndexOf('/') + 1);
		if (path.startsWith("/mydog/img/sum/") || path.startsWith("/mydog/img/full/")) {
			reply(ex, images.get(name), "image/jpeg");
			return;
		}
		Map<String, String> f = "mobile_insert.php".equals(name) ? null : form(new String(in, StandardCharsets.UTF_8));
		StringBuilder sb = new StringBuilder();
		switch (name) {
		case "read_titleData_new.php":
		case "read_titleData_recommend.php": {
			List<Post> list = ordered(name.contains("recommend"));
			int start = Integer.parseInt(f.get("startIdx"));
			for (int i = start; i < list.size() && i < start + 10; i++)
				item(sb, list.get(i));
			break;
		}
		case "read_titleData_new_by_idx.php":
		case "read_titleData_recommend_by_idx.php": {
			List<Post> list = ordered(name.contains("recommend"));
			int idx = Integer.parseInt(f.get("startIdx"));
			if (idx >= 0 && idx < list.size()) item(sb, list.get(idx));
			break;
		}
		case "read_bodyData.php": {
			Post p = post(Integer.parseInt(f.get("ur_id")));
			if (p == null) break;
			p.hit++;
			List<Comment> list = new ArrayList<Comment>();
			for (Comment c : comments)
				if (c.parentId == p.id) list.add(0, c);
			sb.append("<Item>").append(el("ID", p.id)).append(el("wr_id", p.id)).append(el("body", p.body))
					.append(el("src", p.img)).append(el("chul", p.chul))
					.append(el("is_recommended", p.recommenders.contains(f.get("ur_nick")) ? 1 : 0))
					.append(el("comment_cnt", list.size())).append("</Item>");
			for (Comment c : list)
				sb.append("<Comment>").append(el("ID", c.id)).append(el("parent_id", c.parentId))
						.append(el("body", c.body)).append(el("nick", c.nick)).append(el("date", c.date)).append("</Comment>");
			break;
		}
		case "insert_comment.php":
			idx(sb, addComment(Integer.parseInt(f.get("u_parent_id")), f.get("u_body"), f.get("u_nick")));
			break;
		case "insert_write.php":
			idx(sb, addPost(f.get("u_subject"), f.get("u_sum_img"), f.get("u_nick"), f.get("u_body")));
			break;
		case "insert_boomup.php": {
			Post p = post(Integer.parseInt(f.get("ur_wr_id")));
			if (p != null) {
				p.boomup++;
				p.recommenders.add(f.get("ur_nick"));
			}
			idx(sb, p == null ? 0 : p.boomup);
			break;
		}
		case "mobile_insert.php": {
			byte[] file = upfile(in, ex.getRequestHeaders().getFirst("Content-Type"));
			idx(sb, file == null ? "0" : addImage(file));
			break;
		}
		default:
			reply(ex, null, null);
			return;
		}
		String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Data>" + sb + "</Data>\n";
		reply(ex, xml.getBytes(StandardCharsets.UTF_8), "text/xml; charset=utf-8");
	}

	private static void item(StringBuilder sb, Post p) {
		sb.append("<Item>").append(el("ID", p.id)).append(el("subject", p.subject)).append(el("hit", p.hit))
				.append(el("boomup", p.boomup)).append(el("sum_img", p.img)).append(el("id", p.nick))
				.append(el("date", p.date)).append("</Item>");
	}

	private static void idx(StringBuilder sb, Object value) {
		sb.append("<IDXData>").append(el("IDX", value)).append("</IDXData>");
	}

	private static String el(String tag, Object value) {
		String s = String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
		return "<" + tag + ">" + s + "</" + tag + ">";
	}

	private static Map<String, String> form(String body) throws IOException {
		Map<String, String> map = new HashMap<String, String>();
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
		return map;
	}

	/** The content of the multipart part named "upfile", or null. */
	private static byte[] upfile(byte[] in, String type) {
		if (type == null || !type.contains("boundary=")) return null;
		String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "").split(";")[0].trim();
		String text = new String(in, StandardCharsets.ISO_8859_1);
		for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
			int head = part.indexOf("\r\n\r\n");
			if (head < 0 || !part.substring(0, head).contains("name=\"upfile\"")) continue;
			String content = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
			return content.getBytes(StandardCharsets.ISO_8859_1);
		}
		return null;
	}

	private static byte[] readAll(InputStream is) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = is.read(buf)) > 0;)
			out.write(buf, 0, n);
		return out.toByteArray();
	}

	private static void reply(HttpExchange ex, byte[] body, String type) throws IOException {
		if (body == null) {
			ex.sendResponseHeaders(404, -1);
		} else {
			ex.getResponseHeaders().set("Content-Type", type);
			ex.sendResponseHeaders(200, body.length);
			OutputStream out = ex.getResponseBody();
			out.write(body);
			out.close();
		}
		ex.close();
	}
}
