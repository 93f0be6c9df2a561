/*
 * Installs itself as the default uncaught exception handler, writes a report file for each
 * uncaught exception, then forwards it to the previous handler. init must run before any crash,
 * since it supplies the Application used to find the cache directory.
 */
package com.braretix.housingprice.exception;

import android.app.Application;
import android.os.Build;

import com.melbetor.library.DeviceInfo;
import com.melbetor.library.util.FileUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 正式环境的崩溃处理：把崩溃信息写入缓存目录下的crash文件夹，再交给系统默认处理
 */
public class UncaughtCrashHandle implements Thread.UncaughtExceptionHandler {

	private static UncaughtCrashHandle sInstance;
	private Thread.UncaughtExceptionHandler mDefaultHandler;
	private Application mApp;

	private UncaughtCrashHandle() {
	}

	public static synchronized UncaughtCrashHandle getInstance() {
		if (sInstance == null) {
			sInstance = new UncaughtCrashHandle();
		}
		return sInstance;
	}

	public void init(Application app) {
		mApp = app;
		Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
		// Guards against a repeated init recording this handler as its own default, which would
		// recurse without end.
		if (current != this) {
			mDefaultHandler = current;
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// Any failure while writing the report, even an Error, is swallowed so that the crash
		// still reaches the previous handler.
		try {
			saveCrashInfo(ex);
		} catch (Throwable e) {
		}
		if (mDefaultHandler != null) {
			mDefaultHandler.uncaughtException(thread, ex);
		} else {
			// 无默认处理时同JVM一样打印到System.err
			System.err.print("Exception in thread \"" + thread.getName() + "\" ");
			ex.printStackTrace(System.err);
		}
	}

	private void saveCrashInfo(Throwable ex) throws Exception {
		File dir = new File(FileUtil.getCacheDir(mApp), "crash");
		dir.mkdirs();
		// Names have second resolution, and Locale.US keeps the digits ASCII. A second crash in
		// the same second overwrites the first file, since FileWriter truncates rather than
		// appends.
		String time = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
		PrintWriter pw = new PrintWriter(new FileWriter(new File(dir, "crash_" + time + ".log")));
		// Report layout: version name and code, device model, OS release, a blank line, then the
		// full stack trace including causes.
		pw.println("VersionName: " + DeviceInfo.VersionName);
		pw.println("VersionCode: " + DeviceInfo.VersionCode);
		pw.println("Model: " + Build.MODEL);
		pw.println("OSVersion: " + Build.VERSION.RELEASE);
		pw.println();
		ex.printStackTrace(pw);
		pw.close();
	}
}
