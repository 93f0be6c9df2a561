/*
 * init writes one log line, and the flag makes every later call do nothing.
 */
package com.braretix.library.analytics;

import com.melbetor.library.util.DevUtil;

/**
 * 统计入口，启动时初始化（暂无统计平台，仅打日志）
 */
public class LogAgent {

	private static boolean bInited = false;

	public static void init() {
		if (!bInited) {
			bInited = true;
			DevUtil.v("LogAgent", "init");
		}
	}
}
