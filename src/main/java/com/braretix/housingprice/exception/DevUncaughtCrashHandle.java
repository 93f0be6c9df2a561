/*
 * Installs itself as the process-wide uncaught exception handler, logs each crash with its stack
 * trace, then forwards it to whichever handler was installed before.
 */
package com.braretix.housingprice.exception;

import android.app.Application;
import android.util.Log;

/**
 * 调试环境的崩溃处理：完整堆栈打到日志，再交给系统默认处理
 */
public class DevUncaughtCrashHandle implements Thread.UncaughtExceptionHandler {

	private static final String TAG = "DevCrash";
	private static DevUncaughtCrashHandle sInstance;
	private Thread.UncaughtExceptionHandler mDefaultHandler;

	private DevUncaughtCrashHandle() {
	}

	public static synchronized DevUncaughtCrashHandle getInstance() {
		if (sInstance == null) {
			sInstance = new DevUncaughtCrashHandle();
		}
		return sInstance;
	}

	public void init(Application app) {
		Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
		// Skipping when already installed stops a second init from saving this handler as its own
		// default, which would make uncaughtException call itself endlessly.
		if (current != this) {
			mDefaultHandler = current;
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		Log.e(TAG, "crash in thread " + thread.getName(), ex);
		if (mDefaultHandler != null) {
			mDefaultHandler.uncaughtException(thread, ex);
		} else {
			// 无默认处理时同JVM一样打印到System.err
			System.err.print("Exception in thread \"" + thread.getName() + "\" ");
			ex.printStackTrace(System.err);
		}
	}
}
