/*
 * Blocking HTTP client on HttpURLConnection for GET, form POST and multipart file upload. Each
 * call opens its own connection with fixed timeouts and no caching, logs through DevUtil.v, and
 * disconnects in finally. Only a 2xx status yields the body as a UTF-8 string; any other status, a
 * timeout or an exception yields null. The optional handle is called on the calling thread.
 * Timeouts go to onTimeOut, other failures and non-2xx codes go to onFailure, and success goes to
 * onSuccess.
 */
package com.melbetor.library.util.http;

import com.melbetor.library.util.DevUtil;
import com.melbetor.library.util.http.depend.HttpResponseHandle;
import com.melbetor.library.util.http.depend.HttpUploadHandle;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 同步http请求（需在子线程调用），返回响应体字符串；失败返回null
 */
public class HttpUtil {

	private static final String TAG = "HttpRequest";
	private static final String CHARSET = "UTF-8";
	/**
	 * Milliseconds: 15 s to connect and 20 s between reads.
	 */
	private static final int CONNECT_TIMEOUT = 15000;
	private static final int READ_TIMEOUT = 20000;

	/**
	 * 简单get请求，不带头信息
	 */
	public static String getMethod(String url) {
		return getMethod(url, null, null, null);
	}

	/**
	 * get请求
	 *
	 * @param headers 头信息
	 * @param params  参数，拼接到url后（值为null的不发送）
	 */
	public static String getMethod(String url, HashMap<String, String> headers, HashMap<String, String> params, HttpResponseHandle handle) {
		// encodeParams drops params whose value is null before the query is appended.
		return request("GET", appendParams(url, params), headers, null, handle);
	}

	/**
	 * post请求，表单方式提交
	 *
	 * @param headers   头信息
	 * @param urlParams 拼接到url后的参数
	 * @param params    表单参数（值为null的不发送）
	 */
	public static String postMethod(String url, HashMap<String, String> headers, HashMap<String, String> urlParams, HashMap<String, String> params, HttpResponseHandle handle) {
		return request("POST", appendParams(url, urlParams), headers, encodeParams(params), handle);
	}

	private static String request(String method, String url, HashMap<String, String> headers, String body, HttpResponseHandle handle) {
		HttpURLConnection conn = null;
		try {
			DevUtil.v(TAG, method + " " + url + (body == null ? "" : " " + body));
			conn = openConnection(url, headers);
			conn.setRequestMethod(method);
			// A POST whose params map is null has a null body and is sent with no content and no
			// Content-Type.
			if (body != null) {
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + CHARSET);
				OutputStream out = conn.getOutputStream();
				out.write(body.getBytes(CHARSET));
				out.close();
			}
			return readResponse(conn, handle);
		} catch (SocketTimeoutException e) {
			DevUtil.v(TAG, "timeout: " + url);
			if (handle != null) {
				handle.onTimeOut();
			}
		} catch (Exception e) {
			DevUtil.v(TAG, "error: " + url + " " + e);
			if (handle != null) {
				handle.onFailure(e);
			}
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		return null;
	}

