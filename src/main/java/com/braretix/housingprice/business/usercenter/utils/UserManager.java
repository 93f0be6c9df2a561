/*
 * Keeps the single logged-in user in the app database through one synchronized singleton. Every
 * method borrows the DbUtils owned by the Application, which must be a ProjectApp or the cast
 * fails.
 */
package com.braretix.housingprice.business.usercenter.utils;

import android.app.Application;

import com.braretix.housingprice.ProjectApp;
import com.braretix.library.api.entity.usercenter.UserInfo;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

/**
 * 当前登录用户：保存在ProjectApp数据库的UserInfo表中，只有一行，无记录即未登录
 */
public class UserManager {

	private static UserManager sInstance;

	private UserManager() {
	}

	public static synchronized UserManager getInstance() {
		if (sInstance == null) {
			sInstance = new UserManager();
		}
		return sInstance;
	}

	/**
	 * 当前用户，未登录返回null
	 */
	public synchronized UserInfo getUserInfo(Application app) {
		// Returns null both when no row exists and when the query fails, so callers cannot tell
		// the two apart.
		try {
			return getDb(app).findFirst(UserInfo.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 登录：替换原有用户
	 */
	public synchronized void login(Application app, UserInfo userInfo) {
		DbUtils db = getDb(app);
		try {
			// Deleting before saving keeps at most one UserInfo row. If the save then fails, no
			// user remains stored.
			db.deleteAll(UserInfo.class);
			db.save(userInfo);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 退出登录：删除本地用户
	 */
	public synchronized void logout(Application app) {
		try {
			getDb(app).deleteAll(UserInfo.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	private DbUtils getDb(Application app) {
		return ((ProjectApp) app).getDb();
	}
}
