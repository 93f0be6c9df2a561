/*
 * Hex MD5 helper that returns an empty string if the digest or the encoding step fails.
 */
package com.melbetor.library.util;

import java.security.MessageDigest;

/**
 * 加密工具
 */
public class EncryptUtils {

	/**
	 * 32位小写md5，null按空串处理
	 */
	public static String Md5(String str) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] bytes = md.digest((str == null ? "" : str).getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : bytes) {
				// Each of the 16 bytes gives two hex digits: byte -1 masks to 0xff and gives "ff",
				// and byte 10 gives "0a".
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			return "";
		}
	}
}
