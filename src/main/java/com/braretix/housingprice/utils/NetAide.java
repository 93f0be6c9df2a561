/*
 * Collects the app's network and device helpers. HTTP calls build a GET URL or a form-encoded POST
 * body, send it with connect and read timeouts, and read the whole response into a UTF-8 string
 * through getByte. Any status other than 200 raises an exception with no message. HttpArgs gathers
 * request values into a JSON object that is sent as the single parameterStr parameter. The class
 * also validates phone and e-mail input, checks connectivity, prepares WebViews, loads gallery
 * bitmaps and runs background work on one shared thread pool.
 */
package com.braretix.housingprice.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.braretix.housingprice.R;
import com.lidroid.xutils.BitmapUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class NetAide {
	private static final String NETURL = "http://api.housingprice.example/app_1_0/mobile/api/";
	// 图片缓存路径
	public static final String DISK_CACHE_NAME = Environment
			.getExternalStorageDirectory() + "/.freight_driver_imageCache";
	// 文字编码
	private static final String CHARSET = "UTF-8";
	private static BitmapUtils bitmapUtils;

	/**
	 * Cached pool: it reuses idle threads and creates new ones on demand, so submitted commands
	 * never wait in a queue.
	 */
	private static ExecutorService totalPool = Executors.newCachedThreadPool();

	public static BitmapUtils getBitmapUtils() {
		return bitmapUtils;
	}

	/**
	 * Holds request parameters as JSON. Each value is URL-encoded as UTF-8 before it is stored. A
	 * repeated key replaces the earlier value, because JSONObject.put overwrites.
	 */
	public static final class HttpArgs {

		private final JSONObject jo = new JSONObject();
		private JSONObject jobject = new JSONObject();

		public HttpArgs() throws JSONException {
		}

		/**
		 * A null value is stored as an empty string instead of being left out, so the key always
		 * appears in the JSON.
		 */
		public void put(String key, String value) throws Exception {
			jobject.put(key, value != null ? URLEncoder.encode(value, CHARSET)
					: "");
		}

		/**
		 * Sends the text the view shows at the moment of the call.
		 */
		public void put(String key, TextView value) throws Exception {
			put(key, value.getText().toString());
		}

		@Override
		public String toString() {
			return jobject == null ? null : jobject.toString();
		}
	}

	/**
	 * Requests NETURL + method + "?parameterStr=" + the JSON text, with 15 s timeouts, which are
	 * longer than the 5 s the other requests use.
	 */
	public static final String getJSONByPara(HttpArgs ha, String method)
			throws Exception {
		Log.e("----路径------", method);
		URL url = new URL(NETURL + method + "?parameterStr=" + ha.toString());
		// Decodes the URL only for the log, so the encoded values are readable there.
		Log.e("----地址----", URLDecoder.decode(url.toString(), CHARSET));
		Log.i("-------ha------", ha.toString());
		HttpURLConnection connection = (HttpURLConnection) url
				.openConnection();
		connection.setConnectTimeout(15000);
		connection.setReadTimeout(15000);
		connection.setRequestMethod("GET");
		if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
			throw new Exception();
		} else {
			byte[] buffer = getByte(connection.getInputStream());
			String json = new String(buffer, CHARSET);
			Log.e("----数据----", json);
			return json;
		}
	}

	public static void execute(Runnable command) {
		totalPool.execute(command);
	}
	
	/**
	 * Posts "parameterStr=<json>" as a form body to the bare NETURL. Content-Length is set from
	 * the byte count of the body, not its character count.
	 */
	public final static String postJSONByPara(HttpArgs ha) throws Exception {
		String tmp = "parameterStr=" + ha.toString();
		Log.e("----LOOK----", NETURL+"?"+tmp);
		byte[] buffer = tmp.toString().getBytes();

		URL url = new URL(NETURL);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setConnectTimeout(5000);
		conn.setReadTimeout(5000);
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		conn.setRequestProperty("Content-Length",String.valueOf(buffer.length));
		conn.setDoOutput(true);
		conn.setRequestMethod("POST");
		OutputStream os = conn.getOutputStream();
		os.write(buffer);

		if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
			throw new Exception();
		} else {
			byte[] buff = getByte(conn.getInputStream());
			String json = new String(buff, CHARSET);
			Log.e("----LOOK----", json);
			return json;
		}
	}

	/**
	 * Turns a GET-style URL into a POST. For "base?a=1&b=2", tmp becomes "a=1&b=2", which is sent
	 * as the body, and urls becomes "base". With no "?", indexOf gives -1 and substring throws.
	 */
	public final static String postJSONByPara(String urlstr) throws Exception {
		String tmp=urlstr.substring(urlstr.indexOf("?")).replace("?", "");
		String urls=urlstr.replace(tmp, "").replace("?", "");
		Log.e("----LOOK----", urls+"?"+tmp);
		byte[] buffer = tmp.toString().getBytes();

		URL url = new URL(urls);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setConnectTimeout(5000);
		conn.setReadTimeout(5000);
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		conn.setRequestProperty("Content-Length",String.valueOf(buffer.length));
		conn.setDoOutput(true);
		conn.setRequestMethod("POST");
		OutputStream os = conn.getOutputStream();
		os.write(buffer);

		if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
			throw new Exception();
		} else {
			byte[] buff = getByte(conn.getInputStream());
			String json = new String(buff, CHARSET);
			Log.e("----LOOK----", json);
			return json;
		}
	}
	
	/**
	 * Plain GET of a complete URL with 5 s timeouts; the caller builds any query string itself.
	 */
	public final static String getJSONByPara(String urlstr) throws Exception {
		URL url = new URL(urlstr);
		Log.e("----LOOK----", url.toString());
		HttpURLConnection connection = (HttpURLConnection) url
				.openConnection();
		connection.setConnectTimeout(5000);
		connection.setReadTimeout(5000);
		connection.setRequestMethod("GET");
		if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
			throw new Exception();
		} else {
			byte[] buffer = getByte(connection.getInputStream());
			String json = new String(buffer, CHARSET);
			Log.e("----LOOK----", json);
			return json;
		}

	}

	/**
	 * Copies the stream in 1024-byte chunks until read returns -1 at end of stream. A read error
	 * is printed and null is returned instead of a partial array.
	 */
	public final static byte[] getByte(InputStream inputStream) {
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		int len = 0;
		byte b[] = new byte[1024];
		try {
			while ((len = inputStream.read(b)) > 0) {
				outputStream.write(b, 0, len);
			}
			return outputStream.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	// 正则表达式，校验邮箱合法性
	public final static boolean checkMailValide(String mail) {
		// Surrounding whitespace is allowed. The name part is word characters, optionally split by
		// dots, and may contain hyphens. The domain is letters and digits joined by "-" or ".",
		// followed by a dot and a letters-only ending. A null mail throws NullPointerException.
		return mail
				.matches("^\\s*\\w+(?:\\.{0,1}[\\w-]+)*@[a-zA-Z0-9]+(?:[-.][a-zA-Z0-9]+)*\\.[a-zA-Z]+\\s*$");
	}

	// 正则表达式，校验手机号合法性
	public final static boolean checkPhoneNumValide(String phoneNum) {
		// Accepts exactly 11 digits: 13 followed by any digit, 15 followed by a digit other than
		// 4, or 18 followed by any character other than 4; after that, 8 more digits.
		return phoneNum
				.matches("^((13[0-9])|(15[^4,\\D])|(18[^4]))\\d{8}$");
	}

	/**
	 * Returns true at the first network in CONNECTED state. If none is connected, it shows a toast
	 * before returning false, so callers need not show their own message.
	 */
	public static boolean isNetworkAvailable(Context context) {
		String str_ConnectivityManager = "connectivity";
		ConnectivityManager mgr = (ConnectivityManager) context
				.getSystemService(str_ConnectivityManager);
		NetworkInfo[] info = mgr.getAllNetworkInfo();
		if (info != null) {
			for (int i = 0; i < info.length; i++) {
				if (info[i].getState() == NetworkInfo.State.CONNECTED) {
					return true;
				}
			}
		}
		MUtils.toast(context, R.string.no_avaiable_net);
		return false;
	}

	public final static void setBlackWhiteAsyncImage(ImageView iv,
			String photoUrl, int inSampleSize, int drawable) {
	}

	/**
	 * Does nothing while bitmapUtils is null; resumeLoadPics follows the same rule.
	 */
	public static final void pauseLoadPics() {
		if (bitmapUtils != null) {
			bitmapUtils.pause();

		}
	}

	public static final void resumeLoadPics() {
		if (bitmapUtils != null) {
			bitmapUtils.resume();

		}
	}

	/**
	 * Decodes every image row in external MediaStore at full size, giving one list entry per row.
	 * BitmapFactory.decodeFile returns null for a file it cannot decode, so the list may hold
	 * nulls.
	 */
	public static final List<Bitmap> getLocationBitmaps(Context context) {
		List<Bitmap> list = new ArrayList<Bitmap>();
		String[] projection = { MediaStore.Images.Media.DATA,
				MediaStore.Images.Media._ID, MediaStore.Images.Media.TITLE,
				MediaStore.Images.Media.DISPLAY_NAME,
		};
		Cursor cursor = context.getContentResolver().query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null,
				null, null);
		String filePath = null;
		while (cursor.moveToNext()) {
			filePath = cursor.getString(cursor
					.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));

			Bitmap bitmap = BitmapFactory.decodeFile(filePath);
			list.add(bitmap);
		}
		return list;
	}

	@SuppressLint("SetJavaScriptEnabled")
	public static final void setUpWebView(WebView wv) {
		WebSettings settings = wv.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setBuiltInZoomControls(false);
		// Loading each clicked link in the same view and returning true keeps navigation inside
		// this WebView instead of handing it to another app.
		wv.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
	}

	public final static int NO_DRAWABLE = 0;

	static {
		// Switches off HTTP keep-alive for the whole process, so every HttpURLConnection request
		// opens a new connection.
		System.setProperty("http.keepAlive", "false");
	}

}