	/**
	 * 上传文件（multipart/form-data）
	 *
	 * @param fileKey 文件字段名
	 * @param headers 头信息
	 * @param params  表单参数
	 */
	public static String upload(String url, String fileKey, File file, HashMap<String, String> headers, HashMap<String, String> params, HttpUploadHandle handle) {
		// The time-based suffix makes it unlikely that the boundary appears inside the file bytes.
		String boundary = "----LibBoundary" + System.currentTimeMillis();
		HttpURLConnection conn = null;
		try {
			if (handle != null) {
				handle.onStart();
			}
			conn = openConnection(url, headers);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
			StringBuilder sb = new StringBuilder();
			if (params != null) {
				for (Map.Entry<String, String> entry : params.entrySet()) {
					if (entry.getValue() == null) {
						continue;
					}
					sb.append("--").append(boundary).append("\r\n");
					sb.append("Content-Disposition: form-data; name=\"").append(entry.getKey()).append("\"\r\n\r\n");
					sb.append(entry.getValue()).append("\r\n");
				}
			}
			sb.append("--").append(boundary).append("\r\n");
			sb.append("Content-Disposition: form-data; name=\"").append(fileKey).append("\"; filename=\"").append(file.getName()).append("\"\r\n");
			sb.append("Content-Type: application/octet-stream\r\n\r\n");
			byte[] head = sb.toString().getBytes(CHARSET);
			byte[] tail = ("\r\n--" + boundary + "--\r\n").getBytes(CHARSET);
			long total = file.length();
			// The declared length must equal the bytes actually written: head, file and tail.
			// Example: a 1000-byte file with a 200-byte head and a 40-byte tail sends exactly 1240
			// bytes, and writing more or fewer makes the request fail.
			conn.setFixedLengthStreamingMode(head.length + total + tail.length);
			OutputStream out = conn.getOutputStream();
			out.write(head);
			long current = 0;
			InputStream in = new FileInputStream(file);
			byte[] buf = new byte[8192];
			int len;
			while ((len = in.read(buf)) != -1) {
				out.write(buf, 0, len);
				current += len;
				if (handle != null) {
					// Reports the bytes written so far against the file size after each chunk of
					// up to 8192 bytes.
					handle.onUpLoading(current, total);
				}
			}
			in.close();
			out.write(tail);
			out.close();
			// Passes a null handle here so the upload handle alone receives the result, through
			// its onSuccess(String) or onFailure.
			String result = readResponse(conn, null);
			if (handle != null) {
				if (result != null) {
					handle.onSuccess(result);
				} else {
					handle.onFailure(new Exception("upload failed: " + conn.getResponseCode()));
				}
			}
			return result;
		} catch (Exception e) {
			if (handle != null) {
				handle.onFailure(e);
			}
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		return null;
	}

	private static HttpURLConnection openConnection(String url, HashMap<String, String> headers) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(CONNECT_TIMEOUT);
		conn.setReadTimeout(READ_TIMEOUT);
		conn.setUseCaches(false);
		if (headers != null) {
			for (Map.Entry<String, String> entry : headers.entrySet()) {
				if (entry.getValue() != null) {
					conn.setRequestProperty(entry.getKey(), entry.getValue());
				}
			}
		}
		return conn;
	}

	/**
	 * 2xx返回响应体，否则返回null
	 */
	private static String readResponse(HttpURLConnection conn, HttpResponseHandle handle) throws Exception {
		int code = conn.getResponseCode();
		// Any code outside 200–299, for example 304 or 404, counts as a failure.
		if (code < 200 || code >= 300) {
			DevUtil.v(TAG, "response code " + code);
			if (handle != null) {
				handle.onFailure(new Exception("http response code " + code));
			}
			return null;
		}
		InputStream in = conn.getInputStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int len;
		while ((len = in.read(buf)) != -1) {
			out.write(buf, 0, len);
		}
		in.close();
		String result = out.toString(CHARSET);
		DevUtil.v(TAG, result);
		if (handle != null) {
			handle.onSuccess(result, code);
		}
		return result;
	}

	private static String appendParams(String url, HashMap<String, String> params) {
		String query = encodeParams(params);
		// An empty map, or one whose values are all null, gives an empty string and leaves the URL
		// unchanged.
		if (query == null || query.length() == 0) {
			return url;
		}
		return url + (url.contains("?") ? "&" : "?") + query;
	}

	/**
	 * 参数编码为 a=1&b=2，值为null的跳过
	 */
	private static String encodeParams(HashMap<String, String> params) {
		if (params == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		try {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				if (entry.getValue() == null) {
					continue;
				}
				if (sb.length() > 0) {
					sb.append('&');
				}
				// Keys and values are form-encoded, so "x y" becomes x+y; pair order follows
				// HashMap iteration, which is not insertion order.
				sb.append(URLEncoder.encode(entry.getKey(), CHARSET)).append('=').append(URLEncoder.encode(entry.getValue(), CHARSET));
			}
		} catch (Exception e) {
		}
		return sb.toString();
	}
}
