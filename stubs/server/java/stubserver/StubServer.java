// 应用服务器的替身（app 的服务器无法获得）：127.0.0.1 上的小 HTTP 服务，经 JVM 的 http.proxyHost/http.proxyPort
// 接收 app 发往任何主机的请求（cms.api.example、api.housingprice.example、api.housing.example、api.map.baidu.com ...），
// 由数据文件 stubserver/data.json 与自身状态算出回答。旧版的 ?parameterStr= 把 JSON 原样放在请求行里，
// JDK 的 HttpServer 不接受这种 URI，所以这里直接在 ServerSocket 上读写 HTTP/1.1。
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer {

	private static final String[] PROXY_KEYS = {"http.proxyHost", "http.proxyPort", "http.nonProxyHosts"};
	static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

	private static StubServer sCurrent;
	private static String[] sSaved;

	final Data mData = Data.load();
	final DpApi mDp = new DpApi(this);
	final LegacyApi mLegacy = new LegacyApi(this);

	// 验证码 手机号_类型 → 码，同时写入 mCodesFile
	private final Map<String, String> mCodes = new LinkedHashMap<>();
	private final Random mRandom = new Random();
	private final File mCodesFile;
	private final ServerSocket mSocket;
	private final ExecutorService mPool;

	private StubServer() throws IOException {
		mCodesFile = new File(System.getProperty("stubserver.codes", "target/stubserver-codes.properties")).getAbsoluteFile();
		mSocket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
		mPool = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "stubserver");
			t.setDaemon(true);
			return t;
		});
		writeCodes();
		mPool.execute(() -> {
			while (!mSocket.isClosed()) {
				try {
					Socket s = mSocket.accept();
					mPool.execute(() -> serve(s));
				} catch (IOException | java.util.concurrent.RejectedExecutionException e) {
					// 关闭时退出
				}
			}
		});
	}

	/** 启动（已在运行则先停掉），并让本 JVM 的 HTTP 请求都经由它 */
	public static synchronized StubServer start() throws IOException {
		stop();
		sCurrent = new StubServer();
		sSaved = new String[PROXY_KEYS.length];
		for (int i = 0; i < PROXY_KEYS.length; i++) sSaved[i] = System.getProperty(PROXY_KEYS[i]);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(sCurrent.getPort()));
		System.clearProperty("http.nonProxyHosts");
		System.setProperty("stubserver.codes", sCurrent.mCodesFile.getPath());
		return sCurrent;
	}

	/** 停止，并恢复启动前的代理设置 */
	public static synchronized void stop() {
		if (sCurrent == null) return;
		try {
			sCurrent.mSocket.close();
		} catch (IOException e) {
			// 忽略
		}
		sCurrent.mPool.shutdownNow();
		for (int i = 0; i < PROXY_KEYS.length; i++) {
			if (sSaved[i] == null) System.clearProperty(PROXY_KEYS[i]);
			else System.setProperty(PROXY_KEYS[i], sSaved[i]);
		}
		sCurrent = null;
	}

	public static synchronized StubServer current() {
		return sCurrent;
	}

	public int getPort() {
		return mSocket.getLocalPort();
	}

	/** 验证码文件（每行 手机号_类型=验证码） */
	public File getCodesFile() {
		return mCodesFile;
	}

	public static void main(String[] args) throws Exception {
		StubServer s = start();
		System.out.println("stubserver port " + s.getPort() + ", codes " + s.getCodesFile());
		Thread.currentThread().join();
	}

	// ---------------- 验证码 ----------------

	synchronized String newCode(String mobile, String type) {
		String code = String.format("%06d", mRandom.nextInt(1000000));
		mCodes.put(mobile + "_" + type, code);
		writeCodes();
		return code;
	}

	// 校验并用掉
	synchronized boolean useCode(String mobile, String type, String code) {
		String key = mobile + "_" + type;
		if (code == null || !code.equals(mCodes.get(key))) return false;
		mCodes.remove(key);
		writeCodes();
		return true;
	}

	private void writeCodes() {
		Properties p = new Properties();
		p.putAll(mCodes);
		mCodesFile.getParentFile().mkdirs();
		try (OutputStream o = new FileOutputStream(mCodesFile)) {
			p.store(o, "stubserver verification codes: mobile_type=code");
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	// ---------------- HTTP ----------------

	private void serve(Socket s) {
		try (Socket sock = s) {
			sock.setSoTimeout(20000);
			InputStream in = new BufferedInputStream(sock.getInputStream());
			String line = readLine(in);
			if (line == null || line.isEmpty()) return;
			// Only the target between the first and last spaces is kept and the method word is
			// dropped, so a GET and a POST to the same path get the same answer.
			String target = line.substring(line.indexOf(' ') + 1, line.lastIndexOf(' '));
			Map<String, String> headers = new HashMap<>();
			for (String h = readLine(in); h != null && !h.isEmpty(); h = readLine(in)) {
				int i = h.indexOf(':');
				if (i > 0) headers.put(h.substring(0, i).trim().toLowerCase(), h.substring(i + 1).trim());
			}
			byte[] body = readBody(in, headers);
			if (target.startsWith("http://")) {
				// 经代理来的绝对 URI：主机不论，按路径分派
				int p = target.indexOf('/', 7);
				target = p < 0 ? "/" : target.substring(p);
			}
			int q = target.indexOf('?');
			String path = q < 0 ? target : target.substring(0, q), query = q < 0 ? "" : target.substring(q + 1);
			int status = 200;
			String reply;
			try {
				Object r = handle(path, query, body, headers.getOrDefault("content-type", ""));
				if (r == null) {
					status = 404;
					r = err(404, "not found: " + path);
				}
				reply = GSON.toJson(r);
			} catch (RuntimeException e) {
				e.printStackTrace();
				status = 500;
				reply = GSON.toJson(err(500, String.valueOf(e)));
			}
			byte[] out = reply.getBytes(StandardCharsets.UTF_8);
			OutputStream o = sock.getOutputStream();
			// Any status other than 200 gets the reason phrase Error, and 404 and 500 replies
			// still carry a JSON body with code and msg.
			o.write(("HTTP/1.1 " + status + (status == 200 ? " OK" : " Error") + "\r\nContent-Type: application/json;charset=UTF-8\r\nContent-Length: "
					+ out.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
			o.write(out);
			o.flush();
		} catch (IOException e) {
			// 连接断开
		}
	}

	private static String readLine(InputStream in) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		int c;
		while ((c = in.read()) != -1 && c != '\n') if (c != '\r') b.write(c);
		return c == -1 && b.size() == 0 ? null : b.toString(StandardCharsets.UTF_8);
	}

	private static byte[] readBody(InputStream in, Map<String, String> h) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		if ("chunked".equalsIgnoreCase(h.get("transfer-encoding"))) {
			for (int n; (n = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) > 0; readLine(in)) b.write(in.readNBytes(n));
			while (!readLine(in).isEmpty()) ;
		} else if (h.containsKey("content-length")) {
			b.write(in.readNBytes(Integer.parseInt(h.get("content-length"))));
		}
		return b.toByteArray();
	}

	private Object handle(String path, String query, byte[] body, String type) {
		P p = new P();
		String legacy = "/app_1_0/mobile/api/";
		if (path.startsWith(legacy)) {
			// 旧协议：parameterStr 为 JSON，值各自 URL 编码
			int i = query.indexOf("parameterStr=");
			if (i >= 0) {
				String raw = query.substring(i + 13);
				if (!raw.startsWith("{")) raw = dec(raw.replace("+", "%2B"));
				JsonObject o = JsonParser.parseString(raw).getAsJsonObject();
				for (Map.Entry<String, JsonElement> e : o.entrySet()) p.put(e.getKey(), dec(e.getValue().getAsString()));
			}
			return mLegacy.handle(path.substring(legacy.length()), p);
		}
		form(query, p);
		String t = type.toLowerCase();
		String text = new String(body, t.contains("multipart") ? StandardCharsets.ISO_8859_1 : StandardCharsets.UTF_8);
		if (t.contains("json")) {
			for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) p.put(e.getKey(), e.getValue().getAsString());
		} else if (t.contains("multipart")) {
			for (String part : text.split("--" + type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1"))) {
				int n = part.indexOf("name=\""), v = part.indexOf("\r\n\r\n");
				if (n < 0 || v < 0) continue;
				String val = part.substring(v + 4).replaceFirst("\r\n$", "");
				p.put(part.substring(n + 6, part.indexOf('"', n + 6)), new String(val.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
			}
		} else {
			form(text, p);
		}
		if (path.startsWith("/geocoder/")) return mDp.geocoder(p);
		if (path.startsWith("/mapi/")) return mDp.handle(path.substring(6), p);
		String d = "/app_1_0/fangjia/mobile/api/";
		if (path.startsWith(d)) return mLegacy.handleD(path.substring(d.length()));
		return null;
	}

	private static void form(String s, P p) {
		for (String kv : s.split("&")) {
			if (kv.isEmpty()) continue;
			int i = kv.indexOf('=');
			p.put(dec(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : dec(kv.substring(i + 1)));
		}
	}

	static String dec(String s) {
		try {
			return URLDecoder.decode(s, "UTF-8");
		} catch (Exception e) {
			return s;
		}
	}

	// ---------------- 回答 ----------------

	/** 请求参数；空串与 "null" 视为没有 */
	static class P extends HashMap<String, String> {
		String s(String k) {
			String v = get(k);
			return v == null || v.isEmpty() || v.equals("null") ? null : v;
		}

		int i(String k, int def) {
			try {
				return Integer.parseInt(s(k).trim());
			} catch (Exception e) {
				return def;
			}
		}

		double d(String k) {
			try {
				return Double.parseDouble(s(k).trim());
			} catch (Exception e) {
				return 0;
			}
		}
	}

	static Map<String, Object> m(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
		return m;
	}

	static Map<String, Object> ok(Object data) {
		return m("code", 0, "msg", "ok", "data", data);
	}

	static Map<String, Object> err(int code, String msg) {
		return m("code", code, "msg", msg);
	}

	// 全部放在一页
	static Map<String, Object> page(List<?> all, String name) {
		return m("iTotalNum", all.size(), "iTotal", 1, "iPage", 1, "iRows", all.size(), "sName", name, "list", all);
	}

	// 分页（iPage 从 1 起）
	static Map<String, Object> page(List<?> all, P p, String name) {
		int rows = Math.max(1, p.i("iRows", 15)), pg = Math.max(1, p.i("iPage", 1));
		List<Object> l = new ArrayList<>(all.subList(Math.min(all.size(), (pg - 1) * rows), Math.min(all.size(), pg * rows)));
		return m("iTotalNum", all.size(), "iTotal", (all.size() + rows - 1) / rows, "iPage", pg, "iRows", rows, "sName", name, "list", l);
	}
}
