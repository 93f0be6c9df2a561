/*
 * File helpers that pick a cache directory and read asset text.
 */
package com.melbetor.library.util;

import android.app.Application;
import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;

/**
 * 文件工具
 */
public class FileUtil {

	/**
	 * 缓存目录：优先外部存储的应用缓存目录，不可用时用内部缓存目录
	 */
	public static String getCacheDir(Application app) {
		File dir = null;
		try {
			dir = app.getExternalCacheDir();
		} catch (Exception e) {
		}
		// The external cache dir is null when shared storage is unavailable, so the internal one
		// is used instead.
		if (dir == null) {
			dir = app.getCacheDir();
		}
		return dir.getAbsolutePath();
	}

	/**
	 * 读取assets中的文本文件，读取失败返回null
	 */
	public static String getFromAssets(Context context, String fileName) {
		InputStream in = null;
		try {
			in = context.getResources().getAssets().open(fileName);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int len;
			while ((len = in.read(buf)) != -1) {
				out.write(buf, 0, len);
			}
			// The whole file is buffered in memory and then decoded as UTF-8; the finally block
			// closes the stream on success and on failure.
			return out.toString("UTF-8");
		} catch (Exception e) {
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
				}
			}
		}
	}
}
